/*
 * Runs the quiz screens with the inactive member signed in. StartQuizActivity chooses between a
 * new quiz and playing again, QuizActivity lists BackendServer's three seeded questions and
 * submits the tapped options, and QuizResultActivity colours each stored answer. Tests seed and
 * read answers through backend.quizAnswers, which hands back the map the backend itself keeps for
 * that member, so a change on either side shows on the other.
 */
package jd.online.ui.quiz

import android.content.Intent
import android.widget.TextView
import jd.online.AppTestBase
import jd.online.R
import jd.online.data.response.SelectedAnswer
import jd.online.ui.quiz.adapter.AnswerAdapter
import jd.online.ui.quiz.adapter.QuizAdapter
import jd.online.ui.quiz.adapter.QuizResultAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

// Tall enough for every question's options to be laid out
@Config(qualifiers = "h1000dp")
class QuizTest : AppTestBase() {

    private val memberId get() = backend.member(BackendServer.INACTIVE_MOBILE)!!.id

    @Before
    fun login() = storeLogin(BackendServer.INACTIVE_MOBILE)

    /** Opens StartQuizActivity, waits for its button text, taps it and returns the QuizActivity intent. */
    private fun start(buttonText: String): Intent {
        val a = launch(StartQuizActivity::class.java)
        // Waiting for the expected label means the screen has decided between a new quiz and
        // playing again before the tap.
        waitFor { a.binding.tvStart.text == buttonText }
        settle()
        a.binding.tvStart.performClick()
        return nextStarted().also { assertEquals(QuizActivity::class.java.name, it.component!!.className) }
    }

    private fun quiz(intent: Intent? = null) =
        launch(QuizActivity::class.java, intent).also { a -> waitFor { a.mQuizAdapter.itemCount == 3 } }

    /** The option view of question [q], option [o], once laid out. */
    private fun option(a: QuizActivity, q: Int, o: Int): TextView {
        var view: TextView? = null
        // Both lists recycle and lay out their rows lazily, so every poll looks up the question
        // row and its option row again until both exist.
        waitFor {
            val row = a.binding.rvQuestions.findViewHolderForAdapterPosition(q) as QuizAdapter.ViewHolder?
            view = (row?.binding?.rvAnswers?.findViewHolderForAdapterPosition(o) as AnswerAdapter.ViewHolder?)?.binding?.tvOption
            view != null
        }
        return view!!
    }

    @Test
    fun startsANewQuizWithTheQuestions() {
        val a = quiz(start("Start Quiz"))
        assertEquals("How many digits does a pana have?", a.mQuizAdapter.list[0].text)
        // Option ids are the question id followed by the 1-based option index, so index 2 of
        // question "1" is option "13", whose text is "3".
        assertEquals("3", option(a, 0, 2).text.toString())
    }

    @Test
    fun aMemberWhoHasPlayedPlaysAgainAndTheLastAnswersAreCleared() {
        // A stored answer makes StartQuizActivity offer "Play Again". Once QuizActivity has
        // loaded, the member's answers are expected to be gone, and quizAnswers then hands back a
        // new empty map.
        backend.quizAnswers(memberId)["1"] = "13"
        val intent = start("Play Again")
        quiz(intent)
        assertEquals(emptyMap<String, String>(), backend.quizAnswers(memberId))
    }

    @Test
    fun submitsTheSelectedAnswersAndOpensTheResult() {
        val a = quiz()
        a.binding.tvSubmit.performClick()
        // Submitting with no option chosen gives the refusal toast.
        waitForToast("Please answer the questions")
        // Option (0,2) is id "13" and option (1,1) is id "22", so those are stored for questions
        // "1" and "2". Question "3" is left unanswered and is not stored.
        option(a, 0, 2).performClick()
        option(a, 1, 1).performClick()
        a.binding.tvSubmit.performClick()
        assertEquals(QuizResultActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(mapOf("1" to "13", "2" to "22"), backend.quizAnswers(memberId))
    }

    @Test
    fun tappingAnotherOptionOfAQuestionReplacesTheChoice() {
        val a = quiz()
        option(a, 0, 0).performClick()
        option(a, 0, 3).performClick()
        // Choosing index 3 after index 0 must leave only the last choice selected, and its id is
        // "14".
        assertEquals(listOf(false, false, false, true), (0..3).map { option(a, 0, it).isSelected })
        assertEquals(listOf(SelectedAnswer("1", "14")), a.mQuizAdapter.getSelectedAnswers())
    }

    @Test
    fun theResultShowsRightAnswersGreenAndWrongOnesRed() {
        // Seeds question "1" answered right ("13", text "3") and question "2" answered wrong
        // ("22", text "1", while the right option "21" reads "0").
        backend.quizAnswers(memberId).putAll(mapOf("1" to "13", "2" to "22"))
        val a = launch(QuizResultActivity::class.java)
        val rows = mutableListOf<QuizResultAdapter.ViewHolder>()
        waitFor {
            rows.clear()
            (0..1).mapNotNullTo(rows) { a.binding.rvResult.findViewHolderForAdapterPosition(it) as QuizResultAdapter.ViewHolder? }
            rows.size == 2
        }
        val green = a.getColor(R.color.green_open_text)
        val red = a.getColor(R.color.red_close)
        val shown = rows.map { listOf(it.binding.tvSelectedAnswer.text.toString(), it.binding.tvSelectedAnswer.currentTextColor, it.binding.tvConrrectAnswer.text.toString()) }
        // Only answered questions get result rows, so there are two. Each shows the chosen text,
        // green when right and red when wrong, beside the text of the right answer.
        assertEquals(listOf(listOf("3", green, "3"), listOf("1", red, "0")), shown)
    }
}
