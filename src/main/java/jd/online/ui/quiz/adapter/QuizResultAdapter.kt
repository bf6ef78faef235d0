/*
 * Shows a read-only review of quiz results, one row per answered question. setList swaps in the
 * data and redraws everything; each bind fills in the question number, text, chosen option and
 * correct option. The correct option is always shown green, while the chosen option is green when
 * its id matches the correct id and red otherwise.
 */
package jd.online.ui.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.R
import jd.online.data.response.QuestionsData
import jd.online.data.response.QuizResultListResponse
import jd.online.databinding.ItemResultBinding

class QuizResultAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: ItemResultBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Kept private so the only way to change the rows is setList, which also triggers the redraw.
     */
    private var itemList: List<QuizResultListResponse.Result> = emptyList()

    fun setList(list: List<QuizResultListResponse.Result>) {
        itemList = list
        notifyDataSetChanged()
    }

    // ---------------- ANSWER CALLBACK ----------------
    var onAnswerClick: (QuestionsData.Question.Option) -> Unit = {}

    // ---------------- CREATE VIEW ----------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemResultBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    // ---------------- ITEM COUNT ----------------
    override fun getItemCount(): Int = itemList.size

    // ---------------- BIND ----------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = itemList[position]

        if (holder is ViewHolder) {
            holder.apply {
                // position is zero-based, so the first row reads "Question 1:".
                binding.tvQuestionNo.text = ("Question ${position + 1}:")
                binding.tvQuestion.text = result.question
                binding.tvSelectedAnswer.text = result.selectedOption
                binding.tvConrrectAnswer.text = result.correctOption
                binding.tvConrrectAnswer.setTextColor(context.getColor(R.color.green_open_text))
                // Matching is by option id, not text; because both branches set a colour, a
                // recycled holder never keeps the previous row's red or green.
                if(result.selectedOptionId == result.correctOptionId){
                    binding.tvSelectedAnswer.setTextColor(context.getColor(R.color.green_open_text))
                }else{
                    binding.tvSelectedAnswer.setTextColor(context.getColor(R.color.red_close))
                }

            }
        }
    }


}
