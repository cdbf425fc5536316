/*
 * RecyclerView holder that binds its annotated view fields from the item view as soon as it is
 * constructed, so subclasses only implement bind for each item.
 */
package com.esprit.espritapp.presentation.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements BindableItem<T> {

    public BaseViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
