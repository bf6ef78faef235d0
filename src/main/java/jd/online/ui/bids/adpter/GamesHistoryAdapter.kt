/*
 * Renders TransectionHistory records as game history rows in a RecyclerView. setList swaps in a
 * whole new list and forces a full rebind. onBindViewHolder then fills each row from its record:
 * the transaction id, market and game name, bet details, time, and a signed, colored points
 * amount. There is a single view type and holder class.
 */
package jd.online.ui.bids.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.R
import jd.online.data.response.TransectionHistory
import jd.online.databinding.ItemGameHistoryBinding

class GamesHistoryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setList is first called.
     */
    private var itemList: List<TransectionHistory> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemGameHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = itemList[position]
        // onCreateViewHolder only ever returns ViewHolder, so every bind passes this check and
        // reaches the binding.
        if (holder is ViewHolder) {
            with(holder.binding){
                transactionIdTv.text = "#${item.transaction_id}"
                // Either branch sets the text as "<market> (<game>)", for example market "M1" with
                // game "HalfSangam" gives "M1 (HalfSangam)".
                if(item.game_name == "FullSangam" || item.game_name == "HalfSangam"){
                    tvGameName.text = "${item.market_name} (${item.game_name})"
                }else{
                    tvGameName.text = "${item.market_name} (${item.game_name})"
                }
                tvGameSession.text = item.bet_type
                tvGameBet.text = "${item.game_name}:"
                tvGameNum.text = item.bat_number
                tvGameTime.text = item.transaction_update_date

                ///Check transaction type
                if(item.transaction_type.isNullOrEmpty()){
                    tvPoints.text = "-${item.transaction_amount} Point"
                    tvPoints.setTextColor(context.getColor(R.color.red_close))
                } else {
                    if (item.transaction_type.equals("add", true)) {
                        tvPoints.text = "+${item.transaction_amount} Point"
                        tvPoints.setTextColor(context.getColor(R.color.green))
                    } else {
                        tvPoints.text = "-${item.transaction_amount} Point"
                        tvPoints.setTextColor(context.getColor(R.color.red_close))
                    }
                }
            }
        }
    }

    fun setList(list: List<TransectionHistory>) {
        itemList = list
        // A full refresh is signalled because the new list replaces the old one with no per-item
        // diff.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemGameHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
