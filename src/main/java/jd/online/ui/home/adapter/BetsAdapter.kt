/*
 * Shows a list of bets, each row with its number, its amount formatted as rupees and a delete
 * button. Each change swaps in a new immutable list and refreshes the whole view. A delete also
 * fires onBetRemove, and the owner reads the list and total back through getList and
 * getTotalAmount.
 */
package jd.online.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.R
import jd.online.data.response.BetsModel
import jd.online.databinding.ItemBetBinding

class BetsAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemList: List<BetsModel> = listOf()
    /**
     * Runs after the row is already gone from the list, so calling getTotalAmount inside it gives
     * the new total.
     */
    var onBetRemove: () -> Unit = {}

    inner class ViewHolder(val binding: ItemBetBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        if (holder is ViewHolder) {
            holder.binding.apply {
                tvNumber.text = item.number
                tvAmount.text = context.getString(R.string.rupee_s, item.amount)
                ivDelete.setOnClickListener {
                    // position was captured at bind time. It stays valid because every list change
                    // calls notifyDataSetChanged, which rebinds all rows.
                    deleteItem(position)
                    onBetRemove.invoke()
                }
            }
        }

    }

    fun ItemBetBinding.deleteItem(position: Int) {
        val mutableList = itemList.toMutableList()
        mutableList.removeAt(position)
        itemList = mutableList.toList()
        notifyDataSetChanged()
    }

    fun getList(): List<BetsModel> {
        return itemList
    }

    /**
     * Converts each amount with toInt and adds them up, so amounts 10 and 25 give 35.
     */
    fun getTotalAmount(): Int {
        return itemList.sumOf { it.amount.toInt() }
    }

    fun setList(list: List<BetsModel>) {
        itemList = list
        notifyDataSetChanged()
    }

    fun addList(item: BetsModel) {
        itemList = itemList.plus(item)
        notifyDataSetChanged()
    }
}
