/*
 * Lists markets with their name, today's open number and open and close times, and styles each row
 * green or red by the market's active status. The Play area shows only when the stored profile's
 * member status is active. A Play tap passes the market to onPlayClick when its status is active
 * or close, and vibrates the phone otherwise. A chart tap goes to onChartClick whatever the
 * status. setList replaces the whole list and rebinds every row.
 */
package jd.online.ui.home.adapter

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jd.online.R
import jd.online.data.response.Market
import jd.online.databinding.ItemGamesHomeBinding
import jd.online.utils.resource.PrefUtils
import jd.online.utils.vibratePhone
import java.util.Locale

class GamesAdapter(val context: Context, val mPrefUtils: PrefUtils) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemList: List<Market> = listOf()
    /**
     * Shared by all rows, so a Play tap within 500 ms of the last accepted tap on any row is
     * dropped.
     */
    private var mLastClickTime: Long = 0L
    /**
     * Both callbacks default to no-ops, so taps do nothing until the owner assigns them.
     */
    var onPlayClick: (Market) -> Unit = {}
    var onChartClick: (Market) -> Unit = {}

    inner class ViewHolder(val binding: ItemGamesHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGamesHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        if (holder is ViewHolder) {
            holder.binding.apply {
                tvGameName.text = item.marketName
                tvGameCode.text = item.marketTodayOpenNumber
                tvOpenTime.text = item.marketOpenTime
                tvCloseTime.text = item.marketCloseTime
                // A null profile or a null member_status fails this ignore-case compare, so the
                // Play area is hidden for them.
                if(mPrefUtils.getProfileDetails()?.member_status.equals("active", true))
                {
                    llPlay.visibility = View.VISIBLE
                    ivPlay.setOnClickListener {
                        // For example, after an accepted tap at 1000 ms, a tap at 1300 ms is
                        // ignored and mLastClickTime stays 1000. A tap at 1600 ms passes, since
                        // 600 is not below 500.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) return@setOnClickListener
                        mLastClickTime = SystemClock.elapsedRealtime()
                        // Only "active" or "close", in any letter case, opens play, as the status
                        // styling below reads it. Any other status, including null, vibrates instead.
                        if(item.marketActiveStatus.equals("active", true) || item.marketActiveStatus.equals("close", true))
                        {
                            onPlayClick.invoke(item)

                        }
                        else
                        {
                            Log.e("lucifer", "onBindViewHolder: vibrate")
                            vibratePhone(context)
                        }

                    }
                }
                else
                {
                    // INVISIBLE rather than GONE keeps the space the Play area takes in the row.
                    llPlay.visibility = View.INVISIBLE
                }


                ivChart.setOnClickListener {
                    onChartClick.invoke(item)
                }
                // Lowercasing with Locale.ROOT matches statuses in any letter case, and null or
                // any other value falls to the closed styling. Every branch sets the same views,
                // so a recycled row never keeps another market's colours.
                when(item.marketActiveStatus?.lowercase(Locale.ROOT))
                {
                    "active" -> {
                        tvGameStatus.text = "Market Running"
                        tvGameStatus.setTextColor(context.getColor(R.color.green_open_text))
                        ivPlay.setImageResource(R.drawable.ic_play_green)
                        divider.setBackgroundColor(context.getColor(R.color.light_green))
                        cvContainer.setStrokeColor(ContextCompat.getColor(context, R.color.light_green))
                    }
                    "close" -> {
                        tvGameStatus.text = "Market Running Close Time"
                        tvGameStatus.setTextColor(context.getColor(R.color.green_open_text))
                        ivPlay.setImageResource(R.drawable.ic_play_green)
                        divider.setBackgroundColor(context.getColor(R.color.light_green))
                        cvContainer.setStrokeColor(ContextCompat.getColor(context, R.color.light_green))

                    }
                    else -> {
                        tvGameStatus.text = "Market Closed"
                        tvGameStatus.setTextColor(context.getColor(R.color.red_close))
                        ivPlay.setImageResource(R.drawable.ic_play_red)
                        divider.setBackgroundColor(context.getColor(R.color.light_red))
                        cvContainer.setStrokeColor(ContextCompat.getColor(context, R.color.light_red))

                    }
                }
            }
        }

    }

    /**
     * Stores the given list reference as is and redraws all rows.
     */
    fun setList(list: List<Market>) {
        itemList = list
        notifyDataSetChanged()
    }
}
