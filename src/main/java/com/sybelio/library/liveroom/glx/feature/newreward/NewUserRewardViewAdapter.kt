/*
 * Lists answer items in a RecyclerView and sets each row's correct answers against the user's
 * answers. setList replaces the adapter's own copy of the items and refreshes. setLineLength and
 * setType only change fields without notifying, so they take effect on the next bind, for example
 * the refresh setList triggers. Type 0 colors each given answer by whether it is correct, type 1
 * binds no answer text, and any other type shows both lists as plain text.
 */
package com.sybelio.library.liveroom.glx.feature.newreward

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sybelio.library.live.R
import com.sybelio.library.liveroom.support.widget.BaseViewHolder
import com.sybelio.library.liveroom.support.widget.RecyclerViewAdapter

internal class NewUserRewardViewAdapter : RecyclerViewAdapter<NewUserRewardViewAdapter.RecyclerViewHolder>() {

    /**
     * When it equals 2 the title number of every row is hidden; any other value shows it.
     */
    private var lineLength = 0
    /**
     * Selects the binding branch in onBindViewHolder: 0 colored, 1 untouched answer views,
     * anything else plain text.
     */
    internal var type = 0
    private val dataList = arrayListOf<RewardAnswerItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.liveroom_glx_new_reward_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (dataList.size <= 0) {
            return
        }
        val item = dataList[position]
        if (lineLength == 2) {
            holder.titleNumber.visibility = View.GONE
        } else {
            holder.titleNumber.visibility = View.VISIBLE
            holder.titleNumber.text = item.title
        }
        if (type == 0) {
            // List.toString gives "[A, C]" and subSequence drops the brackets, giving "A, C"; in
            // this branch both lists must be non-null or the !! throws.
            holder.rightAnswer.text = item.rightAnswers!!.toString()
                .subSequence(1, item.rightAnswers!!.toString().length - 1)
            holder.myAnswer.text = item.myAnswers!!.toString()
                .subSequence(1, item.myAnswers!!.toString().length - 1)
            val builder = SpannableStringBuilder("")
            // Joins answers with "," and no space, coloring each piece with its comma: my
            // ["A","B"] against right ["A"] gives a green "A," and a red "B".
            for (i3 in item.myAnswers!!.indices) {
                var s = item.myAnswers!![i3]
                if (i3 != item.myAnswers!!.size - 1) {
                    s = "$s,"
                }
                val spannableString =
                    SpannableStringBuilder(s)
                // correct answers in green, wrong ones in red
                spannableString.setSpan(
                    if (item.rightAnswers!!.contains(item.myAnswers!![i3])) ForegroundColorSpan(Color.parseColor("#63AE1B")) else ForegroundColorSpan(Color.parseColor("#DE4B4B")),
                    0, s.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                builder.append(spannableString)
            }
            holder.myAnswer.text = builder
        } else if (type == 1) {
        } else {
            // Unlike type 0, a null correct-answer list shows an empty string here, but myAnswers
            // must still be non-null.
            if (item.rightAnswers != null) {
                holder.rightAnswer.text = item.rightAnswers!!.toString()
                    .subSequence(1, item.rightAnswers!!.toString().length - 1)
            } else {
                holder.rightAnswer.text = ""
            }
            val builder = SpannableStringBuilder("")
            for (i2 in item.myAnswers!!.indices) {
                var s = item.myAnswers!![i2]
                if (i2 != item.myAnswers!!.size - 1) {
                    s = "$s,"
                }
                builder.append(SpannableStringBuilder(s))
            }
            holder.myAnswer.text = builder
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setLineLength(length: Int) {
        lineLength = length
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not shown until setList is called again.
     */
    fun setList(list: List<RewardAnswerItem>) {
        if (dataList.size > 0) {
            dataList.clear()
        }
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setType(type: Int) {
        this.type = type
    }

    inner class RecyclerViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The !! requires the item layout to contain all three ids; a missing one throws when the
         * holder is created.
         */
        var titleNumber: TextView = itemView.findViewById<TextView>(R.id.tv_title_number)!!
        var rightAnswer: TextView = itemView.findViewById<TextView>(R.id.tv_right_answer)!!
        var myAnswer: TextView = itemView.findViewById<TextView>(R.id.tv_my_answer)!!
    }
}
