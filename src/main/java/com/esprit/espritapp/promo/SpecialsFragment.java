/*
 * Shows special offers in one of three modes, chosen once in onCreateView: a detail view when
 * detailId is set, a list when the local content repository holds SPECIAL objects, or a sorry
 * message otherwise. The list adapter asks the injected SpecialsService whether each offer was
 * viewed, and shows or hides an indicator to match. Tapping a row marks the offer viewed and
 * navigates through MainActivity to a specials URI carrying that id. The detail view fills
 * optional texts and a copyable code, plus a barcode image that appears only after it loads.
 * detailId must be assigned before onCreateView runs to get the detail mode.
 */
package com.esprit.espritapp.promo;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.data.image.ImageConfig;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.model.AppContentType;
import com.esprit.espritapp.domain.model.ContentObject;
import com.esprit.espritapp.domain.model.ContentObjectHolder;
import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.presentation.utils.Utils;
import com.esprit.espritapp.widgets.LetterSpacingButton;
import com.esprit.espritapp.widgets.LetterSpacingTextView;
import com.esprit.espritapp.widgets.Spacing;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Relies on inherited fields: activity and context are assigned in onCreateView, while mRootView,
 * mContentRepository, mAnalytics and mImageLoader are read throughout.
 */
public class SpecialsFragment extends AbstractFragment
{
    /**
     * Pattern the raw start and end date strings are parsed with; dateListFormater is the pattern
     * they are shown in, so an eight-digit day-month-year value becomes a dotted one.
     */
    private final static String dateParser =    "ddMMyyyy";
    private final static String dateListFormater =    "dd.MM.yyyy";
    /**
     * Filled with String.format using the item's special id, then passed through
     * DevSettings.getBackendUrl before the barcode image is loaded.
     */
    private final static String BARCODE_URL = "https://cdn.shop.example/v4/specialsBarcodes/%s.jpg";

    /**
     * Id of the special to show in detail. When null, the fragment shows the list or the sorry
     * message, and the analytics page name changes to match.
     */
    public String detailId;

    /**
     * Assigned by App.getAppComponent().inject(this) in onCreateView, so it is null before that
     * call; the adapter and click listener use it to track viewed offers.
     */
    @Inject
    SpecialsService mSpecialsService;

    public SpecialsFragment()
    {
        Timber.d("SpecialsFragment()");
    }

    // lifecycle
    // ---------------------------------------------------------------------------------------------
    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Timber.d("onCreateView: id=" + detailId);
        // activity and context are stored first because the touch listener, showList and
        // showCopyCodeDialog read them later.
        activity = getActivity();
        context = activity.getBaseContext();

        // Injection must happen before showList builds its adapter, since getView and the click
        // listener read mSpecialsService.
        App.getAppComponent().inject(this);

        mRootView = inflater.inflate(R.layout.fragment_specials, container, false);
        // Returning true consumes touches that reach the root view after the keyboard is hidden.
        mRootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                Timber.d("onTouch: ");
                hideKeyboard(activity);
                return true;
            }
        });

        configureHeader();

        // Use local data for display
        ContentObjectHolder content = mContentRepository.getContent(AppContentType.SPECIAL);

        // detailId wins even when the holder is empty; whatever getById returns goes to
        // showDetails, and a null item leaves only the empty details container visible.
        if (detailId != null)
        {
            showDetails(content.getById(detailId));
        }
        else if (content.hasObjects())
        {
            showList();
        }
        else
        {
            showSorry();
        }

        return mRootView;
    }


    @Override
    public void onStop()
    {
        Timber.d("onStop");
        // Clears the analytics content id each time the fragment stops.
        analyticsResetContentId();
        super.onStop();
    }


    @Override
    public void onBackStackChanged()
    {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");
        // Re-tags the page on every back stack change, so returning to this fragment sets its page
        // name again.
        webtrekkTrackPage();
    }


    // handle navigation
    // ---------------------------------------------------------------------------------------------
    private void webtrekkTrackPage()
    {
        // Detail pages get the special's id appended, while the list and sorry views share the
        // account-level page name.
        if (detailId != null)
            mAnalytics.setPageName(".specials." + detailId);
        else
            mAnalytics.setPageName(".myaccount.specials");
    }


    // prepare View
    // ---------------------------------------------------------------------------------------------
    private void showSorry()
    {
        // Show "sorry" message
        mRootView.findViewById(R.id.rl_specials_sorry).setVisibility(View.VISIBLE);
        LetterSpacingTextView title = mRootView.findViewById(R.id.tv_specials_sorry_title);
        title.setSpacing(Spacing.MEDIUM);
        LetterSpacingTextView info = mRootView.findViewById(R.id.tv_specials_sorry_info);
        info.setSpacing(Spacing.SMALL);
    }


    private void showList()
    {
        ContentObjectHolder content = mContentRepository.getContent(AppContentType.SPECIAL);
        final List<ContentObject> items = new LinkedList<>();

        // Each object gets its id written back from the holder's key, because the click listener
        // and the viewed indicator both rely on item.getId().
        for (String id : content.getIdList())
        {
            ContentObject item = content.getById(id);
            item.setId(id);
            items.add(item);
        }

        ListView listView = mRootView.findViewById(R.id.lv_specials_list);
        listView.setVisibility(View.VISIBLE);

        // Created empty and filled by the Runnable at the end of this method; rows are recycled
        // through the Holder stored as the view tag.
        final ArrayAdapter listAdapter = new ArrayAdapter<ContentObject>(getActivity(), R.layout.row_specials)
        {
            class Holder
            {
                TextView info;
                TextView valid;
                ImageView icon;
                View indicator;
                LetterSpacingTextView title;
            }


            @Override
            public View getView(int position, View view, ViewGroup parent)
            {
                Holder holder;
                // A row is inflated only when the ListView has no view to recycle; the Holder
                // caches the child lookups so recycled rows skip findViewById.
                if (view == null)
                {
                    view = getActivity().getLayoutInflater().inflate(R.layout.row_specials, parent, false);
                    holder = new Holder();
                    holder.indicator = view.findViewById(R.id.v_specials_detail_indicator);
                    holder.icon = view.findViewById(R.id.iv_specials_item_icon);
                    holder.title = view.findViewById(R.id.tv_specials_item_title);
                    holder.title.setSpacing(Spacing.SMALL);
                    holder.info = view.findViewById(R.id.tv_specials_item_info);
                    holder.valid = view.findViewById(R.id.tv_specials_item_valid);
                    view.setTag(holder);
                }
                else
                {
                    holder = (Holder) view.getTag();
                }

                ContentObject item = getItem(position);
                Timber.d("item: " + item);
                // hide the indicator once the offer has been viewed
                holder.indicator.setVisibility(mSpecialsService.isSpecialOfferAlreadyViewed(item.getId()) ? View.INVISIBLE : View.VISIBLE);
                holder.title.setText(item.getTitle(), TextView.BufferType.SPANNABLE);
                holder.info.setText(item.getShortText());
                // Check whether offer is valid only at given date or over a given time period

                if(item.getStartDate().equals(item.getEndDate()))
                {
                    // Reached when the start and end strings are equal, meaning a one-day offer;
                    // one reformatted date goes into the valid_on string with the "on" label.
                    String validAt = Utils.formatDate(item.getStartDate(), dateParser, dateListFormater);
                    String validSpecial = getString(R.string.specials_text_cellDateOn);
                    holder.valid.setText(getString(R.string.valid_on, validSpecial, validAt));
                }
                else
                {
                    // Period offer: both ends are reformatted and combined with their from and to
                    // labels into the valid_dates string.
                    String validFrom = Utils.formatDate(item.getStartDate(), dateParser, dateListFormater);
                    String validTo = Utils.formatDate(item.getEndDate(), dateParser, dateListFormater);
                    String validFromText = getString(R.string.specials_text_cellDateFrom);
                    String validToText = getString(R.string.specials_text_cellDateTo);

                    holder.valid.setText(getString(R.string.valid_dates, validFromText, validFrom, validToText, validTo));
                }

                loadIcon(holder.icon, item.getUrlImageSmall());
                return view;
            }

            private void loadIcon(ImageView view, String iconUrl)
            {
                // Items without a small image URL show the bundled no-specials drawable, which
                // also replaces any image left in a recycled row.
                if (iconUrl == null)
                {
                    view.setImageResource(R.drawable.icon_nospecials);
                }
                else
                {
                    loadImage(view, iconUrl);
                }
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Open specials details fragment
                String specialId = items.get(position).getId();

                // Passed with the navigation request so the handler receives where the action came
                // from.
                Map<String, String> params = new HashMap<>();
                params.put("origin", "specials");

                // navigate
                String uri = "esprit://specials?id=" + specialId;
                ((MainActivity) getActivity()).handleNavigationAction(uri, params);

                // set special as viewed
                if (!mSpecialsService.isSpecialOfferAlreadyViewed(specialId))
                {
                    // Only unviewed offers are marked, so repeated taps do not notify again. The
                    // adapter refresh then hides this row's indicator because getView asks the
                    // service afresh.
                    mSpecialsService.notifySpecialOfferViewed(specialId);
                    // update list
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            listAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        listView.setAdapter(listAdapter);

        // fill with local data
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Clear then addAll leaves the adapter with exactly the items list, in the same
                // order, so the click listener's position indexes the same offer.
                listAdapter.clear();
                listAdapter.addAll(items);
                listAdapter.notifyDataSetChanged();
            }
        });
    }


    private void showDetails(final ContentObject item)
    {
        // The container is shown before the null check, so a missing item leaves an empty details
        // layout rather than the sorry view.
        mRootView.findViewById(R.id.ll_specials_details).setVisibility(View.VISIBLE);
        Timber.d("the special details: " + item);
        if (item == null) return;

        // header
        int fontColor = getResources().getColor(R.color.codeBoxBackground);
        // The codeBoxBackground color serves both as the detail header text color and as the code
        // box background, with codeBoxText as the code's text color.
        final int fontColorWhite = getResources().getColor(R.color.codeBoxText);

        // images
        @SuppressWarnings("ConstantConditions") // This can't be null
                ImageView headerImageView = mRootView.findViewById(R.id.iv_specials_details_image);
        // Without a large image URL nothing is loaded into the header view.
        if (item.getUrlImageLarge() != null)
            loadImage(headerImageView, item.getUrlImageLarge());

        // The header image acts as a link only when the item has a non-empty link, which goes
        // straight to the navigation handler.
        if (item.getLink() != null && !item.getLink().isEmpty())
        {
            headerImageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // open link
                    Map<String, String> params = new HashMap<>();
                    params.put("origin", "specials");
                    // navigate
                    ((MainActivity) getActivity()).handleNavigationAction(item.getLink(), params);
                }
            });
        }

        // hide or show texts
        LetterSpacingTextView tv;
        // Each optional text view is set to GONE when its value is null or empty, so the layout
        // collapses instead of keeping blank space.
        tv = mRootView.findViewById(R.id.tv_specials_details_title);
        if (item.getTitle() != null && !item.getTitle().isEmpty())
        {
            tv.setText(item.getTitle());
            tv.setSpacing(Spacing.SMALL);
        }
        else
        {
            tv.setVisibility(View.GONE);
        }

        tv = mRootView.findViewById(R.id.tv_specials_details_short_text);
        if (item.getShortText() != null && !item.getShortText().isEmpty())
        {
            tv.setText(item.getShortText());
            tv.setSpacing(Spacing.SMALL);
        }
        else
        {
            tv.setVisibility(View.GONE);
        }

        tv = mRootView.findViewById(R.id.tv_specials_details_detail_header);
        if (item.getDetailHeader() != null && !item.getDetailHeader().isEmpty())
        {
            tv.setTextColor(fontColor);
            tv.setText(item.getDetailHeader());
            tv.setSpacing(Spacing.SMALL);
        }
        else
        {
            tv.setVisibility(View.GONE);
        }

        tv = mRootView.findViewById(R.id.tv_specials_details_detail_subheader);
        if (item.getDetailSubHeader() != null && !item.getDetailSubHeader().isEmpty())
        {
            tv.setText(item.getDetailSubHeader());
            tv.setSpacing(Spacing.SMALL);
        }
        else
        {
            tv.setVisibility(View.GONE);
        }

        ((TextView) mRootView.findViewById(R.id.tv_specials_details_long_text)).setText(item.getLongText());

        // avoid NPEs
        if (item.getCode() == null || item.getCode().isEmpty())
            return;

        // code box
        mRootView.findViewById(R.id.ll_specials_details_optional_codebox).setVisibility(View.VISIBLE);

        // code
        tv = mRootView.findViewById(R.id.tv_specials_detail_codebox);
        // Everything from here runs only for items with a non-empty code: the code box is shown,
        // then the copy button and barcode are set up.
        tv.setBackgroundColor(fontColor);
        tv.setTextColor(fontColorWhite);
        tv.setText(item.getCode());
        tv.setSpacing(Spacing.MEDIUM);

        // copy code button
        LetterSpacingButton button = mRootView.findViewById(R.id.btn_specials_detail_copy_code);
        button.setSpacing(Spacing.SMALL);
        // A tap copies the code and shows the confirmation dialog in one step through
        // showCopyCodeDialog.
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Timber.d("Code copied: " + item.getCode());
                // show AlertDialog
                showCopyCodeDialog(item.getCode());
            }
        });
        Timber.d("BARCODE_URL: %s", BARCODE_URL);

        // barcode is only shown if loading succeeds
        loadImage(mRootView.findViewById(R.id.iv_specials_detail_barcode), DevSettings.getDevSettings().getBackendUrl(String.format(BARCODE_URL, item.getSpecialId())), new ImageLoader.ImageLoaderCallback()
        {
            @Override
            public void onSuccess()
            {
                // The barcode container stays hidden unless the image loads, so a failed load
                // leaves no empty space and onFailure has nothing to do.
                mRootView.findViewById(R.id.ll_specials_details_optional_barcode).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure()
            {

            }
        });
    }


    /**
     * Used for images whose visibility does not depend on the load result.
     */
    private void loadImage(ImageView view, String url)
    {
        loadImage(view, url, null);
    }


    private void loadImage(ImageView view, String url, ImageLoader.ImageLoaderCallback callback)
    {
        // Every image in this fragment is loaded with NO_DISK_CACHE; the callback may be null.
        ImageConfig config = new ImageConfig.Builder()
                .setTarget(view)
                .setUrl(url)
                .setCacheOptions(ImageConfig.CacheOptions.NO_DISK_CACHE)
                .setCallback(callback)
                .build();
        mImageLoader.load(config);
    }


    private void showCopyCodeDialog(String code)
    {
        Timber.d("showCopyCodeDialog: %s", BARCODE_URL);
        // The code is put on the clipboard before the dialog is built, so it stays copied even if
        // the dialog is dismissed.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("code", code);
        clipboard.setPrimaryClip(clip);

        // Captured for the positive-button lambda, which calls getActivity only when the button is
        // tapped.
        SpecialsFragment fragment = this;

        // The neutral button has no listener and only closes the dialog; the positive button
        // navigates to the shop URI with the specials origin.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.specialDetail_title_code))
                .setMessage(getString(R.string.specialDetail_description_code))
                .setNeutralButton(getString(R.string.specialDetail_button_confirm), null)
                .setPositiveButton(getString(R.string.specialDetail_button_eShop), (dialogInterface, which) ->
                {
                    // open eshop
                    Map<String, String> params = new HashMap<>();
                    params.put("origin", "specials");
                    // navigate
                    ((MainActivity) fragment.getActivity()).handleNavigationAction("esprit://shop", params);
                })
                .create();

        dialog.show();
    }
}
