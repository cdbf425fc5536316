/*
 * Shows the user's e-point balance, a message about points still missing, a short navigation list
 * and the purchase transaction history. onCreateView builds the static parts from the stored user
 * data and from the country data in AppData, then calls loadTransactions. That method registers a
 * listener on the injected TransactionsLoader and starts it with the stored credentials. The
 * transactions list gets an adapter only when the loader reports success with non-null data, so
 * until then, or after an error, it shows whatever it held before. Nav clicks go to MainActivity,
 * which must be the hosting activity.
 */
package com.esprit.espritapp.epoints;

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
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.loaders.AbstractDataLoader;
import com.esprit.espritapp.loaders.TransactionsLoader;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.models.Transaction;
import com.esprit.espritapp.models.navigation.main.MainNavItem;
import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.presentation.utils.Utils;
import com.esprit.espritapp.widgets.LetterSpacingTextView;
import com.esprit.espritapp.widgets.Spacing;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class MyEpointsFragment extends AbstractFragment {

    @Inject
    UserStorage mUserStorage;

    private ListView mTransactionsList;

    /**
     * Pattern for parsing a transaction's raw date string; dateFormaterFormat is the
     * day/month/year pattern it is rewritten into.
     */
    private static final String dateParserFormat = "yyyy-MM-dd HH:mm:ss.S";

    private static final String dateFormaterFormat = "dd/MM/yyyy";

    @Inject
    TransactionsLoader transactionsLoader;

    /**
     * Instantiate a new activity fragment
     */
    public MyEpointsFragment() {
        Timber.d("MyEpointsFragment()");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected here and again from the application component in onCreateView; both
        // happen before any injected field is read.
        getFragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        Timber.d("onCreate: ");

        activity = getActivity();
        context = activity.getBaseContext();

        // Injects a second time through the application component, reassigning the fields set in
        // onCreate.
        App.getAppComponent().inject(this);

        mRootView = inflater.inflate(R.layout.fragment_my_epoints, container, false);

        mRootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Timber.d("onTouch: ");
                AbstractFragment.hideKeyboard(activity);
                return true;
            }
        });

        configureHeader();

        final LocaleItem countryItem = AppData.getAppData().countryData;
        final String countryType = countryItem.getCountryType();

        // Without an app e-shop, side and bottom padding are removed and top padding is kept.
        if (!countryItem.isAppEshopAvailable()) {
            mRootView.setPadding(0, mRootView.getPaddingTop(), 0, 0);
        }

        LetterSpacingTextView tvCurrentText = mRootView
                .findViewById(R.id.tv_current_text);
        tvCurrentText.setSpacing(Spacing.SMALL);

        // The balance and the missing count arrive as strings and are shown raw; they are parsed
        // below only to decide visibility.
        String epoints = mUserStorage.getUserData().getEpoints();

        ((TextView) mRootView.findViewById(R.id.tv_current_value)).setText(epoints);

        String missingEpoints = mUserStorage.getUserData().getMissingEpoints();

        LetterSpacingTextView tvMissingPointsMessage = mRootView
                .findViewById(R.id.tv_missing);

        String missingType = getString(R.string.myEpoints_text_missingEPointsOnly);

        // The message format takes three arguments: the missing-only label, the raw missing count,
        // and the until-platinum label.
        tvMissingPointsMessage.setText(getString(R.string.missing_epoints,
                missingType, missingEpoints,
                getString(R.string.myEpoints_text_missingEPointsUntilPlatinum)));
        tvMissingPointsMessage.setSpacing(Spacing.SMALL);

        LetterSpacingTextView tvMissingMessage = mRootView
                .findViewById(R.id.tv_missing_message);

        int missing_epoints_int = 0;
        int epoints_int = 0;

        // An unparseable missing count silently becomes 0, while an unparseable balance is logged;
        // either way 0 counts as nothing to show for that value.
        try {
            missing_epoints_int = Integer.parseInt(missingEpoints);
        } catch (NumberFormatException exception) {

        }

        try {
            epoints_int = Integer.parseInt(epoints);
        } catch (NumberFormatException exception) {
            Timber.e(exception);
        }

        Timber.d("missing_epoints_int: " + missing_epoints_int);
        Timber.d("epoints_int: " + epoints_int);

        // The messages appear if either number is positive, so balance "120" with missing "abc"
        // still shows them. For main card type "P" only the general message is shown and the
        // missing-points line is hidden; when both numbers are 0 or unparseable, both messages are
        // hidden.
        if (missing_epoints_int > 0 || epoints_int > 0) {
            if (mUserStorage.getUserData().getMainCardType().equals("P")) {
                tvMissingPointsMessage.setVisibility(View.GONE);
                tvMissingMessage.setVisibility(View.VISIBLE);
            } else {
                tvMissingPointsMessage.setVisibility(View.VISIBLE);
                tvMissingMessage.setVisibility(View.VISIBLE);
            }
        } else {
            tvMissingPointsMessage.setVisibility(View.GONE);
            tvMissingMessage.setVisibility(View.GONE);
        }

        // NAVI LIST
        ListView naviListView = mRootView.findViewById(R.id.lv_navi);
        final MainNavItem naviItems[];
        // Country types B, C and D get only the calculator entry; every other type gets
        // convert-voucher first and calculator second. The url string is what the click handler
        // passes on.
        if (countryType.equals("B") || countryType.equals("C")
                || countryType.equals("D")) {
            naviItems = new MainNavItem[] { new MainNavItem(getText(
                    R.string.myEpoints_button_calculator).toString(),
                    "icon_calculator_s", "icon_calculator_s", null,
                    "esprit://calculator", "yes", "yes") };
        } else {
            naviItems = new MainNavItem[] {
                    new MainNavItem(getText(
                            R.string.myEpoints_button_convertVoucher)
                            .toString(), "icon_voucher_s", "icon_voucher_s",
                            null, "esprit://convertvoucher",
                            "yes", "yes"),
                    new MainNavItem(getText(
                            R.string.myEpoints_button_calculator).toString(),
                            "icon_calculator_s", "icon_calculator_s", null,
                            "esprit://calculator", "yes", "yes") };
        }

        // Row views are recycled through a holder kept in the view's tag, so the lookups and the
        // hiding of the notification view and progress bars run only when a row is first inflated.
        final ArrayAdapter<MainNavItem> naviAdapter = new ArrayAdapter<MainNavItem>(
                getActivity(), R.layout.ocm_main_nav_item, naviItems) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row;
                NaviViewHolder holder;

                if (convertView == null) {
                    row = getActivity().getLayoutInflater().inflate(
                            R.layout.ocm_main_nav_item, parent, false);

                    row.findViewById(R.id.notificationView).setVisibility(
                            View.GONE);
                    row.findViewById(R.id.notificationProgressBar)
                            .setVisibility(View.GONE);
                    row.findViewById(R.id.progressBar)
                            .setVisibility(View.GONE);

                    holder = new NaviViewHolder();
                    holder.icon = row.findViewById(R.id.itemIcon);
                    holder.text = row
                            .findViewById(R.id.itemLabel);
                    holder.text.setSpacing(Spacing.SMALL);

                    row.setTag(holder);
                } else {
                    row = convertView;
                    holder = (NaviViewHolder) row.getTag();
                }

                MainNavItem item = getItem(position);

                // ICON
                int icon = getResources().getIdentifier(item.icon, "drawable",
                        getActivity().getPackageName());
                // The icon is resolved by its drawable name through getIdentifier, which yields 0
                // when no drawable has that name.
                holder.icon.setImageResource(icon);

                holder.text.setText(item.type, TextView.BufferType.SPANNABLE);

                return row;
            }

            final class NaviViewHolder {
                ImageView icon;

                LetterSpacingTextView text;
            }
        };

        naviListView.setAdapter(naviAdapter);
        // A click passes the item's url and an event map tagged origin=epoints to
        // MainActivity.handleNavigationAction; the cast requires the fragment to be hosted by
        // MainActivity.
        naviListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view,
                    int position, long id) {

                Map<String, String> gaEventMap = new HashMap<>();
                gaEventMap.put("origin", "epoints");

                ((MainActivity) getActivity()).handleNavigationAction(
                        naviAdapter.getItem(position).url, gaEventMap);
            }
        });

        mTransactionsList = mRootView.findViewById(R.id.lv_purchases);

        loadTransactions();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");

    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        analyticsResetContentId();
        super.onStop();
    }

    /**
     * Loader release hook: dismisses any pending result of the transactions loader.
     */
    @Override
    protected void unsubscribeLoaders() {
        transactionsLoader.dismissResult();
    }

    /**
     * The listener is set before load is called so the result reaches this fragment; the name and
     * password are read from AppData on each call.
     */
    public void loadTransactions() {
        Timber.d("loadTransactions");

        String name = AppData.getAppData().getUsername();
        String password = AppData.getAppData().getPassword();

        transactionsLoader.setLoaderListener(new AbstractDataLoader.LoaderListener() {

            @Override
            public void onLoaderSuccess(Object data) {

                Timber.d("SUCCESS EVENT FIRED");

                List<Transaction> transactions = new ArrayList<>();

                // A null result leaves the list untouched. Otherwise the data is cast to a
                // transaction list and wrapped in a new adapter, which replaces any earlier one.
                if (data != null) {
                    transactions = (List<Transaction>) data;
                    Timber.d("transactions: " + transactions);

                    final ArrayAdapter<Transaction> adapter = new ArrayAdapter<Transaction>(
                            getActivity(), R.layout.row_myepoints_transactions,
                            transactions) {

                        @Override
                        public View getView(int position, View convertView,
                                ViewGroup parent) {
                            View row;
                            Holder holder;

                            // Same holder pattern as the nav list: views are found and spaced only
                            // when a row is first inflated.
                            if (convertView == null) {
                                row = getActivity().getLayoutInflater()
                                        .inflate(
                                                R.layout.row_myepoints_transactions,
                                                parent, false);

                                holder = new Holder();
                                holder.title = row
                                        .findViewById(R.id.tv_title);
                                holder.title.setSpacing(Spacing.SMALL);
                                holder.location = row
                                        .findViewById(R.id.tv_location);
                                holder.location.setSpacing(Spacing.SMALL);
                                holder.date = row
                                        .findViewById(R.id.tv_date);
                                holder.date.setSpacing(Spacing.SMALL);
                                holder.price = row
                                        .findViewById(R.id.tv_price);
                                holder.price.setSpacing(Spacing.SMALL);
                                holder.points = row
                                        .findViewById(R.id.tv_points);

                                row.setTag(holder);
                            } else {
                                row = convertView;
                                holder = (Holder) row.getTag();
                            }

                            Transaction item = getItem(position);

                            holder.title.setText(item.title,
                                    TextView.BufferType.SPANNABLE);
                            holder.location.setText(item.location,
                                    TextView.BufferType.SPANNABLE);

                            // Raw dates are rewritten from the parse pattern to day/month/year
                            // through Utils.formatDate.
                            String formatedDate = Utils.formatDate(item.date,
                                    dateParserFormat, dateFormaterFormat);

                            holder.date.setText(formatedDate,
                                    TextView.BufferType.SPANNABLE);

                            // An empty currency code leaves the symbol blank. Otherwise the code
                            // must be one Currency.getInstance knows as an ISO 4217 code, since it
                            // throws IllegalArgumentException for any other.
                            String currencySymbol = "";
                            if (item.currency.length() > 0) {
                                Currency currency = Currency
                                        .getInstance(item.currency);
                                currencySymbol = currency.getSymbol();
                            }

                            // The price line is built from the currency string resource, with the
                            // amount as the first argument and the symbol as the second.
                            holder.price
                                    .setText(
                                            getString(R.string.currency,
                                                    item.amountCurrency,
                                                    currencySymbol),
                                            TextView.BufferType.SPANNABLE);
                            // Points are shown exactly as stored, without formatting.
                            holder.points.setText(item.amountEpoints);

                            return row;
                        }

                        final class Holder {

                            LetterSpacingTextView title;

                            LetterSpacingTextView location;

                            LetterSpacingTextView date;

                            LetterSpacingTextView price;

                            TextView points;
                        }

                    };

                    mTransactionsList.setAdapter(adapter);
                    mTransactionsList
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                // Clicking a transaction only logs it.
                                @Override
                                public void onItemClick(
                                        final AdapterView<?> parent, View view,
                                        int position, long id) {
                                    Transaction transaction = adapter
                                            .getItem(position);

                                    Timber.d("transaction clicked "
                                            + transaction);
                                }
                            });
                }
            }

            @Override
            public void onLoaderError(int errorCode) {
                Timber.d("ERROR EVENT FIRED");
            }
        });

        // Starts loading; the success or error callback above decides what the list shows.
        transactionsLoader.load(name, password);

    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");
        // Sets the analytics page name each time the back stack changes.
        webtrekkTrackPage();
    }

    private void webtrekkTrackPage() {
        mAnalytics.setPageName(".myaccount.epoints");
    }

}
