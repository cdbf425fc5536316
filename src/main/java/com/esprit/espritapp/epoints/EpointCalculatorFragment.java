/*
 * Runs a two-way converter between a purchase amount and loyalty e-points. onCreateView reads the
 * conversion factor from the stored user data, wires the keypad and both displays, and starts in
 * amount mode with cleared values. Each key press goes through addDigit, addComma or
 * clearDisplays, which edit priceValue, decimalPlace and epointValue. calculate then derives the
 * other side with the shared factor, and updateDisplays writes both values through locale
 * formatters. Tapping the inactive display flips inputEpoints and clears everything, so typing
 * always starts from zero on the side being edited.
 */
package com.esprit.espritapp.epoints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.AbstractFragment;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class EpointCalculatorFragment extends AbstractFragment {

    /**
     * Integer digits are appended only while priceValue is below this, so 123 still becomes 1234
     * and later digits are dropped; the integer part tops out at four digits, at most 9989.
     */
    private static final int PRICE_VALUE_MAX = 999;

    /**
     * Fraction digits are accepted only while decimalPlace is 10 or 100, which means tenths and
     * hundredths.
     */
    private static final int PRICE_DECIMAL_MAX = 100;

    /**
     * An e-point digit is appended only while epointValue is below this, so 1234 still becomes
     * 12345 and further digits are ignored.
     */
    private static final int INPUT_EPOINT_MAX = 9999;

    @Inject
    UserStorage mUserStorage;

    private NumberFormat currencyFormatter;

    private NumberFormat ePointFormatter;

    private TextView tvEpointMessage;

    private View btnComma;

    /**
     * True while the e-point display is the one being typed into; false means the amount display
     * is.
     */
    private boolean inputEpoints;

    /**
     * E-points per unit of currency, parsed from the user's purchase2epoints value; it stays 1.0
     * when that value is null or not a number.
     */
    private float factor;

    private float priceValue = 0.0f;

    /**
     * Stays 0 until the comma is pressed. After that it is the divisor for the next fraction
     * digit, going 10, 100, then 1000, and 1000 ends fraction input.
     */
    private int decimalPlace = 0;

    private int epointValue = 0;

    private TextView tvCurrencyValue;

    private TextView tvEpointsValue;

    private TextView tv_currency_name;

    /**
     * Instantiate a new activity fragment
     */
    public EpointCalculatorFragment() {
        Timber.d("EpointCalculatorFragment()");
        // Keeps this instance across configuration changes, though onCreateView still resets the
        // mode and values each time the view is built.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run here, before onCreateView reads mUserStorage.
        getFragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        Timber.d("onCreate: ");

        activity = getActivity();
        context = activity.getBaseContext();

        mRootView = inflater.inflate(R.layout.fragment_epoint_calculator, container,
                false);

        // Touches on empty areas hide the soft keyboard, and returning true consumes them.
        mRootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Timber.d("onTouch: ");
                AbstractFragment.hideKeyboard(activity);
                return true;
            }
        });

        configureHeader();

        // Both formatters follow the app's language and country, so separators are
        // locale-specific; the amount always shows exactly two fraction digits and the e-points
        // none.
        currencyFormatter = NumberFormat.getInstance(new Locale(AppData
                .getAppData().getLang(), AppData.getAppData().getCountry()));
        currencyFormatter.setMaximumFractionDigits(2);
        currencyFormatter.setMinimumFractionDigits(2);

        ePointFormatter = NumberFormat.getInstance(new Locale(AppData
                .getAppData().getLang(), AppData.getAppData().getCountry()));
        ePointFormatter.setMaximumFractionDigits(0);
        ePointFormatter.setMinimumFractionDigits(0);

        tvEpointMessage = mRootView.findViewById(R.id.tvEpointMessage);

        if (AppData.getAppData().countryData.showEpointConversationRateNotice()) {
            tvEpointMessage.setVisibility(View.VISIBLE);
        } else {
            tvEpointMessage.setVisibility(View.GONE);
        }

        btnComma = mRootView.findViewById(R.id.btn_comma);

        // The braceless if guards the whole try, so a null value skips parsing. The comma is
        // swapped for a dot because Float.parseFloat accepts only a dot, so "2,5" gives 2.5.
        factor = 1.0f;
        if (mUserStorage.getUserData().getPurchase2epoints() != null)
        try {
            factor = Float.parseFloat(mUserStorage.getUserData().getPurchase2epoints().replace(",", "."));
        } catch (NumberFormatException ex) {
            Timber.e("NumberFormatException: " + ex.getLocalizedMessage());
        }
        Timber.d("factor: " + factor);

        final RelativeLayout currencyDisplay = mRootView
                .findViewById(R.id.rl_currency_display);

        final RelativeLayout epointsDisplay = mRootView
                .findViewById(R.id.rl_epoints_display);

        View.OnClickListener displayListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a tap on the currently inactive display switches mode; tapping the active
                // one does nothing. Clearing on each switch matters because the derived side may
                // hold an odd fraction that newly typed digits would otherwise build on.
                if (inputEpoints && v.getId() == R.id.rl_currency_display) {
                    inputEpoints = false;
                    currencyDisplay
                            .setBackgroundResource(R.color.calc_display_active);
                    epointsDisplay
                            .setBackgroundResource(R.color.calc_display_inactive);
                    // In e-point mode the comma is INVISIBLE rather than GONE, so it keeps its
                    // space in the keypad while only whole numbers can be typed.
                    btnComma.setVisibility(View.VISIBLE);
                    clearDisplays();
                } else if (!inputEpoints && v.getId() == R.id.rl_epoints_display) {
                    inputEpoints = true;
                    epointsDisplay
                            .setBackgroundResource(R.color.calc_display_active);
                    currencyDisplay
                            .setBackgroundResource(R.color.calc_display_inactive);
                    btnComma.setVisibility(View.INVISIBLE);
                    clearDisplays();
                }
            }
        };

        currencyDisplay.setOnClickListener(displayListener);
        epointsDisplay.setOnClickListener(displayListener);

        tvCurrencyValue = mRootView.findViewById(R.id.tv_currency_value);
        tvEpointsValue = mRootView.findViewById(R.id.tv_epoints_value);
        tv_currency_name = mRootView.findViewById(R.id.tv_currency_name);

        String currency = mUserStorage.getUserData().getCurrencySymbol();

        // CNY is shown as RMB; every other symbol is shown as stored.
        if (currency.equals("CNY")) {
            currency = "RMB";
        }

        tv_currency_name.setText(currency);

        // One listener serves every keypad button and dispatches on the view id; an id not listed
        // falls through and does nothing.
        View.OnClickListener onClickNumberButtons = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_0:
                        addDigit('0');
                        break;
                    case R.id.btn_1:
                        addDigit('1');
                        break;
                    case R.id.btn_2:
                        addDigit('2');
                        break;
                    case R.id.btn_3:
                        addDigit('3');
                        break;
                    case R.id.btn_4:
                        addDigit('4');
                        break;
                    case R.id.btn_5:
                        addDigit('5');
                        break;
                    case R.id.btn_6:
                        addDigit('6');
                        break;
                    case R.id.btn_7:
                        addDigit('7');
                        break;
                    case R.id.btn_8:
                        addDigit('8');
                        break;
                    case R.id.btn_9:
                        addDigit('9');
                        break;
                    case R.id.btn_comma:
                        addComma();
                        break;
                    case R.id.btn_clear:
                        clearDisplays();
                        break;
                }

            }
        };

        mRootView.findViewById(R.id.btn_0).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_1).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_2).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_3).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_4).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_5).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_6).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_7).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_8).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_9).setOnClickListener(onClickNumberButtons);
        mRootView.findViewById(R.id.btn_comma).setOnClickListener(
                onClickNumberButtons);
        mRootView.findViewById(R.id.btn_clear).setOnClickListener(
                onClickNumberButtons);

        // Every new view starts in amount entry with zeroed values, since the retained fields may
        // still hold the previous entry.
        inputEpoints = false;
        clearDisplays();

        return mRootView;
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        analyticsResetContentId();
        super.onStop();
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");
        // Sets the analytics page name each time the back stack changes.
        webtrekkTrackPage();
    }

    private void webtrekkTrackPage() {
        mAnalytics.setPageName(".myaccount.epointcalculator");
    }

    private void addDigit(final char digit) {
        Timber.d("adding digit: " + digit);

        // The keypad listener only ever passes '0' to '9', so the parse succeeds for those calls
        // and the 0 fallback only acts as a guard.
        int digitValue = 0;

        try {
            digitValue = Integer.parseInt(String.valueOf(digit));
        } catch (NumberFormatException e) {
            Timber.e(e, "Error parsing digit");
        }

        Timber.d("digitValue: " + digitValue);

        if (inputEpoints) {
            // Replacing a zero value instead of multiplying it drops leading zeros, so typing 0
            // then 7 gives 7.
            if (epointValue == 0) {
                epointValue = digitValue;
            } else if (epointValue < INPUT_EPOINT_MAX) {
                epointValue = epointValue * 10 + digitValue;
            }
            Timber.d("epointValue: " + epointValue);
        } else {
            // A zero amount is handled separately so that a first digit replaces it. After the
            // comma a zero still takes fraction digits: comma then 0 adds nothing and moves
            // decimalPlace from 10 to 100, then 5 adds 5/100 to give 0.05 and decimalPlace becomes
            // 1000.
            if (priceValue == 0.0f) {
                if (decimalPlace == 0) { // first digit
                    priceValue = digitValue;
                } else if (decimalPlace <= PRICE_DECIMAL_MAX) { // .0
                    float fraction = (float) digitValue / decimalPlace;
                    Timber.d("fraction: " + fraction);
                    priceValue = priceValue + fraction;
                    decimalPlace = decimalPlace * 10;
                }
            } else {
                if (decimalPlace == 0) { // integer
                    if (priceValue < PRICE_VALUE_MAX) {
                        priceValue = priceValue * 10 + digitValue;
                    }
                } else { // fraction
                    if (decimalPlace <= PRICE_DECIMAL_MAX) {
                        float fraction = (float) digitValue / decimalPlace;
                        Timber.d("fraction: " + fraction);
                        priceValue = priceValue + fraction;
                        decimalPlace = decimalPlace * 10;
                    }
                }
            }

            Timber.d("priceValue: " + priceValue);
            Timber.d("decimalPlace: " + decimalPlace);
        }
        calculate();
    }

    private void addComma() {
        // The comma only matters in amount mode, and only the first press sets decimalPlace;
        // repeated presses keep the current position.
        if (!inputEpoints) {
            if (decimalPlace == 0) {
                decimalPlace = 10;
            }
        }
        Timber.d("decimalPlace: " + decimalPlace);
        calculate();
    }

    /**
     * Resets both values and the fraction position, then redraws; the mode is left as it is.
     */
    private void clearDisplays() {
        priceValue = 0.0f;
        epointValue = 0;
        decimalPlace = 0;
        updateDisplays();
    }

    private void updateDisplays() {
        tvCurrencyValue.setText(currencyFormatter.format(priceValue));
        tvEpointsValue.setText(ePointFormatter.format(epointValue));
    }

    /**
     * The typed side is the source. In e-point mode the amount is epointValue / factor; otherwise
     * e-points are the amount times factor, rounded to the nearest integer. With factor 2, an
     * amount of 12.57 gives round(25.14) = 25 e-points, and 25 e-points give 12.50.
     */
    private void calculate() {
        Timber.d("value: "
                + parseValue(inputEpoints ? tvEpointsValue : tvCurrencyValue));

        if (inputEpoints) {
            Timber.d("calculating currency from epoints");
            priceValue = ((float) epointValue) / factor;
        } else {
            Timber.d("calculating epoints from currency");
            epointValue = Math.round(priceValue * factor);
        }
        updateDisplays();
    }

    /**
     * Reads a display's text as a float after swapping comma for dot. Text that still does not
     * parse, for example because it has grouping separators, yields 0; the result only feeds the
     * log line in calculate.
     */
    private float parseValue(final TextView textView) {
        float value = 0;
        try {
            value = Float.parseFloat(textView.getText().toString().replace(',',
                    '.'));
        } catch (NumberFormatException exception) {
        }
        return value;
    }

}
