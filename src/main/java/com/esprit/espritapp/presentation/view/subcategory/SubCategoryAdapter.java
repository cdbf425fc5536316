/*
 * Builds a two-level expandable list of categories for a FlexibleAdapter. Each top-level Category
 * becomes a HeaderItem, and its sub-categories become child Item rows. addItems and addItem turn
 * the domain model into these items, the holders render names and the arrow state, and header
 * expansions and child clicks are passed to the two listeners set from outside. Both listeners
 * live on the adapter itself, so the inner holders reach them through the enclosing instance and
 * skip the call while a listener is unset.
 */
package com.esprit.espritapp.presentation.view.subcategory;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.presentation.base.adapter.BindableItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends FlexibleAdapter<SubCategoryAdapter.HeaderItem> {

    /**
     * Both listeners start null and may be set at any time; a null listener is skipped when its
     * event happens.
     */
    private SubCategoryClickListener mSubItemClickListener;
    private OnExpandListener mOnExpandListener;

    /**
     * Private, so callers use the no-argument constructor, which starts from an empty ArrayList.
     */
    private SubCategoryAdapter(@Nullable List<HeaderItem> items) {
        super(items);
        init();
    }

    public SubCategoryAdapter() {
        this(new ArrayList<>());
    }

    private void init() {
        // With auto-collapse on, expanding one header collapses any other open header, and
        // auto-scroll moves the list so that the expanded group comes into view.
        setAutoCollapseOnExpand(true);
        setAutoScrollOnExpand(true);
    }

    public void setSubItemClickListener(SubCategoryClickListener subItemClickListener) {
        mSubItemClickListener = subItemClickListener;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    /**
     * Children are attached to the header before the header enters the adapter, so the group is
     * complete when it first appears. A category with no sub-categories becomes a header with no
     * children.
     */
    public void addItem(Category category) {
        HeaderItem headerItem = createAdapterHeaderItem(category);
        for (Category subCategory : category.getSubCategories()) {
            headerItem.addSubItem(createAdapterItem(subCategory));
        }
        // This calls the inherited addItem for a HeaderItem rather than recursing, because the
        // argument type is HeaderItem, not Category.
        addItem(headerItem);
    }

    /**
     * Appends in list order and keeps any items already in the adapter.
     */
    public void addItems(List<Category> categories) {
        for (Category category : categories) {
            addItem(category);
        }
    }

    private HeaderItem createAdapterHeaderItem(Category category) {
        return new HeaderItem(category);
    }

    private Item createAdapterItem(Category category) {
        return new Item(category);
    }

    /**
     * Header row wrapping a Category; its expandable children are the Item rows for that
     * category's sub-categories.
     */
    class HeaderItem extends AbstractExpandableItem<HeaderItemHolder, Item> {

        private final Category mCategory;

        HeaderItem(Category category) {
            mCategory = category;
        }

        public Category getCategory() {
            return mCategory;
        }

        /**
         * Equality follows the wrapped Category, so headers for equal categories count as the same
         * item to the adapter.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HeaderItem)) {
                return false;
            }

            HeaderItem that = (HeaderItem) o;

            return mCategory != null ? mCategory.equals(that.mCategory) : that.mCategory == null;
        }

        @Override
        public int hashCode() {
            return mCategory.hashCode();
        }

        @Override
        public HeaderItemHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new HeaderItemHolder(view, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, HeaderItemHolder viewHolder, int position, List payloads) {
            viewHolder.bind(this);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_category_header;
        }
    }

    /**
     * Expandable holder for a header row; it renders the title and arrow and opens or closes its
     * group on tap.
     */
    class HeaderItemHolder extends ExpandableViewHolder implements BindableItem<HeaderItem> {

        @BindView(R.id.header_title)
        TextView mText;
        @BindView(R.id.expand_icon)
        ImageView mArrowImage;

        HeaderItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
            // Any tap on the row toggles expansion, so expanding and collapsing share one handler.
            view.setOnClickListener(v -> toggleExpansion());
        }

        @Override
        protected void expandView(int position) {
            if (mOnExpandListener != null) {
                HeaderItem headerItem = SubCategoryAdapter.this.getItem(position);
                mOnExpandListener.onExpand(headerItem.getCategory());
            }
            super.expandView(position);
        }

        @Override
        public void bind(HeaderItem item) {
            mText.setText(item.getCategory().getName());
            // The arrow points up while the group is expanded and down while it is collapsed, read
            // from the item at bind time.
            mArrowImage.setImageResource(item.isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        }

        @Override
        protected boolean shouldNotifyParentOnClick() {
            return true;
        }
    }

    /**
     * Child row wrapping one sub-category, compared and hashed by that Category.
     */
    class Item extends AbstractFlexibleItem<ItemHolder> {

        private final Category mCategory;

        Item(Category category) {
            mCategory = category;
        }

        public Category getCategory() {
            return mCategory;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Item)) {
                return false;
            }

            Item item = (Item) o;

            return mCategory != null ? mCategory.equals(item.mCategory) : item.mCategory == null;
        }

        @Override
        public int hashCode() {
            return mCategory != null ? mCategory.hashCode() : 0;
        }

        @Override
        public ItemHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new ItemHolder(view);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, ItemHolder viewHolder, int position, List payloads) {
            viewHolder.bind(this);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_category_item;
        }
    }

    /**
     * Plain RecyclerView holder for a child row. It remembers the bound Category so that a click
     * reports the row currently shown.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements BindableItem<Item> {

        @BindView(R.id.item_title)
        TextView mText;

        private Category mBoundCategory;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_view)
        void openProductOverview() {
            if (mSubItemClickListener != null) {
                mSubItemClickListener.onSubCategoryClicked(mBoundCategory);
            }
        }

        @Override
        public void bind(Item item) {
            // Stored on every bind because holders are recycled across different sub-categories.
            mBoundCategory = item.getCategory();
            mText.setText(mBoundCategory.getName());
        }
    }

    /**
     * Receives the Category of a tapped child row.
     */
    interface SubCategoryClickListener {
        void onSubCategoryClicked(Category category);
    }

    /**
     * Receives a header's Category just before its group expands.
     */
    interface OnExpandListener {
        void onExpand(Category category);
    }
}
