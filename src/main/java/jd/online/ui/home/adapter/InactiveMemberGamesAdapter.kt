/*
 * Shows a list of markets on the home screen, one card each with name, today's open number, open
 * and close times and a status label. The host fills it through setList and receives taps through
 * onPlayClick. A tap reaches onPlayClick only when the market's status is "active" or "close" in
 * any letter case. Otherwise the phone vibrates and an error toast appears.
 */
package jd.online.ui.home.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.R
import jd.online.data.response.Market
import jd.online.databinding.ItemInactiveMemeberGamesHomeBinding
import jd.online.utils.ToastType
import jd.online.utils.resource.PrefUtils
import jd.online.utils.showToast
import jd.online.utils.vibratePhone

class InactiveMemberGamesAdapter(
    val context: Activity,
    val mPrefUtils: PrefUtils
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemList: List<Market> = emptyList()
    private var mLastClickTime: Long = 0
    /**
     * The default is a no-op, so taps made before the host assigns a handler are dropped silently.
     */
    var onPlayClick: (Market) -> Unit = {}

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<Market>) {
        // Replaces the reference and redraws every row with no diffing, so each call rebinds all
        // visible cards even if only one item changed.
        itemList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemInactiveMemeberGamesHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Row data is read by position at bind time, and the click listener below captures this
        // card, so new data only reaches the listeners through a rebind.
        val card = itemList[position]
        when (holder) {
            is ViewHolder -> {
                holder.binding.tvGameName.text = card.marketName
                holder.binding.tvGameCode.text = card.marketTodayOpenNumber
                holder.binding.tvOpenTime.text = card.marketOpenTime
                holder.binding.tvCloseTime.text = card.marketCloseTime
                // The listener is reattached on every bind, replacing the one left from the
                // previous item when the holder is recycled.
                holder.binding.tvPlayQuiz.setOnClickListener {
                    // Only running markets ("active" or "close" time) can be played
                    if (!card.marketActiveStatus.equals("active",true) && !card.marketActiveStatus.equals(
                            "close",true
                        )) {
                        // A null status also lands here, because Kotlin's nullable equals returns
                        // false for null; a status of "Closed" lands here too.
                        context.vibratePhone()
                        context.showToast(
                            context.getString(R.string.market_closed),
                            ToastType.Error
                        )
                    } else {
                        onPlayClick.invoke(card)
                    }

                }

                // The label follows the same rule as the click check: lowercase() makes "ACTIVE"
                // match "active", and a null status skips lowercase() and falls to the else
                // branch, shown in red as closed.
                when(card.marketActiveStatus?.lowercase()){
                    "active"-> {
                        holder.binding.tvGameStatus.text="Market Running"
                        holder.binding.tvGameStatus.setTextColor(context.getColor(R.color.green_open_text))
                    }
                    "close"-> {
                        // Uses the same green as "active", since a market with this status can
                        // still be played.
                        holder.binding.tvGameStatus.text="Market Running Close Time"
                        holder.binding.tvGameStatus.setTextColor(context.getColor(R.color.green_open_text))
                    }
                    else-> {
                        holder.binding.tvGameStatus.text="Market Closed"
                        holder.binding.tvGameStatus.setTextColor(context.getColor(R.color.red_close))
                    }
                }

            }
        }
    }

    inner class ViewHolder(val binding: ItemInactiveMemeberGamesHomeBinding) : RecyclerView.ViewHolder(binding.root)
}
