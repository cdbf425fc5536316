/*
 * Feeds the start page RecyclerView from a list of StartPageViewModel items, one row per item.
 * setData replaces the list and refreshes all rows. getItemViewType maps each item's group type to
 * one of the int constants, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the item to the matching view model and passes it to that holder's bind.
 * Row clicks go to the single OnItemClickListener, whose field each click handler reads at the
 * moment of the click. Holders track whether they have been recycled yet, and every image load
 * receives that flag.
 */
package com.esprit.espritapp.presentation.view.startpage;

import android.content.res.Resources;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.domain.model.usecase.TimeOfDay;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder;
import com.esprit.espritapp.presentation.model.StartPageCategoriesTitleViewModel;
import com.esprit.espritapp.presentation.model.StartPageCategoriesViewModel;
import com.esprit.espritapp.presentation.model.StartPageGreetingViewModel;
import com.esprit.espritapp.presentation.model.StartPageProductsViewModel;
import com.esprit.espritapp.presentation.model.StartPageStandardViewModel;
import com.esprit.espritapp.presentation.model.StartPageViewModel;
import com.esprit.espritapp.presentation.widget.NetworkImageView;
import com.esprit.espritapp.presentation.widget.producttile.SliderWidget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class StartPageAdapter extends RecyclerView.Adapter<StartPageAdapter.RecyclableViewHolder> {

    /**
     * The adapter's own list of rows; only setData changes it, so the positions RecyclerView
     * passes in index straight into it.
     */
    private final List<StartPageViewModel> mItems = new ArrayList<>();

    /**
     * Drawable alpha on the 0 to 255 scale applied to each banner row's background, about half
     * opacity.
     */
    private static final int BACKGROUND_TRANSPARENCY = 128;

    /**
     * Source-only annotation listing the allowed view type values; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UNKNOWN, BANNER, CATEGORY, CATEGORY_TITLE, PRODUCT, GREETINGS})
    private @interface ViewHolderType {}

    /**
     * UNKNOWN is negative, so it stays apart from the real types, which run from 0 to 4.
     */
    public static final int UNKNOWN = -1;
    public static final int GREETINGS = 0;
    public static final int BANNER = 1;
    public static final int CATEGORY_TITLE = 2;
    public static final int CATEGORY = 3;
    public static final int PRODUCT = 4;

    private OnItemClickListener mItemClickListener;

    @Override
    public int getItemViewType(int position) {
        // Any group type outside the five listed becomes UNKNOWN, which onCreateViewHolder still
        // serves with a banner layout.
        switch (mItems.get(position).getGroupType()) {
            case GREETINGS:
                return GREETINGS;
            case STANDARD:
                return BANNER;
            case CATEGORIES_TITLE:
                return CATEGORY_TITLE;
            case CATEGORIES:
                return CATEGORY;
            case PRODUCTS:
                return PRODUCT;
            default:
                return UNKNOWN;
        }
    }

    @NonNull
    @Override
    public RecyclableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each case must create the holder class that onBindViewHolder casts to for the same type,
        // or binding throws ClassCastException.
        switch (viewType) {
            case GREETINGS:
                return new GreetingsViewHolder(inflater.inflate(R.layout.view_greetings_banner, parent, false));
            case BANNER:
                return new BannerViewHolder(inflater.inflate(R.layout.item_banner_standard, parent, false));
            case CATEGORY_TITLE:
                return new CategoriesTitleViewHolder(inflater.inflate(R.layout.item_banner_category_title, parent, false));
            case CATEGORY:
                return new CategoriesViewHolder(inflater.inflate(R.layout.item_banner_category, parent, false));
            case PRODUCT:
                return new SliderViewHolder(inflater.inflate(R.layout.item_product_slider, parent, false));
            // UNKNOWN rows get the standard banner layout, but onBindViewHolder never binds them,
            // so they show only what the layout itself contains.
            default:
                return new BannerViewHolder(inflater.inflate(R.layout.item_banner_standard, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclableViewHolder holder, int position) {

        // The casts rely on items of each group type being instances of the matching view model
        // class.
        switch (getItemViewType(position)) {
            case GREETINGS:
                final StartPageGreetingViewModel greetingsModel = (StartPageGreetingViewModel) mItems.get(position);
                ((GreetingsViewHolder)holder).bind(greetingsModel);
                break;
            case BANNER:
                final StartPageStandardViewModel bannerModel = (StartPageStandardViewModel) mItems.get(position);
                ((BannerViewHolder)holder).bind(bannerModel);
                break;
            case CATEGORY_TITLE:
                final StartPageCategoriesTitleViewModel categoriesTitleViewModel = (StartPageCategoriesTitleViewModel) mItems.get(position);
                ((CategoriesTitleViewHolder)holder).bind(categoriesTitleViewModel);
                break;
            case CATEGORY:
                final StartPageCategoriesViewModel categoriesViewModel = (StartPageCategoriesViewModel) mItems.get(position);
                ((CategoriesViewHolder)holder).bind(categoriesViewModel);
                break;
            case PRODUCT:
                final StartPageProductsViewModel productBannerViewModel = (StartPageProductsViewModel) mItems.get(position);
                ((SliderViewHolder)holder).bind(productBannerViewModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclableViewHolder holder) {
        // After this the holder is no longer on its first binding, so later binds pass false to
        // loadImage.
        super.onViewRecycled(holder);
        holder.reset();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void setData(List<StartPageViewModel> startPageData) {
        // Clearing before adding replaces the rows rather than appending, and notifyDataSetChanged
        // rebinds every visible row; an empty list leaves the adapter with no rows.
        mItems.clear();
        mItems.addAll(startPageData);

        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        // The click lambdas read this field when a click happens, not at bind time, so a listener
        // set after binding still receives the clicks.
        this.mItemClickListener = listener;
    }

    /**
     * Callbacks for the four clickable row kinds; category title rows set no click handler.
     */
    public interface OnItemClickListener {
        void onBannerItemClicked(String url, String name, int position);
        void onCategoryBannerClicked(String url, String name);
        void onGreetingsButtonClicked(String url, String name);
        void onRecommendationClicked(Recommendation recommendation, int position, int sliderIndex);
    }

    /**
     * Base for every holder: mFirstBinding starts true for a new holder and reset sets it false,
     * so isFirstBinding is true only until the holder has been recycled once, and nothing sets it
     * back to true.
     */
    abstract class RecyclableViewHolder<T> extends BaseViewHolder<T> {

        boolean mFirstBinding = true;

        RecyclableViewHolder(View itemView) {
            super(itemView);
        }

        void reset() {
            mFirstBinding = false;
        }

        boolean isFirstBinding() {
            return mFirstBinding;
        }
    }

    class GreetingsViewHolder extends RecyclableViewHolder<StartPageGreetingViewModel> {

        @BindView(R.id.background)         NetworkImageView mBackground;
        @BindView(R.id.button)             Button           mButton;
        @BindView(R.id.slogan)             TextView         mSlogan;
        @BindView(R.id.greetings)          TextView         mGreetings;

        GreetingsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(StartPageGreetingViewModel viewModel) {
            // Passes the holder's recycle flag to loadImage along with the image URL.
            mBackground.loadImage(viewModel.getImageUrl(), isFirstBinding(), null);
            mButton.setText(viewModel.getText());
            mSlogan.setText(viewModel.getTitle());
            mGreetings.setText(prepareGreetingsMessage(mGreetings.getResources(), viewModel.getTimeOfDay(), viewModel.getUserName()));
            // The button sends the navigation id with the button text as the name, not the slogan.
            mButton.setOnClickListener(view -> mItemClickListener.onGreetingsButtonClicked(viewModel.getNavigationId(), viewModel.getText()));
        }

        private String prepareGreetingsMessage(Resources resources, TimeOfDay timeOfDay, String userName) {
            String timeOfDayGreetings = "";

            // A TimeOfDay other than the three handled values leaves the prefix empty.
            switch (timeOfDay) {
                case GREETING_MORNING:
                    timeOfDayGreetings = resources.getString(R.string.startpage_greeting_morning);
                    break;
                case GREETING_AFTERNOON:
                    timeOfDayGreetings = resources.getString(R.string.startpage_greeting_afternoon);
                    break;
                case GREETING_EVENING:
                    timeOfDayGreetings = resources.getString(R.string.startpage_greeting_evening);
                    break;
            }
            // For a morning greeting with userName set, the result is the morning string, a space,
            // the name and a comma; with a null or empty name it is just the morning string and a
            // comma.
            return timeOfDayGreetings + (TextToolsKt.isNullOrEmpty(userName) ? "" : " " + userName) + ",";
        }
    }

    class BannerViewHolder extends RecyclableViewHolder<StartPageStandardViewModel> {

        @BindView(R.id.item_header)        TextView         mHeader;
        @BindView(R.id.item_title)         TextView         mTitle;
        @BindView(R.id.item_text)          TextView         mText;
        @BindView(R.id.item_image)         NetworkImageView mNetworkImageView;

        BannerViewHolder(View itemView) {
            super(itemView);

            // Requires the root of item_banner_standard to have a background drawable; its alpha
            // is set once per holder, not on every bind.
            itemView.getBackground().setAlpha(BACKGROUND_TRANSPARENCY);
        }

        @Override
        public void bind(StartPageStandardViewModel viewModel) {
            mHeader.setText(viewModel.getHeader());

            // Null or empty title and text hide their views and non-empty ones show them again,
            // since a recycled holder may still have them hidden from an earlier item.
            if (TextToolsKt.isNullOrEmpty(viewModel.getTitle())) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(viewModel.getTitle());
            }

            if (TextToolsKt.isNullOrEmpty(viewModel.getText())) {
                mText.setVisibility(View.GONE);
            } else {
                mText.setVisibility(View.VISIBLE);
                mText.setText(viewModel.getText());
            }

            mNetworkImageView.loadImage(viewModel.getImageUrl(), isFirstBinding(), null);

            itemView.setOnClickListener(view -> {

                // Finds the banner's ordinal among banner rows at click time: indexOf gives the
                // first item equal to viewModel, then the rows from index 1 up to it, excluding
                // it, that have this holder's type are counted. For rows [greeting, banner,
                // banner, category, banner], clicking index 4 counts indexes 1 and 2, giving 2;
                // clicking index 1 gives 0.
                int navigationViewPosition = mItems.indexOf(viewModel);
                int actualBannerPosition = 0;

                for (int i = 1; i < navigationViewPosition; i++) {
                    // The unqualified getItemViewType() is this holder's own type, BANNER for any
                    // bound banner, while the qualified call reads the adapter's type for row i.
                    if (StartPageAdapter.this.getItemViewType(i) == getItemViewType())
                        actualBannerPosition++;
                }

                // Sends the navigation id with the banner's text as the name, not its header or
                // title.
                mItemClickListener.onBannerItemClicked(viewModel.getNavigationId(), viewModel.getText(), actualBannerPosition);
            });
        }
    }

    class CategoriesTitleViewHolder extends RecyclableViewHolder<StartPageCategoriesTitleViewModel> {

        @BindView(R.id.item_view)         TextView mCategoriesTitle;

        CategoriesTitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(StartPageCategoriesTitleViewModel viewModel) {
            mCategoriesTitle.setText(viewModel.getTitle());
        }
    }

    class CategoriesViewHolder extends RecyclableViewHolder<StartPageCategoriesViewModel> {

        @BindView(R.id.item_title)         TextView mTitle;
        @BindView(R.id.item_image)         NetworkImageView mNetworkImageView;

        CategoriesViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(StartPageCategoriesViewModel viewModel) {
            mNetworkImageView.loadImage(viewModel.getImageUrl(), isFirstBinding(), null);
            mTitle.setText(viewModel.getTitle());
            // Clicks send the navigation id with the category title as the name.
            itemView.setOnClickListener(view -> mItemClickListener.onCategoryBannerClicked(viewModel.getNavigationId(), viewModel.getTitle()));
        }
    }

    class SliderViewHolder extends RecyclableViewHolder<StartPageProductsViewModel> {

        @BindView(R.id.product_slider) SliderWidget mSliderWidget;

        SliderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(StartPageProductsViewModel viewModel) {
            mSliderWidget.setHeadline(viewModel.getTitle());
            mSliderWidget.setProducts(viewModel.getRecommendationList());
            // The slider reports the recommendation and its position inside the slider; the view
            // model's slider index is passed to the listener alongside them.
            mSliderWidget.setOnItemClickListener((recommendation, position) -> mItemClickListener.onRecommendationClicked(recommendation, position, viewModel.getSliderIndex()));
        }
    }
}
