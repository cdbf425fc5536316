// Stand-in for FlexibleAdapter (eu.davidea:flexible-adapter; Maven Central serves only the androidx build): ExpandableViewHolder, the view holder of an expandable item.
package eu.davidea.viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * toggleExpansion collapses the item when it is expanded and expands it otherwise.
 */
@SuppressWarnings("rawtypes")
public abstract class ExpandableViewHolder extends FlexibleViewHolder {

    public ExpandableViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    /**
     * True makes the adapter rebind this item after expanding or collapsing it, e.g. to turn an
     * arrow.
     */
    protected boolean shouldNotifyParentOnClick() {
        return false;
    }

    protected void toggleExpansion() {
        int position = getFlexibleAdapterPosition();
        if (mAdapter.isExpanded(position)) {
            collapseView(position);
        } else {
            expandView(position);
        }
    }

    protected void expandView(int position) {
        mAdapter.expand(position, shouldNotifyParentOnClick());
    }

    protected void collapseView(int position) {
        mAdapter.collapse(position, shouldNotifyParentOnClick());
    }
}
