/*
 * Builds and reads a shared customer data form used both for new registrations and for showing an
 * existing user's stored data, with the chosen mode kept in origin. showData fills every labelled
 * row from a User and the country and language picked by langId and countryId, and the country
 * type from LocaleData decides which rows are shown and which labels get a trailing asterisk. In
 * registration mode, changing the country spinner rebuilds the language list and calls
 * reconfigureForm, which reads the current inputs back through readMemberData and re-applies them
 * under the new country's rules. readMemberData turns the rows and the stored UserData into a flat
 * key/value map. Two birthday inputs exist: a day and month spinner pair with a fixed year for
 * types F and G, and a date picker dialog for the rest; both write the birthday field that
 * readMemberData formats.
 */
package com.esprit.espritapp.customer;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.LocaleData;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.model.User;
import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.widgets.legacy.SpinnerAdapter;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Abstract fragment used for the customer data forms
 */

public abstract class CustomerDataFragment extends AbstractFragment {

    /**
     * Date format constants
     */
    public static final String DATE_FORMAT = "ddMMyyyy";

    /**
     * Dependencies
     */
    @Inject
    UserStorage mUserStorage;

    /**
     * Saved subContent
     */
    public View sectionIdentity;
    public View sectionContact;
    public View sectionAddress;
    public View sectionFooter;

    /**
     * Country id to display name for the supported countries only; showData rebuilds it as a
     * LinkedHashMap sorted by name, and the registration country listener tests membership here to
     * pick the account country and first language.
     */
    public Map<String, String> supportedCountryArray = new HashMap<String, String>();
    /**
     * Country id to display name for every country LocaleData knows, re-sorted by name so the
     * country spinner lists them alphabetically.
     */
    public Map<String, String> otherCountryArray = new HashMap<String, String>();
    /**
     * Language id to display name for the current countryId, rebuilt by setupLanguageSpinner as a
     * HashMap, so options follow hash order rather than name order.
     */
    public Map<String, String> languageArray = new HashMap<String, String>();
    /**
     * Must be set together with countryId before showData runs, because showData looks up the
     * LocaleItem for this pair first; registration listeners then overwrite it.
     */
    public String langId = "";
    /**
     * Country of residence; in registration it is replaced by the key of each country chosen in
     * the spinner.
     */
    public String countryId = "";
    /**
     * Month and day spinners of the F/G birthday row, assigned in initBirthdayRowAsia; the month
     * listener swaps the day spinner's adapter when the month length changes.
     */
    Spinner monthSpinner = null;
    Spinner daySpinner = null;
    /**
     * Replaced by the month listener with an adapter over the refilled list_day, so the day
     * spinner always offers exactly the days of the chosen month.
     */
    SpinnerAdapter<String> dayAdapter = null;
    /**
     * Two-digit day labels "01" to "29", "30" or "31"; its index plus one is the day number the
     * day listener uses.
     */
    List<String> list_day = new ArrayList<String>();
    /**
     * Filled in parallel with countryListItems from the same sorted entries, so position i of the
     * country spinner maps to countryListKeys.get(i).
     */
    private final List<String> countryListKeys = new ArrayList<String>();
    private final List<String> countryListItems = new ArrayList<String>();
    /**
     * Replaced with new lists on each setupLanguageSpinner call; the language listener reads the
     * fields when it runs, so it always sees the lists built for the latest country.
     */
    private List<String> langListKeys = new ArrayList<String>();
    private List<String> langListItems = new ArrayList<String>();
    /**
     * Assigned from initSpinnerRow in registration mode; the country listener puts a fresh adapter
     * on it after the language lists are rebuilt, so it has to be set before that listener runs.
     */
    private Spinner langSpinner;

    /**
     * Spinner position of the salutation as text: "0" is the choose placeholder, "1" male and "2"
     * female.
     */
    private String genderId = "";
    private String langName = "";
    /**
     * Account country sent as country_account_future; equals the residence country when it is
     * supported and "IE" otherwise.
     */
    private String countryAccountId = "";
    private String countryName = "";

    /**
     * Birthday chosen by the user, null until either picker sets it; readMemberData writes a null
     * birthday in registration while it is still null.
     */
    private Date birthday = null;
    /**
     * Working date of the F/G spinner pair; only its month and day are used, always rebuilt in the
     * fixed year.
     */
    private Date selectedDate = new Date();

    /**
     * Modes:
     * registration: when the view is used for registration
     * anything else: the view shows existing user data
     */
    private String origin = "";

    /**
     * Length limits for the form fields, available to subclasses; MOBILE_MIN is the only lower
     * bound.
     */
    protected static final int LAST_NAME_MAX = 30;
    protected static final int TITLE_MAX = 20;
    protected static final int EMAIL_MAX = 50;
    protected static final int ADDRESS_MAX = 50;
    protected static final int ADDRESS_SECONDARY_MAX = 50;
    protected static final int ZIP_MAX = 10;
    protected static final int CITY_MAX = 30;
    protected static final int PHONE_MAX = 27;
    protected static final int MOBILE_MIN = 5;
    protected static final int MOBILE_MAX = 27;
    protected static final int ADDRESS_B_MAX = 100;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before any view code, because readMemberData reads
        // mUserStorage.
        getFragmentComponent().inject(this);
    }

    /**
     * Marks one row as invalid: the row found under fieldId must contain a tv_error view, which
     * gets the message and becomes visible, and whichever of et_value or sp_value exists gets the
     * error background.
     */
    public void showError(View v, int fieldId, int errorMsgId) {
        View fieldLayout = v.findViewById(fieldId);

        TextView errorMsg = fieldLayout.findViewById(R.id.tv_error);
        errorMsg.setText(getString(errorMsgId));
        errorMsg.setVisibility(View.VISIBLE);

        EditText et = fieldLayout.findViewById(R.id.et_value);
        if(et != null) {
            et.setBackgroundResource(R.drawable.rounded_edittext_error);
        }

        Spinner sp = fieldLayout.findViewById(R.id.sp_value);
        if(sp != null) {
            sp.setBackgroundResource(R.drawable.rounded_edittext_error);
        }
    }

    /**
     * Reverses showError for the same row: hides tv_error and restores the normal rounded
     * background on whichever input the row holds.
     */
    public void hideError(View v, int fieldId) {
        View fieldLayout = v.findViewById(fieldId);

        TextView errorMsg = fieldLayout.findViewById((R.id.tv_error));
        errorMsg.setVisibility(View.GONE);

        EditText et = fieldLayout.findViewById(R.id.et_value);
        if(et != null) {
            et.setBackgroundResource(R.drawable.rounded_edittext);
        }

        Spinner sp = fieldLayout.findViewById(R.id.sp_value);
        if(sp != null) {
            sp.setBackgroundResource(R.drawable.rounded_edittext);
        }
    }

    /**
     * Fills every row of the form from user, or leaves the fields for typed input when user is
     * null in registration; the non-registration branches read user without a null check, so a
     * user is required there.
     */
    protected void showData(User user, String origin) {

        this.origin = origin;

        /**
         * Get Select Data
         */


        LocaleData localeData = LocaleData.Companion.getLocaleData();
        // The LocaleItem for the current langId and countryId gives the country type that the
        // branches below test; reconfigureForm repeats this lookup after a country change.
        LocaleItem countryData = localeData.getLocaleItem(langId,countryId);
        Timber.v(" countryData: " + countryData.toString());

        // Final so the anonymous listeners below can read it; it keeps the type of the country
        // shown first, while reconfigureForm looks up the new one.
        final String countryType = countryData.getCountryType();

        /**
         * Country data
         */

        // Get all country objects and sort (alphabetical)
        for (String countryItemId : localeData.getCountryIdList()) {
            otherCountryArray.put(countryItemId, localeData.getCountryNameById(countryItemId));
        }
        // Sorted by display name with String.compareTo, so a map holding B to Belgium and A to
        // Austria comes back ordered Austria, Belgium.
        otherCountryArray = sortByComparator(otherCountryArray);

        Timber.v("otherCountryArray: " + otherCountryArray);

        // Get configured list
        for (Map.Entry<String, String> entry : otherCountryArray.entrySet()) {
            // Keys and names are appended in the same order, keeping the spinner position to
            // country id mapping aligned.
            countryListKeys.add("" + entry.getKey());
            countryListItems.add("" + entry.getValue());

            // Remembers the name of the current country so the spinner can start on it.
            if (entry.getKey().equals(countryId)) {
                countryName = entry.getValue();
            }
        }

        Timber.v("countryListKeys: " + countryListKeys);
        Timber.v("countryListItems: " + countryListItems);
        Timber.v("countryId: " + countryId);
        Timber.v("countryName: " + countryName);

        // Get all supported country objects and sort (alphabetical)
        for (String countryItemId : localeData.getSupportedCountries()) {
            supportedCountryArray.put(countryItemId, localeData.getCountryNameById(countryItemId));
        }
        supportedCountryArray = sortByComparator(supportedCountryArray);

        /**
         * Language data
         */

        setupLanguageSpinner();

        /**
         * Salutation
         */

        List<String> gender = new ArrayList<String>();

        // Populate
        gender.add(getResources().getString(R.string.form_button_choose));
        // The placeholder sits at position 0, so male is position 1 and female position 2, and
        // these positions become genderId.
        gender.add(getResources().getString(R.string.myData_picker_salutationMale));
        gender.add(getResources().getString(R.string.myData_picker_salutationFemale));

        // Only registration gets an editable salutation spinner; otherwise the stored gender is
        // shown as plain text, any value other than MALE shown as female.
        if (this.origin.equals("registration")) {
            initSpinnerRow(mRootView, R.id.ir_gender, getString(R.string.myData_title_salutation) + "*", gender, getResources().getString(R.string.form_button_choose),
                    new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String selectedGenderName = (String) parent.getItemAtPosition(position);
                            Timber.v("gender onItemSelected: selectedGenderName: " + selectedGenderName);
                            Timber.v("gender onItemSelected: position: " + position);
                            // Stores the position as a string, for example position 2 becomes "2".
                            genderId = "" + position;

                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                            Timber.v("country onNothingSelected: ");
                        }
                    });
        } else { // Disable Gender
            if (user.getGender() == User.Gender.MALE) {
                initTextRow(mRootView, R.id.ir_gender, getString(R.string.myData_title_salutation), getResources().getString(R.string.myData_picker_salutationMale));
            } else {
                initTextRow(mRootView, R.id.ir_gender, getString(R.string.myData_title_salutation), getResources().getString(R.string.myData_picker_salutationFemale));
            }
        }

        /**
         * Title
         */

        initTextRow(mRootView, R.id.ir_title, getString(R.string.myData_title_nameTitle), user != null ? user.getTitle() : null);


        /**
         * Firstname
         */
        if (this.origin.equals("registration")) {
            initTextRow(mRootView, R.id.ir_firstname, getString(R.string.myData_title_firstname) + "*", user != null ? user.getFirstName() : null);
        } else {
            initTextRow(mRootView, R.id.ir_firstname, getString(R.string.myData_title_firstname), user != null ? user.getFirstName() : null);
        }

        /**
         * Surname
         */

        initTextRow(mRootView, R.id.ir_surname, getString(R.string.myData_title_lastname) + "*", user != null ? user.getLastName() : null);


        /**
         * Country select / Setup dependencies
         */

        if (this.origin.equals("registration")) {
            // Starts the spinner on countryName; the listener then recomputes the account country,
            // the language list and the country-dependent rows for each selection.
            initSpinnerRow(mRootView, R.id.ir_country, getString(R.string.myData_title_country) + "*", countryListItems, countryName,
                    new AdapterView.OnItemSelectedListener() {

                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String selectedCountryName = (String) parent.getItemAtPosition(position);
                            Timber.v("country onItemSelected: selectedCountryName: " + selectedCountryName);
                            // Works because countryListItems and countryListKeys share their
                            // order; position 0 maps to the first country by name.
                            countryId = countryListKeys.get(position);
                            Timber.v("country onItemSelected: countryId: " + countryId);


                            Timber.v("country onItemSelected: supportedCountryArray: " + supportedCountryArray);
                            // Supported countries keep their own id as account country and take
                            // their first configured language; any other country falls back to
                            // account "IE" and language "en".
                            if (supportedCountryArray.containsKey(countryId)) {
                                Timber.v("country onItemSelected: is supported country");
                                countryAccountId = countryId;
                                langId = localeData.getFirstLanguageForCountry(countryId);
                            } else {
                                Timber.v("country onItemSelected: is NOT a supported country");
                                countryAccountId = "IE";
                                langId = "en";
                            }

                            Timber.v("country onItemSelected: countryAccountId: " + countryAccountId);

                            // Rebuilds langListKeys and langListItems for the new countryId and
                            // sets langName from the new langId, then the new adapter shows them.
                            setupLanguageSpinner();
                            SpinnerAdapter<String> langSpinnerAdapter = new SpinnerAdapter<String>(langSpinner, langListItems);
                            langSpinner.setAdapter(langSpinnerAdapter);
                            // Runs after langId has been updated, so reconfigureForm looks up the
                            // LocaleItem for the new country and language pair.
                            reconfigureForm(); // Refresh dependent stuff when changing country
                        }

                        public void onNothingSelected(AdapterView<?> parent) {

                            Timber.v("country onNothingSelected: ");

                        }
                    });

            Timber.v("Configuring Form for countryId: " + countryId);
        } else { // Disable Country dropdown
            String countryNameV = "";

            if (supportedCountryArray.containsKey(countryId)) {
                // Resolves the name from a string resource named "country_" plus the stored
                // account country; countries outside the supported set take their name from
                // LocaleData instead.
                int countryStringId = getResources().getIdentifier("country_" + user.getCountryAccount(), "string", activity.getPackageName());
                countryNameV = getResources().getString(countryStringId);
            } else {
                countryNameV = localeData.getCountryNameById(user.getCountryAccount());
            }

            initTextRow(mRootView, R.id.ir_country, getString(R.string.myData_title_country), countryNameV);
            // The row gets its text but stays hidden outside registration.
            mRootView.findViewById(R.id.ir_country).setVisibility(View.GONE);
        }

        /**
         * Language select
         */

        if (this.origin.equals("registration")) {
            // Starts on langName, which setupLanguageSpinner set for the current langId.
            langSpinner = initSpinnerRow(mRootView, R.id.ir_lang, getString(R.string.myData_title_language) + "*", langListItems, langName,
                    new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String selectedLanguageName = (String) parent.getItemAtPosition(position);
                            Timber.v("lang onItemSelected:  selectedCountryName: " + selectedLanguageName);
                            // Position maps into langListKeys, the list built alongside
                            // langListItems in the same iteration.
                            langId = langListKeys.get(position);
                            Timber.v("lang onItemSelected:  langId: " + langId);
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                            Timber.v("lang onNothingSelected: ");
                        }
                    });

        } else {  // Disable Language dropdown
            String langNameV = "";
            if (user != null) {
                // Looks up the string resource "language_name_" plus the stored language id;
                // without a user the row is left empty.
                int languageStringId = getResources().getIdentifier("language_name_" + user.getLang(), "string", activity.getPackageName());
                langNameV = getResources().getString(languageStringId);
            }

            initTextRow(mRootView, R.id.ir_lang, getString(R.string.myData_title_language), langNameV);
        }

        /**
         * Date of Birth
         */

        if (this.origin.equals("registration")) {

            // Both birthday rows are set up, and only one is shown depending on the country type,
            // so reconfigureForm can switch between them later without rebuilding either.
            final View dob_europe = mRootView.findViewById(R.id.ir_date_of_birth);
            final View dob_asia = mRootView.findViewById(R.id.ir_date_of_birth_asia);

            // Without a user the choose label is passed; the picker row shows it on its button,
            // while the spinner row does not use it.
            String birthdayStr = (user != null ? user.getBirthdayFormatted() : getResources().getString(R.string.form_button_choose));

            initBirthdayRowAsia(mRootView, R.id.ir_date_of_birth_asia, birthdayStr);
            initBirthdayRow(mRootView, R.id.ir_date_of_birth, birthdayStr);

            // Types F and G use the day and month spinner pair; every other type uses the date
            // picker button.
            if (countryType.equals("F") || countryType.equals("G")) {
                dob_europe.setVisibility(View.GONE);
                dob_asia.setVisibility(View.VISIBLE);
            } else {
                dob_europe.setVisibility(View.VISIBLE);
                dob_asia.setVisibility(View.GONE);
            }
        } else { // Not registration mode: show the stored birthday as text

            Timber.v("userData.birthday: " + user.getBirthday());
            String birthdayStr = "";

            // A missing or empty stored birthday leaves the row blank.
            if (user.getBirthday() != null && !user.getBirthday().equals("")) {
                Date tmpBirthday = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

                try {
                    // Stored birthdays use DATE_FORMAT, so "05031985" parses to 5 March 1985; on a
                    // parse failure tmpBirthday keeps the current date.
                    tmpBirthday = sdf.parse(user.getBirthday());
                } catch (Exception e) {
                    Timber.e(e);
                }

                Timber.v("tmpBirthday: " + tmpBirthday);
                java.text.DateFormat format = android.text.format.DateFormat.getDateFormat(context);
                // Types F and G show only a standalone short month and two-digit day, for example
                // "Mar 05" in an English locale, while other types use the device's short date
                // format with the year.
                java.text.DateFormat monthDayFormat = new SimpleDateFormat("LLL dd");

                if (countryType.equals("F") || countryType.equals("G")) {
                    birthdayStr = monthDayFormat.format(tmpBirthday);
                } else {
                    birthdayStr = format.format(tmpBirthday);
                }
            }

            Timber.v("birthday_formatted: " + birthdayStr);
            initTextRow(mRootView, R.id.ir_date_of_birth, getString(R.string.myData_title_birthday), birthdayStr);
        }
        /**
         * Street
         */

        if (countryType.equals("F") || countryType.equals("G")) {
            // For types F and G street, postcode and city carry no asterisk; for every other type
            // they do.
            initTextRow(mRootView, R.id.ir_street, getString(R.string.myData_title_address1), user != null ? user.getAddress1() : null);   // no star
        } else {
            initTextRow(mRootView, R.id.ir_street, getString(R.string.myData_title_address1) + "*", user != null ? user.getAddress1() : null);
        }

        /**
         * City / Postcode
         */

        if (countryType.equals("F") || countryType.equals("G")) {
            initTextRow(mRootView, R.id.ir_postcode, getString(R.string.myData_title_zipCode), user != null ? user.getZip() : null);    // no star
            initTextRow(mRootView, R.id.ir_town, getString(R.string.myData_title_city), user != null ? user.getCity() : null); // no star
        } else {
            initTextRow(mRootView, R.id.ir_postcode, getString(R.string.myData_title_zipCode) + "*", user != null ? user.getZip() : null);
            initTextRow(mRootView, R.id.ir_town, getString(R.string.myData_title_city) + "*", user != null ? user.getCity() : null);
        }

        /**
         * Address 1b
         */

        View street_2 = mRootView.findViewById(R.id.ir_street_2);

        // The secondary street row is only filled and shown for types F and G.
        if (countryType.equals("F") || countryType.equals("G")) {
            initTextRow(mRootView, R.id.ir_street_2, getString(R.string.myData_title_address1b), user != null ? user.getAddress1b() : null);
            street_2.setVisibility(View.VISIBLE);
        } else {
            street_2.setVisibility(View.GONE);
        }

        /**
         * Address 2
         */

        initTextRow(mRootView, R.id.ir_additionaladdress, getString(R.string.myData_title_address2), user != null ? user.getAddress2() : null); // no star


        /**
         * Mobile / Phone
         */

        if (countryType.equals("F") || countryType.equals("G")) {
            initTextRow(mRootView, R.id.ir_mobile_phone, getString(R.string.myData_title_mobile) + "*", user != null ? user.getMobile() : null);
        } else {
            initTextRow(mRootView, R.id.ir_mobile_phone, getString(R.string.myData_title_mobile), user != null ? user.getMobile() : null); // no star
        }


        // Only the lowercase type "x" gets an asterisk on the phone label.
        if (countryType.equals("x")) {
            initTextRow(mRootView, R.id.ir_phone, getString(R.string.myData_title_phone) + "*", user != null ? user.getPhone() : null);
        } else { // Optional
            initTextRow(mRootView, R.id.ir_phone, getString(R.string.myData_title_phone), user != null ? user.getPhone() : null);
        }

        /**
         * Email
         */

        if (countryType.equals("X") || countryType.equals("Y")) {
            // Types X and Y show email without an asterisk; all other types mark it.
            initTextRow(mRootView, R.id.ir_email, getString(R.string.myData_title_email), user != null ? user.getEmail() : null);  // no star
        } else {
            initTextRow(mRootView, R.id.ir_email, getString(R.string.myData_title_email) + "*", user != null ? user.getEmail() : null);
        }

        // The confirmation row exists only in registration and starts with the same stored email
        // as the email row.
        View email_confirm = mRootView.findViewById(R.id.ir_email_confirm);
        if (this.origin.equals("registration")) {
            email_confirm.setVisibility(View.VISIBLE);

            if (countryType.equals("X") || countryType.equals("Y")) {
                initTextRow(mRootView, R.id.ir_email_confirm, getString(R.string.myData_title_repeatEmail), user != null ? user.getEmail() : null); // no star
            } else {
                initTextRow(mRootView, R.id.ir_email_confirm, getString(R.string.myData_title_repeatEmail) + "*", user != null ? user.getEmail() : null);
            }
        } else {
            email_confirm.setVisibility(View.GONE);
        }
        /**
         * Newsletter
         */

        boolean newsletterValue = false;
        // The checkbox starts ticked only for a logged-in user whose newsletter value is exactly
        // "1".
        if (AppData.getAppData().isLoggedIn() && user.getNewsletter().equals("1")) {    // Activated only if logged in
            newsletterValue = true;
        }

        initSwitchRow(mRootView, R.id.ir_newsletter, R.string.myData_title_newsletter, newsletterValue);

        View newsletter = mRootView.findViewById(R.id.ir_newsletter);
        // The newsletter row is shown only for Asia-Pacific locale items, matching readMemberData,
        // which sends "0" for all others.
        if (countryData.isAsiaPacific())
        {
            newsletter.setVisibility(View.VISIBLE);
        } else {
            newsletter.setVisibility(View.GONE);
        }
    }

    //Sort country

    private static Map<String, String> sortByComparator(Map<String, String> unsortMap) {

        // Copies the entries into a list so they can be sorted; values must be non-null because
        // compareTo is called on them.
        List<Map.Entry<String, String>> list = new LinkedList<Map.Entry<String, String>>(unsortMap.entrySet());

        // Sorting the list based on values
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                // Plain String comparison, so it is case-sensitive and not locale-aware.
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        // A LinkedHashMap keeps the sorted order during iteration, which a HashMap would lose.
        Map<String, String> sortedMap = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    /**
     * Rebuilds the language lists and languageArray for the current countryId and sets langName
     * for the current langId.
     */
    private void setupLanguageSpinner() {
        LocaleData localeData = LocaleData.Companion.getLocaleData();

        /**
         * Language
         */

        langListKeys = new ArrayList<String>();
        // Fresh lists rather than clearing the old ones, so a previous adapter keeps its own list.
        langListItems = new ArrayList<String>();

        // Each id needs a matching "language_name_" string resource for the lookup below.
        List<String> languages = localeData.getLanguageIdListForCountry(countryId);
        Timber.v("languages: " + languages.toString());

        // Get all language objects for a country

        languageArray = new HashMap<String, String>();

        // This loop variable hides the langId field only inside this loop; the match below
        // compares against the field.
        for (String langId : languages) {
            int languageStringId = getResources().getIdentifier("language_name_" + langId, "string", activity.getPackageName());
            String languageName = getResources().getString(languageStringId);

            languageArray.put(langId, languageName);
        }

        // Get configured list
        for (Map.Entry<String, String> entry : languageArray.entrySet()) {
            // Keys and names are appended together so spinner positions map to language ids.
            langListKeys.add("" + entry.getKey());
            langListItems.add("" + entry.getValue());

            // langName stays at its previous value when langId is not among this country's
            // languages.
            if (entry.getKey().equals(langId)) {
                langName = entry.getValue();
            }
        }

        Timber.v("langListKeys: " + langListKeys);
        Timber.v("langListItems: " + langListItems);
    }

    /**
     * Labels the row, puts the items into a SpinnerAdapter on the row's sp_value spinner, selects
     * selectedName and attaches the optional listener, returning the spinner so callers can keep
     * it.
     */
    public Spinner initSpinnerRow(View root, int id, String txLabel, List<String> Items, String selectedName, AdapterView.OnItemSelectedListener callback) {
        View fieldLayout = root.findViewById(id);

        TextView tv = fieldLayout.findViewById(R.id.tv_key);
        tv.setText(txLabel);

        // Spinner element
        Spinner spinner = fieldLayout.findViewById(R.id.sp_value);

        // Getting adapter by passing the item list
        SpinnerAdapter<String> spinnerAdapter = new SpinnerAdapter<String>(spinner, Items);
        spinner.setAdapter(spinnerAdapter);

        // The selection is set before the listener is attached.
        spinner.setSelection(spinnerAdapter.getPosition(selectedName));

        // Spinner click listener
        if (callback != null) {
            spinner.setOnItemSelectedListener(callback);
        }

        return spinner;
    }


    /**
     * Shorthand that always leaves the row's EditText enabled.
     */
    public void initTextRow(View root, int id, String txLabel, String txEdit) {
        initTextRow(root, id, txLabel, txEdit, true);
    }

    /**
     * Re-applies the country-dependent rows after the country changes in registration, keeping
     * what the user already typed.
     */
    private void reconfigureForm() {
        Timber.d("reconfigureForm");

        // Reads the current inputs first, since the initTextRow calls below overwrite the same
        // fields with these values.
        Map<String, String> memberData = readMemberData();
        LocaleData localeData = LocaleData.Companion.getLocaleData();
        // Uses the langId and countryId just set by the country listener.
        LocaleItem localItem = localeData.getLocaleItem(langId,countryId);

        Timber.v(" localItem: " + localItem.toString());
        String countryType = localItem.getCountryType();

        Timber.v(" localItem: " + localItem);

        View dob_europe = mRootView.findViewById(R.id.ir_date_of_birth);
        View dob_asia = mRootView.findViewById(R.id.ir_date_of_birth_asia);

        View newsletter = mRootView.findViewById(R.id.ir_newsletter);
        // Applies the same F/G, X/Y and "x" rules as showData, this time to the rows built from
        // memberData.
        if (countryType.equals("F") || countryType.equals("G")) {
            dob_europe.setVisibility(View.GONE);
            dob_asia.setVisibility(View.VISIBLE);
        } else {
            dob_europe.setVisibility(View.VISIBLE);
            dob_asia.setVisibility(View.GONE);
        }
        if (localItem.isAsiaPacific()) {
            newsletter.setVisibility(View.VISIBLE);
        } else {
            newsletter.setVisibility(View.GONE);
        }
        /**
         * Street
         */

        if (countryType.equals("F") || countryType.equals("G")) {
            initTextRow(mRootView, R.id.ir_street, getString(R.string.myData_title_address1), memberData.get("address1"));   // no star
        } else {
            initTextRow(mRootView, R.id.ir_street, getString(R.string.myData_title_address1) + "*", memberData.get("address1"));
        }



        /**
         * City / Postcode
         */

        if (countryType.equals("F") || countryType.equals("G")) {
            initTextRow(mRootView, R.id.ir_postcode, getString(R.string.myData_title_zipCode), memberData.get("zip"));    // no star
            initTextRow(mRootView, R.id.ir_town, getString(R.string.myData_title_city), memberData.get("city")); // no star
        } else {
            initTextRow(mRootView, R.id.ir_postcode, getString(R.string.myData_title_zipCode) + "*", memberData.get("zip"));
            initTextRow(mRootView, R.id.ir_town, getString(R.string.myData_title_city) + "*", memberData.get("city"));
        }

        /**
         * Address 1b
         */

        View street_2 = mRootView.findViewById(R.id.ir_street_2);
        if (countryType.equals("F") || countryType.equals("G")) {
            // The secondary street row keeps its typed value when it becomes visible again.
            initTextRow(mRootView, R.id.ir_street_2, getString(R.string.myData_title_address1b), memberData.get("address1b"));
            street_2.setVisibility(View.VISIBLE);
        } else {
            street_2.setVisibility(View.GONE);
        }

        /**
         * Mobile / Phone
         */

        if (countryType.equals("F") || countryType.equals("G")) {
            initTextRow(mRootView, R.id.ir_mobile_phone, getString(R.string.myData_title_mobile) + "*", memberData.get("mobile"));
        } else {
            initTextRow(mRootView, R.id.ir_mobile_phone, getString(R.string.myData_title_mobile), memberData.get("mobile")); // no star
        }

        if (countryType.equals("x")) {
            initTextRow(mRootView, R.id.ir_phone, getString(R.string.myData_title_phone) + "*", memberData.get("phone"));
        } else { // Optional
            initTextRow(mRootView, R.id.ir_phone, getString(R.string.myData_title_phone), memberData.get("phone"));
        }

        /**
         * Email
         */

        if (countryType.equals("X") || countryType.equals("Y")) {
            initTextRow(mRootView, R.id.ir_email, getString(R.string.myData_title_email), memberData.get("email"));  // no star
            // Both email rows receive the value of the email row, so the confirmation field is
            // overwritten with the email entry.
            initTextRow(mRootView, R.id.ir_email_confirm, getString(R.string.myData_title_repeatEmail), memberData.get("email")); // no star
        } else {
            initTextRow(mRootView, R.id.ir_email, getString(R.string.myData_title_email) + "*", memberData.get("email"));
            initTextRow(mRootView, R.id.ir_email_confirm, getString(R.string.myData_title_repeatEmail) + "*", memberData.get("email"));
        }

    }

    /**
     * Builds the day and month spinners for types F and G; the year is fixed, so only day and
     * month are chosen.
     */
    protected void initBirthdayRowAsia(View root, int labelId, String txBtn) {

        Timber.d("birthday: " + birthday);

        final Calendar cal = Calendar.getInstance();

        // Starts from the chosen birthday, or from today when none is set yet.
        if (this.birthday != null) {
            cal.setTime(this.birthday);
            selectedDate = birthday;
        } else {
            cal.setTime(new Date());
            selectedDate = new Date();
        }

        // Zero-based month, as used by getMaxDays and getShortMonths.
        final int month = cal.get(Calendar.MONTH);
        // Fixed leap year, so that Feb 29 can be selected
        final int year = 2016;

        View row = root.findViewById(labelId);

        TextView label = row.findViewById(R.id.tv_key);
        label.setText(getString(R.string.star_post_fix_string, getString(R.string.myData_title_birthday)));


        final SimpleDateFormat sdf = new SimpleDateFormat("dd");

        // Populate day

        daySpinner = row.findViewById(R.id.sp_value_day);
        list_day = new ArrayList<String>();

        // The first day list matches the starting month, for example 30 entries when that month is
        // April.
        int daysInMonth = getMaxDays(month);
        for (int i = 1; i <= daysInMonth; i++) {
            list_day.add(String.format("%02d", i));
        }

        // The day is formatted as two digits so it matches a label in list_day, for example 7
        // becomes "07".
        String dayStr = sdf.format(selectedDate);

        dayAdapter = new SpinnerAdapter<String>(daySpinner, list_day);
        daySpinner.setAdapter(dayAdapter);

        // Kept so the listener can ignore the callback for this starting position while no
        // birthday has been chosen.
        final int initialDayPosition = dayAdapter.getPosition(dayStr);
        daySpinner.setSelection(initialDayPosition);

        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skipping this callback keeps birthday null until the user actually picks
                // something.
                if (birthday == null && position == initialDayPosition) {
                    return;
                }
                String selectedDayName = (String) parent.getItemAtPosition(position);

                Timber.v("birthday day onItemSelected: selectedDayName: " + selectedDayName);
                Timber.v("birthday day onItemSelected: position: " + position);
                Timber.v("birthday day onItemSelected: selectedDate: " + selectedDate);

                final Calendar cal = Calendar.getInstance();
                cal.setTime(selectedDate);
                int month = cal.get(Calendar.MONTH);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    // Rebuilds the date from the stored month and the picked day: position 14 with
                    // selectedDate in March gives "2016-03-15".
                    selectedDate = dateFormat.parse(year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", (position + 1)));
                } catch (ParseException e) {
                    Timber.e(e);
                }

                Timber.v("birthday day onItemSelected: selectedDate: " + selectedDate);

                // Every real selection writes birthday, which readMemberData formats later.
                birthday = selectedDate;
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Timber.v("birthday day onNothingSelected: ");
            }
        });

        // Populate month

        monthSpinner = row.findViewById(R.id.sp_value_month);
        List<String> list_month = new ArrayList<String>();

        for (int i = 1; i <= 12; i++) {
            // Short month names come from the default locale, in calendar order, so the spinner
            // position equals Calendar.MONTH.
            list_month.add(new DateFormatSymbols().getShortMonths()[i - 1]);
        }

        // Month name of the starting date, used to find the starting spinner position.
        String monthStr = new DateFormatSymbols().getShortMonths()[month];

        SpinnerAdapter<String> monthAdapter = new SpinnerAdapter<String>(monthSpinner, list_month);
        monthSpinner.setAdapter(monthAdapter);

        // Used the same way as initialDayPosition to ignore the first automatic callback while
        // birthday is null.
        final int initialMonthPosition = monthAdapter.getPosition(monthStr);
        monthSpinner.setSelection(initialMonthPosition);

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Position 0 is January, so position plus one gives the month number written into
                // the date string.
                if (birthday == null && position == initialMonthPosition) {
                    return;
                }
                String selectedMonthName = (String) parent.getItemAtPosition(position);

                Timber.v("birthday month onItemSelected: selectedMonthName: " + selectedMonthName);
                Timber.v("birthday month onItemSelected: position: " + position);

                // Example: moving from March 31 to April, position 3, gives maxDays 30.
                final int maxDays = getMaxDays(position);
                Timber.v("birthday month onItemSelected: maxDays: " + maxDays);

                final Calendar cal = Calendar.getInstance();
                cal.setTime(selectedDate);

                int day = cal.get(Calendar.DAY_OF_MONTH);
                // Clamps the kept day to the new month: day 31 becomes 30 for April, and in the
                // example the date becomes 2016-04-30.
                final int selectedDay = (day > maxDays ? maxDays : day);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                // Two-digit month and day keep the string in yyyy-MM-dd, for example "2016-04-30".
                String parseDateString = year + "-" + String.format("%02d", (position + 1)) + "-" + String.format("%02d", (selectedDay));
                Timber.v("birthday month onItemSelected: parseDateString: " + parseDateString);

                try {
                    selectedDate = sdf.parse(parseDateString);
                } catch (ParseException e) {
                    Timber.e(e);
                }

                // Refilled in place so the day labels match the new month length.
                list_day.clear();
                for (int i = 1; i <= maxDays; i++) {
                    list_day.add(String.format("%02d", i));
                }

                Timber.v("birthday month onItemSelected: list_day: " + list_day);

                // The day spinner gets a new adapter over the refilled list and is selected on the
                // clamped day.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dayAdapter = new SpinnerAdapter<String>(daySpinner, list_day);
                        dayAdapter.notifyDataSetChanged();
                        daySpinner.setAdapter(dayAdapter);

                        // Zero-based index, so day 30 selects position 29.
                        daySpinner.setSelection(selectedDay - 1);

                    }
                });

                Timber.v("birthday month onItemSelected: selectedDate: " + selectedDate);

                // The month change writes birthday even when the user never touched the day
                // spinner.
                birthday = selectedDate;
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Timber.v("birthday month onNothingSelected: ");
            }
        });
    }

    /**
     * Sets up the date picker button used by every type other than F and G; fieldId names the row.
     */
    protected void initBirthdayRow(View root, int fieldId, String txBtn) {

        Timber.d("birthday: " + birthday);

        final Calendar cal = Calendar.getInstance();

        // The dialog opens on the chosen birthday, or on today minus 16 years when none is set.
        if (this.birthday != null) {
            cal.setTime(this.birthday);
        } else {
            cal.setTime(new Date());
            // Example: today minus 16 years gives a start date in the same month and day, 16 years
            // back.
            cal.add(Calendar.YEAR, -16);
        }

        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        final int day = cal.get(Calendar.DAY_OF_MONTH);

        View row = root.findViewById(fieldId);

        TextView tv = row.findViewById(R.id.tv_key);
        tv.setText(getString(R.string.star_post_fix_string, getString(R.string.myData_title_birthday)));

        // The button text is the passed label run through space_pre_fix_string; onDateSet replaces
        // it with the picked date.
        final Button btn = row.findViewById(R.id.btn_picker);
        btn.setText(getString(R.string.space_pre_fix_string, txBtn));
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The year, month and day captured above give the date the dialog opens on.
                DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        DateFormat format = android.text.format.DateFormat.getDateFormat(context);

                        // Starts from now and replaces only year, month and day, so the stored
                        // birthday keeps the current time of day.
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        Date date = c.getTime();

                        // Writing the field here is what readMemberData later picks up.
                        birthday = date;

                        Timber.d("birthday: " + String.valueOf(birthday));

                        // The button shows the picked date in the device's short date format.
                        btn.setText(format.format(date));
                    }
                }, year, month, day);

                Calendar cal = Calendar.getInstance();
                // About 120 years back, counted as 120 times 365 days, which is 43,800 days
                // without leap days.
                cal.add(Calendar.DATE, -120 * 365);
                Date minDate = cal.getTime();

                cal.setTime(new Date());
                // The picker cannot go past the date 16 years before today.
                cal.add(Calendar.YEAR, -16);
                Date maxDate = cal.getTime();

                Timber.d("minDate: " + minDate);

                // Limits are set each time the dialog opens, so they follow the current date.
                dpd.getDatePicker().setMinDate(minDate.getTime());
                dpd.getDatePicker().setMaxDate(maxDate.getTime());

                dpd.show();
            }
        });
    }

    /**
     * Shorthand that always leaves the checkbox enabled.
     */
    public void initSwitchRow(View root, int id, int txLabel, boolean orderNewsletter) {
        initSwitchRow(root, id, txLabel, orderNewsletter, true);
    }

    /**
     * Sets the row label and writes txEdit into whichever of et_value or tv_value the row
     * contains; enabled applies only to the EditText.
     */
    public void initTextRow(View root, int id, String txLabel, String txEdit, boolean enabled) {
        View fieldLayout = root.findViewById(id);

        TextView tv = fieldLayout.findViewById(R.id.tv_key);
        tv.setText(txLabel);

        // Rows showing plain text have no EditText, so the null check skips them.
        EditText et = fieldLayout.findViewById(R.id.et_value);
        if(et != null) {
            et.setText(txEdit);
            et.setEnabled(enabled);
        }

        // Fills a read-only text value when the row has one; a row can receive both.
        TextView v = fieldLayout.findViewById(R.id.tv_value);
        if(v != null) {
            v.setText(txEdit);
        }

    }

    /**
     * Collects the form into string keys: registration takes the user's choices from the spinners
     * and pickers, otherwise stored UserData supplies gender, first name, countries, language,
     * birthday, region and customer fields, while editable rows are always read from the view.
     */
    protected Map<String, String> readMemberData() {
        Map<String, String> memberData = new HashMap<String, String>();

        // In registration the country type comes from the country and language picked in the
        // spinners; otherwise from AppData's countryData. The birthday rewrite and the newsletter
        // rule follow that choice.
        LocaleItem countryData = this.origin.equals("registration")
                ? LocaleData.Companion.getLocaleData().getLocaleItem(langId, countryId)
                : AppData.getAppData().countryData;
        // Decides the birthday rewrite below; the newsletter rule uses the same countryData.
        final String countryType = countryData.getCountryType();
        UserData userData = mUserStorage.getUserData();

        // Registration sends the spinner position ("0", "1" or "2") as gender; otherwise the
        // stored gender's index value is sent.
        if (this.origin.equals("registration")) {
            memberData.put("gender", genderId);
        } else {
            // Non-registration keeps the stored first name rather than any value in the row.
            memberData.put("gender", userData.getGender().getIndexValue());
        }

        memberData.put("title", readFromTextInput(mRootView, R.id.ir_title));

        if (this.origin.equals("registration")) {
            memberData.put("firstname", readFromTextInput(mRootView, R.id.ir_firstname));
        } else {
            memberData.put("firstname", userData.getFirstname());
        }

        memberData.put("lastname", readFromTextInput(mRootView, R.id.ir_surname));

        if (this.origin.equals("registration")) {
            // Residence is the picked country; the account country goes under its own key, and in
            // registration that key is country_account_future.
            memberData.put("country_residence", countryId);
            memberData.put("country_account_future", countryAccountId);
            memberData.put("lang", langId);

            if (birthday != null) {
                // Formats birthday as ddMMyyyy, for example 15 March 2016 gives "15032016".
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                String date = sdf.format(birthday);

                if (countryType.equals("F") || countryType.equals("G")) {
                    // Keeps day and month and replaces the year with "1940", so "15032016" becomes
                    // "15031940".
                    memberData.put("birthday", date.substring(0, 4) + "1940");
                } else {
                    memberData.put("birthday", date);
                }
            } else {
                memberData.put("birthday", null);
            }
        } else {
            // Existing users send their stored country, account and language under country_account
            // instead of country_account_future.
            memberData.put("country_residence", userData.getCountryResidence());
            memberData.put("country_account", userData.getCountryAccount());
            memberData.put("lang", userData.getLang());

            memberData.put("birthday", userData.getBirthday());
        }

        // Every address, contact and email value is read as trimmed text from its row.
        memberData.put("address1", readFromTextInput(mRootView, R.id.ir_street));
        memberData.put("address1b", readFromTextInput(mRootView, R.id.ir_street_2));
        memberData.put("address2", readFromTextInput(mRootView, R.id.ir_additionaladdress));
        memberData.put("zip", readFromTextInput(mRootView, R.id.ir_postcode));
        memberData.put("city", readFromTextInput(mRootView, R.id.ir_town));

        if (this.origin.equals("registration")) {
            // Registration sends an empty region; otherwise the stored region is kept.
            memberData.put("region", "");
        } else {
            memberData.put("region", userData.getRegion());
        }

        memberData.put("email", readFromTextInput(mRootView, R.id.ir_email));

        if (this.origin.equals("registration")) {
            // The confirmation email is sent only in registration, where that row is visible.
            memberData.put("email_confirm", readFromTextInput(mRootView, R.id.ir_email_confirm));
        }

        // Only Asia-Pacific items read the checkbox; every other case sends "0".
        if (countryData.isAsiaPacific()) {
            memberData.put("newsletter", readFromSwitch(mRootView, R.id.ir_newsletter) ? "1" : "0");
        } else {
            memberData.put("newsletter", "0");
        }

        memberData.put("phone", readFromTextInput(mRootView, R.id.ir_phone));
        memberData.put("mobile", readFromTextInput(mRootView, R.id.ir_mobile_phone));

        if (!this.origin.equals("registration")) {
            // These stored fields are added only for an existing user, not for registration.
            memberData.put("customer_id", userData.getCustomerId());
            memberData.put("customer_state", userData.getCustomerState());
            memberData.put("frequency", userData.getFrequency());
        }

        Timber.d("memberData: " + memberData);

        return memberData;
    }

    /**
     * Labels the checkbox row from a string resource id and sets its checked and enabled state.
     */
    public void initSwitchRow(View root, int id, int txLabel, boolean checked, boolean enabled) {
        View fieldLayout = root.findViewById(id);

        TextView tv = fieldLayout.findViewById(R.id.tv_key);
        tv.setText(getString(txLabel));

        CheckBox cb = fieldLayout.findViewById(R.id.cb_value);
        cb.setChecked(checked);
        // Looks up cb_value again; it is the same checkbox set just above.
        fieldLayout.findViewById(R.id.cb_value).setEnabled(enabled);
    }

    /**
     * The row under id must contain an et_value EditText, so rows built as plain text cannot be
     * read here.
     */
    public String readFromTextInput(View root, int id) {
        View fieldLayout = root.findViewById(id);
        EditText et = fieldLayout.findViewById(R.id.et_value);
        Editable value = et.getText();

        // Surrounding spaces are trimmed, so "  Main St " becomes "Main St".
        if (value != null) {
            return value.toString().trim();
        }

        return "";
    }

    /**
     * The row under id must contain a cb_value CheckBox.
     */
    public boolean readFromSwitch(View root, int id) {
        View fieldLayout = root.findViewById(id);
        CheckBox s = fieldLayout.findViewById(R.id.cb_value);
        return s.isChecked();
    }

    /**
     * Takes a zero-based month: getMaxDays(1) is 29, getMaxDays(3) is 30 and getMaxDays(0) is 31.
     */
    private int getMaxDays(int month) {
        int days = 31;

        int m = month + 1;

        // February always gets 29 days, matching the fixed leap year used by the spinner pair.
        if (m == 2) {
            days = 29;
        } else if (m == 4 || m == 6 || m == 9 || m == 11) {
            days = 30;
        }

        return days;
    }

}
