/*
 * Runs one quiz round. It loads questions into QuizAdapter, lets the member pick answers, submits
 * them and moves on to QuizResultActivity. The play_again extra decides which request opens the
 * round. Submitting reads the adapter's current selection. A successful submit replaces this
 * screen with the result screen.
 */
package jd.online.ui.quiz

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.SelectedAnswers
import jd.online.databinding.ActivityQuizBinding
import jd.online.ui.quiz.adapter.QuizAdapter
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel

@AndroidEntryPoint
class QuizActivity : Hilt_QuizActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityQuizBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    /**
     * Created on first access, when onCreate attaches it to the list. The same instance later
     * supplies the selected answers on submit.
     */
    val mQuizAdapter by lazy { QuizAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.rvQuestions.adapter = mQuizAdapter
        setObservers()
        setListeners()
        // StartQuizActivity tells whether the member has played; playing again clears the last answers
        if (intent.getBooleanExtra("play_again", false)) {
            // With play_again set but no stored user id, nothing is requested and the list stays
            // empty.
            mPrefUtils.getUserId()?.let { mHomeViewModel.playAgain(it) }
        } else {
            mHomeViewModel.getQuizQuestions()
        }
    }

    private fun setObservers() {
        mHomeViewModel.quizQuestionsLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data != null && data.status.equals("success", ignoreCase = true)) {
                        // A missing questions list becomes an empty one, which clears the rows.
                        mQuizAdapter.list = data.questions.orEmpty()
                    } else {
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> showProgress()
                else -> {}
            }
        }

        mHomeViewModel.submitAnswersLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data != null && data.status.equals("success", ignoreCase = true)) {
                        // finish takes the answered quiz off the back stack, so back from the
                        // results does not return to it.
                        startActivity(Intent(this, QuizResultActivity::class.java))
                        finish()
                    } else {
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> showProgress()
                else -> {}
            }
        }
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
            // Answers are read from the adapter at the moment of the tap. The user id is passed
            // even when null, whereas the other requests here are skipped without one.
            binding.tvSubmit -> mHomeViewModel.submitAnswers(
                SelectedAnswers(mPrefUtils.getUserId(), mQuizAdapter.getSelectedAnswers())
            )
        }
    }
}
