// Stand-in for FlexibleAdapter (eu.davidea:flexible-adapter; Maven Central serves only the androidx build): IExpandable, an item that shows its sub-items below it while expanded.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface IExpandable<VH extends RecyclerView.ViewHolder, S extends IFlexible> extends IFlexible<VH> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<S> getSubItems();
}
