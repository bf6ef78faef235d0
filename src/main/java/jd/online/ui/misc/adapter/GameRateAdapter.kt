/*
 * Backs a RecyclerView of game names and their rates. A caller passes the full GameRate list to
 * setList, which swaps the reference and redraws. onBindViewHolder then copies each item's name
 * and rate into one inflated row.
 */
package jd.online.ui.misc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.data.response.GameRate
import jd.online.databinding.ItemGameRateBinding

class GameRateAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no rows show until setList is first called. The adapter keeps the caller's
     * list reference as it is.
     */
    private var itemList: List<GameRate> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemGameRateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        // onCreateViewHolder only ever returns this ViewHolder, so the check always passes; it
        // narrows the base holder type so binding can be reached.
        if (holder is ViewHolder) {
            with(holder.binding) {
                tvGameName.text = item.gameName
                tvGameRate.text = item.rate
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setList(list: List<GameRate>) {
        itemList = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemGameRateBinding) :
        RecyclerView.ViewHolder(binding.root)
}
