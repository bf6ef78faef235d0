/*
 * Feeds a RecyclerView from an in-memory DepositData list that setList swaps in. onBindViewHolder
 * formats the amount with rupee_s through the adapter's context and writes method, status and date
 * as given.
 */
package jd.online.ui.funds.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.R
import jd.online.data.response.DepositData
import jd.online.databinding.ItemNotificationBinding

/**
 * Deposit and withdraw rows in the notification row layout: amount, method and status, date.
 */
class FundHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemList: List<DepositData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        // onCreateViewHolder only makes this ViewHolder, so the check passes for every row.
        if (holder is ViewHolder) {
            with(holder.binding) {
                tvTitle.text = context.getString(R.string.rupee_s, item.amount)
                // e.g. "withdraw - pending"
                tvMessage.text = "${item.method} - ${item.status}"
                tvDate.text = item.date
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setList(list: List<DepositData>) {
        // The caller's list is kept as passed, not copied, so it should not be changed afterwards
        // without calling setList again.
        itemList = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)
}
