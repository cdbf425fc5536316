// Stand-in for FlexibleAdapter (eu.davidea:flexible-adapter; Maven Central serves only the androidx build): FlexibleViewHolder, a view holder that knows its FlexibleAdapter.
package eu.davidea.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

@SuppressWarnings("rawtypes")
public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder {

    protected final FlexibleAdapter mAdapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        super(view);
        mAdapter = adapter;
    }

    /**
     * The adapter position, or the layout position while the adapter's data is being updated.
     */
    public int getFlexibleAdapterPosition() {
        int position = getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? getLayoutPosition() : position;
    }
}
