// Stand-in for FlexibleAdapter (eu.davidea:flexible-adapter; Maven Central serves only the androidx build): FlexibleAdapter, a RecyclerView adapter over self-binding items, with expandable items and endless scrolling, on the support library.
package eu.davidea.flexibleadapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a flat list of items as shown: an expanded item is followed by its sub-items. Each item
 * gives its layout (which is also its view type), creates its view holder and binds it.
 *
 * Endless scrolling: when the last item is bound, the progress item is appended and the listener
 * asked to load more; onLoadMoreComplete takes the progress item away and appends the new items
 * (no new items: the listener's noMoreLoad is called).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Rebind payload after an item has been expanded or collapsed. */
    private static final Object PAYLOAD_EXPANSION = "expansion";
    private static final long AUTO_SCROLL_DELAY_MS = 150L;

    public interface EndlessScrollListener {

        /** No new items came with the last onLoadMoreComplete. */
        void noMoreLoad(int newItemsSize);

        /** The end of the list was reached: load the next items and pass them to onLoadMoreComplete. */
        void onLoadMore(int lastPosition, int currentPage);
    }

    private final List<T> mItems;
    private final SparseArray<IFlexible> mTypeInstances = new SparseArray<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mRecyclerView;

    private boolean mCollapseOnExpand;
    private boolean mScrollOnExpand;

    private EndlessScrollListener mEndlessScrollListener;
    private T mProgressItem;
    private boolean mEndlessLoading;
    private int mEndlessLoadedPages;

    public FlexibleAdapter(@Nullable List<T> items) {
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /* ---- items ---- */

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        if (item == null) {
            return 0;
        }
        int viewType = item.getLayoutRes();
        mTypeInstances.put(viewType, item);
        return viewType;
    }

    public boolean addItem(T item) {
        return addItem(mItems.size(), item);
    }

    public boolean addItem(int position, T item) {
        if (item == null) {
            return false;
        }
        return addItems(position, Collections.singletonList(item));
    }

    /**
     * Inserts the items at the position (clamped to the list); sub-items of expanded items come
     * along.
     */
    public boolean addItems(int position, List<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        List<T> flat = new ArrayList<>();
        for (T item : items) {
            flat.add(item);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                flat.addAll(((IExpandable) item).getSubItems());
            }
        }
        int start = Math.max(0, Math.min(position, mItems.size()));
        mItems.addAll(start, flat);
        notifyItemRangeInserted(start, flat.size());
        return true;
    }

    public void removeRange(int positionStart, int itemCount) {
        int start = Math.max(0, positionStart);
        int end = Math.min(mItems.size(), positionStart + itemCount);
        if (start >= end) {
            return;
        }
        mItems.subList(start, end).clear();
        notifyItemRangeRemoved(start, end - start);
    }

    /* ---- view holders ---- */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IFlexible item = mTypeInstances.get(viewType);
        if (item == null) {
            throw new IllegalStateException("No item for view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutRes(), parent, false);
        return item.createViewHolder(view, (FlexibleAdapter<IFlexible>) (FlexibleAdapter) this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        T item = getItem(position);
        if (item != null) {
            item.bindViewHolder((FlexibleAdapter<IFlexible>) (FlexibleAdapter) this, holder, position, payloads);
        }
        onLoadMore(position);
    }

    /* ---- expandable items ---- */

    /** Expanding an item first collapses the other expanded items. */
    public FlexibleAdapter<T> setAutoCollapseOnExpand(boolean collapseOnExpand) {
        mCollapseOnExpand = collapseOnExpand;
        return this;
    }

    /** After expanding, scrolls so that as many of the new sub-items as fit come into view. */
    public FlexibleAdapter<T> setAutoScrollOnExpand(boolean scrollOnExpand) {
        mScrollOnExpand = scrollOnExpand;
        return this;
    }

    public boolean isExpanded(int position) {
        T item = getItem(position);
        return item instanceof IExpandable && ((IExpandable) item).isExpanded();
    }

    /**
     * Shows the sub-items of the expandable item at the position. Gives how many were shown: 0
     * for an item that is not expandable, already expanded, or has no sub-items.
     */
    public int expand(int position, boolean notifyParent) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            expandable.setExpanded(false);
            return 0;
        }
        if (expandable.isExpanded()) {
            return 0;
        }
        if (mCollapseOnExpand) {
            collapseAll();
            position = mItems.indexOf(item);
        }
        mItems.addAll(position + 1, subItems);
        expandable.setExpanded(true);
        notifyItemRangeInserted(position + 1, subItems.size());
        if (notifyParent) {
            notifyItemChanged(position, PAYLOAD_EXPANSION);
        }
        if (mScrollOnExpand) {
            autoScrollWithDelay(position, subItems.size());
        }
        return subItems.size();
    }

    /**
     * Takes away the shown sub-items of the expanded item at the position. Gives how many went.
     */
    public int collapse(int position, boolean notifyParent) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        int count = expandable.getSubItems().size();
        int end = Math.min(mItems.size(), position + 1 + count);
        mItems.subList(position + 1, end).clear();
        expandable.setExpanded(false);
        notifyItemRangeRemoved(position + 1, end - position - 1);
        if (notifyParent) {
            notifyItemChanged(position, PAYLOAD_EXPANSION);
        }
        return end - position - 1;
    }

    public int collapseAll() {
        int collapsed = 0;
        for (int position = mItems.size() - 1; position >= 0; position--) {
            if (isExpanded(position)) {
                collapsed += collapse(position, true);
            }
        }
        return collapsed;
    }

    private void autoScrollWithDelay(final int position, final int subItemsCount) {
        mHandler.postDelayed(() -> {
            if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            if (firstVisible == RecyclerView.NO_POSITION || position + subItemsCount <= lastVisible) {
                return;
            }
            // move down by what is missing, but never past the expanded item itself
            int scrollBy = Math.min(position - firstVisible, position + subItemsCount - lastVisible);
            if (scrollBy > 0) {
                mRecyclerView.smoothScrollToPosition(firstVisible + scrollBy);
            }
        }, AUTO_SCROLL_DELAY_MS);
    }

    /* ---- endless scrolling ---- */

    public FlexibleAdapter<T> setEndlessScrollListener(@Nullable EndlessScrollListener endlessScrollListener,
                                                       T progressItem) {
        mEndlessScrollListener = endlessScrollListener;
        mProgressItem = endlessScrollListener != null ? progressItem : null;
        return this;
    }

    private boolean isEndlessScrollEnabled() {
        return mProgressItem != null;
    }

    /** The items without the progress item. */
    private int getMainItemCount() {
        return mItems.size() - (mItems.contains(mProgressItem) ? 1 : 0);
    }

    /**
     * Bound position: at the last item (not the progress item), the progress item is shown and the
     * listener asked for more, once per load. Both run after the current layout pass.
     */
    private void onLoadMore(int position) {
        if (!isEndlessScrollEnabled() || mEndlessLoading || getItem(position) == mProgressItem
                || position < getItemCount() - 1) {
            return;
        }
        mEndlessLoading = true;
        mHandler.post(() -> {
            if (!mItems.contains(mProgressItem)) {
                mItems.add(mProgressItem);
                notifyItemInserted(mItems.size() - 1);
            }
            if (mEndlessScrollListener != null) {
                mEndlessScrollListener.onLoadMore(getMainItemCount(), mEndlessLoadedPages);
            }
        });
    }

    /**
     * Ends a load: the progress item goes and the new items, if any, are appended.
     */
    public void onLoadMoreComplete(@Nullable List<? extends T> newItems) {
        int newItemsSize = newItems == null ? 0 : newItems.size();
        int progressPosition = mItems.indexOf(mProgressItem);
        if (mProgressItem != null && progressPosition >= 0) {
            mItems.remove(progressPosition);
            notifyItemRemoved(progressPosition);
        }
        if (newItemsSize > 0) {
            mEndlessLoadedPages++;
            addItems(mItems.size(), newItems);
        }
        mEndlessLoading = false;
        if (newItemsSize == 0 && mEndlessScrollListener != null) {
            mEndlessScrollListener.noMoreLoad(newItemsSize);
        }
    }
}
