/*
 * Shows a list of quiz questions, each row holding its own nested answer list, and collects the
 * chosen answers. Assigning list redraws every row; each bind builds an AnswerAdapter for that
 * question's options and forwards its option clicks to onAnswerClick. getSelectedAnswers later
 * reads the isSelected flag on the option objects, so selection state lives in the data, not in
 * the views.
 */
package jd.online.ui.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.data.response.QuestionsData
import jd.online.data.response.SelectedAnswer
import jd.online.databinding.ItemQuestionBinding

class QuizAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: ItemQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Replacing the list always redraws every row through notifyDataSetChanged, with no per-item
     * change notifications.
     */
    var list: List<QuestionsData.Question> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // ---------------- ANSWER CALLBACK ----------------
    var onAnswerClick: (QuestionsData.Question.Option) -> Unit = {}

    // ---------------- CREATE VIEW ----------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemQuestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    // ---------------- ITEM COUNT ----------------
    override fun getItemCount(): Int = list.size

    // ---------------- BIND ----------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = list[position]

        if (holder is ViewHolder) {
            holder.apply {
                binding.tvQuestion.text = question.text

                // A fresh AnswerAdapter is built on every bind, so after rows are recycled the
                // nested list can only show what question.options itself holds.
                val answerAdapter = AnswerAdapter(context)
                binding.rvAnswers.adapter = answerAdapter
                answerAdapter.list = question.options

                // The lambda reads the outer onAnswerClick when a click happens, so reassigning
                // that property later still takes effect for rows already bound.
                answerAdapter.onAnswerClick = { selectedOption ->
                    onAnswerClick(selectedOption)
                }

            }
        }
    }

    /**
     * Adds one entry per option whose isSelected is true, so questions with 1, 0 and 2 selected
     * options give 3 entries in list order, and an unanswered question adds none.
     */
    fun getSelectedAnswers(): List<SelectedAnswer> {
        val result = mutableListOf<SelectedAnswer>()

        list.forEach { question ->
            question.options
                .filter { it.isSelected }
                .forEach {
                    result.add(
                        SelectedAnswer(
                            questionId = question.id,
                            optionId = it.id
                        )
                    )
                }
        }
        return result
    }
}
