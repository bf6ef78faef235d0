/*
 * Shows NotificationItem rows in a RecyclerView and writes each row's title, message and date as
 * given; setList supplies the data, and RecyclerView calls the create and bind methods.
 */
package jd.online.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.data.response.NotificationItem
import jd.online.databinding.ItemNotificationBinding

class NotificationAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemList: List<NotificationItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        // The only holder type created is ViewHolder, so every row passes this check.
        if (holder is ViewHolder) {
            with(holder.binding) {
                tvTitle.text = item.title
                tvMessage.text = item.message
                tvDate.text = item.date
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setList(list: List<NotificationItem>) {
        // The passed list is held, not copied, and the full redraw means no per-row animation.
        itemList = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)
}
