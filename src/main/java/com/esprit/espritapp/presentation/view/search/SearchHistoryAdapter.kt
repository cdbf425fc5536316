/*
 * Shows a list of history strings, one TextView row each, and reports the tapped entry's text to a
 * single listener. setItems replaces the whole list and redraws every row. Each holder reads
 * mItems at its own layout position when clicked, so a click resolves against the list currently
 * held.
 */
package com.esprit.espritapp.presentation.view.search

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.esprit.espritapp.R
import com.esprit.espritapp.presentation.base.adapter.BindableItem

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.HistoryEntryViewHolder>() {
    private val mItems = ArrayList<String>()

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * The entries are copied, so later changes to the caller's collection do not show, and an
     * empty collection empties the list.
     */
    fun setItems(items: Collection<String>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryEntryViewHolder =
            HistoryEntryViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_search_history_entry, parent, false))

    override fun onBindViewHolder(holder: HistoryEntryViewHolder, position: Int) = holder.bind(mItems[position])

    override fun getItemCount(): Int = mItems.size

    interface OnItemClickListener {
        fun onClick(item: String)
    }

    /**
     * The holder is inner so it can read the adapter's list and listener directly.
     */
    inner class HistoryEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), BindableItem<String> {
        @BindView(R.id.item_title)
        lateinit var mHistoryEntry: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.item_title)
        fun onItemClick() {
            if (mOnItemClickListener != null) {
                // layoutPosition is the row's position as last laid out, which matches the row the
                // user saw and tapped.
                mOnItemClickListener!!.onClick(mItems[layoutPosition])
            }
        }


        override fun bind(data: String) {
            mHistoryEntry.text = data
        }
    }
}
