package jd.online.ui.home.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jd.online.databinding.CellDigitBinding
import jd.online.interfaces.RecyclerViewDelegate
import jd.online.utils.SharedData

class DigitListAdapter(val context: Context, var pana: Int = 0, var digits: Array<String>, var mRecyclerViewDelegate: RecyclerViewDelegate?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: CellDigitBinding) : RecyclerView.ViewHolder(binding.root) {
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellDigitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return digits.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.binding.tvDigit.text = digits[position]
            // The tag holds position + 1, hence the num - 1 in the watcher. The watcher looks its
            // key up through the tag, so it follows the row last bound to this view.
            holder.binding.etDigit.tag = position + 1
            // bettingData keeps each digit's points as the typed text and reads it back with
            // asInt, so a stored value must parse as an integer.
            if(SharedData.bettingData[digits[position]] != null)
            {
                val points=SharedData.bettingData[digits[position]].asInt.toString()
                holder.binding.etDigit.setText(points)
            }
            else holder.binding.etDigit.setText("")

            // The watcher from this view's earlier bind is replaced, so each edit runs one watcher
            holder.binding.etDigit.removeTextChangedListener(holder.watcher)
            holder.watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val num = holder.binding.etDigit.tag as Int
                    val key = digits[num - 1]
                    val inputValue = s.toString()
                    // Clearing a field removes its key, so an emptied digit no longer counts as a
                    // bet.
                    if (inputValue.isNotEmpty()) {
                        // Update the bettingData map here with key and inputValue
                        SharedData.bettingData.addProperty(key, inputValue)
                    } else {
                        if(SharedData.bettingData.has(key)) {
                            SharedData.bettingData.remove(key)
                        }
                    }
                    // The footer is reloaded after every edit. The delegate must be non-null by
                    // then, or the !! throws.
                    mRecyclerViewDelegate!!.reloadFooterView()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            }
            holder.binding.etDigit.addTextChangedListener(holder.watcher)
        }

    }
}
