/*
 * Binds a history row holder to its layout by finding the title view, storing it in the holder's
 * mHistoryEntry and routing clicks on it to onItemClick. The constructor fails if the view is
 * absent from the row. unbind clears the holder field and the click listener and can run only
 * once, because a second call finds target already null and throws.
 */
package com.esprit.espritapp.presentation.view.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public final class SearchHistoryAdapter$HistoryEntryViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryAdapter.HistoryEntryViewHolder target;

    private View itemTitleView;

    @UiThread
    public SearchHistoryAdapter$HistoryEntryViewHolder_ViewBinding(final SearchHistoryAdapter.HistoryEntryViewHolder target,
            View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.item_title, "field 'mHistoryEntry' and method 'onItemClick'");
        target.mHistoryEntry = Utils.castView(view, R.id.item_title, "field 'mHistoryEntry'", TextView.class);
        itemTitleView = view;
        // Debouncing ignores repeat clicks in quick succession, so a double tap submits the entry
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchHistoryAdapter.HistoryEntryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHistoryEntry = null;

        itemTitleView.setOnClickListener(null);
        itemTitleView = null;
    }
}
