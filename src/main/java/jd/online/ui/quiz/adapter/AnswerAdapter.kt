/*
 * Holds the options of one question for a RecyclerView. The single choice is stored in the option
 * objects themselves, through their isSelected flag. Assigning list redraws everything. A tap
 * rewrites the flags, redraws, and only then reports the option through onAnswerClick, so the
 * caller already sees the updated state.
 */
package jd.online.ui.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.data.response.QuestionsData
import jd.online.databinding.ItemAnswerBinding

/**
 * Lists the options of one question. Only one option is selected at a time; the row shows it
 * through the option view's selected state.
 */
class AnswerAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: ItemAnswerBinding) :
        RecyclerView.ViewHolder(binding.root)

    var list: List<QuestionsData.Question.Option> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Defaults to doing nothing, so taps still select an option before any callback is set.
     */
    var onAnswerClick: (QuestionsData.Question.Option) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAnswerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = list[position]

        if (holder is ViewHolder) {
            holder.binding.tvOption.text = option.text
            holder.binding.tvOption.isSelected = option.isSelected
            holder.binding.tvOption.setOnClickListener {
                // The tapped option becomes the question's only selected one
                list.forEach { it.isSelected = it === option }
                notifyDataSetChanged()
                onAnswerClick(option)
            }
        }
    }
}
