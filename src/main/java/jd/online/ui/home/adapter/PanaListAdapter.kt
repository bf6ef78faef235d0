/*
 * Draws a fixed row of ten cells labelled 0 to 9 and highlights one of them as the chosen pana. A
 * tap does not move the highlight itself; it only reports the tapped position to the
 * RecyclerViewDelegate. The highlight moves only when updatePanaSelection is called, which redraws
 * just the old and new cells.
 */
package jd.online.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.R
import jd.online.databinding.CellPanaBinding
import jd.online.interfaces.RecyclerViewDelegate

class PanaListAdapter(var pana: Int, val context: Context, var mRecyclerViewDelegate: RecyclerViewDelegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so cell 0 is highlighted before any selection is made.
     */
    var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellPanaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The count is fixed at ten regardless of pana, matching the single digits drawn.
     */
    override fun getItemCount(): Int = 10

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // The position doubles as the digit shown, e.g. position 7 shows "7".
                holder.binding.tvPana.text=""+position
                if (selectedPosition == position) {
                    holder.binding.tvPana.background = context.getDrawable(R.drawable.digit_back)
                    holder.binding.tvPana.setTextColor(context.getColor(R.color.black))
                } else {
                    holder.binding.tvPana.background = null
                    holder.binding.tvPana.setTextColor(context.getColor(R.color.white))
                }
                holder.binding.tvPana.setOnClickListener {
                    // absoluteAdapterPosition is read at tap time rather than captured at bind
                    // time, so a recycled holder reports its current slot.
                    mRecyclerViewDelegate.panaSelected(holder.absoluteAdapterPosition)

                }
            }
        }
    }

    fun updatePanaSelection(selectedPana: Int) {
        // The old index is kept before it is overwritten so both cells rebind. For example, moving
        // from 3 to 5 notifies 3, then 5, and choosing the same digit again notifies it twice.
        val previousPosition = selectedPosition
        pana = selectedPana
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition)
        }
        selectedPosition = pana
        notifyItemChanged(selectedPana)
    }

    inner class ViewHolder(val binding: CellPanaBinding) : RecyclerView.ViewHolder(binding.root)
}
