/*
 * Logs a member in by storing credentials in AppData before a cold start, then walks the pages of
 * the account tab. Each test checks both what a page shows and what the test backend received or
 * now holds. The helpers share one pattern: views are found by id name through AppRunner, waits
 * are bounded polls on the main looper, and requested() searches the backend's request log. get()
 * and epoints() talk HTTP to the backend outside the app, to read the orders page with the
 * WebView's cookie and to read a member's e-points balance. The first group covers each page's
 * normal job, the second the validation errors, the backend's refusals and guests.
 */
package com.esprit.espritapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.myorders.MyOrdersActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's pages opened from the account tab, against the backend stand-in. */
public class MemberPagesTest extends AppTest {

    /**
     * Upper bound for each waitFor in this class.
     */
    private static final long TIMEOUT_MS = 15000;
    /**
     * Member logins the backend knows, each with its own country, data and balance; every test
     * passes the matching password next to them.
     */
    private static final String ANNA = "anna.schmidt@shop.example";
    private static final String JAN = "jan.devries@shop.example";
    private static final String MEI = "mei.chan@shop.example";

    /**
     * Starts from the launcher with a member stored by an earlier login, as LoginService leaves it
     * (username and password in AppData's secured prefs); the cold start loads the member.
     */
    private static AppRunner member(String country, String lang, String username, String password) {
        AppData.getAppData().setCountry(country);
        AppData.getAppData().setLang(lang);
        AppData.getAppData().setUsername(username);
        AppData.getAppData().setPassword(password);
        // The longer idle gives the cold start time to load the member before the first step reads
        // the account tab.
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS).idle(500);
    }

    /** Waits until the view with that id name is shown (a page that loads from the stand-in). */
    private static AppRunner shown(AppRunner app, String idName) {
        // At most 100 polls of 100 ms; a missing view (null) and a present but hidden one both
        // keep waiting, and after the limit it returns anyway so the caller's assertions report
        // the failure.
        for (int i = 0; i < 100 && (app.view(idName) == null || !app.view(idName).isShown()); i++) {
            app.idle(100);
        }
        return app;
    }

    /** The text view with that id inside a form row of the screen (the rows share their inner ids). */
    private static TextView field(AppRunner app, String row, int id) {
        // findViewById searches only inside the row and returns the first match, so on a list such
        // as lv_purchases it gives the top row's view.
        return (TextView) app.view(row).findViewById(id);
    }

    private static String text(AppRunner app, String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    private static String dialogMessage() {
        // Takes the latest dialog of the process, insists that it is showing, and reads the
        // standard message view of an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean requested(String part) {
        // A substring match over every logged request, so it finds a method and path prefix such
        // as POST /v1/... as well as a parameter such as request=changeMember.
        return AppRunner.backend().requests().stream().anyMatch(r -> r.contains(part));
    }

    /** A page of the stand-in as a browser gets it (the orders page the WebView opens). */
    private static String get(String url, String cookie) throws Exception {
        // The cookie is the one the app's CookieManager holds for that URL, so the backend sees
        // the same session as the WebView.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", cookie);
        // From status 400 up the body is in the error stream, so the page text is returned either
        // way and the caller's assertion message shows it.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The member's e-points as the stand-in keeps them (legacy getMember). */
    private static int epoints(String username, String password) throws Exception {
        // Posts the form-encoded getMember request with URL-encoded credentials and reads the JSON
        // it answers.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppRunner.backend().baseUrl()
                + "/aasV4/index.php/").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(("request=getMember&username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String json = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The regex keeps the digits, with an optional minus, of the quoted epoints value; if the
        // key is absent the text stays whole and parseInt throws.
        return Integer.parseInt(json.replaceFirst(".*\"epoints\":\"(-?\\d+)\".*", "$1"));
    }

    // ----- one test a job

    @Test
    public void myDataShowsTheMemberAndSavesAnEditOnTheStandIn() {
        try (AppRunner app = member("DE", "de", ANNA, "Secret123")) {
            shown(app.perform("action_account").idle(300).perform("myDataButton"), "scrollView");
            assertEquals("MainActivity / MyDataFragment", app.screen());
            assertEquals("Anna", field(app, "ir_firstname", R.id.et_value).getText().toString());
            assertEquals("Düsseldorf", field(app, "ir_town", R.id.et_value).getText().toString());

            // The town ends in nanoTime modulo 1000, so it most likely differs from any value
            // saved earlier and the reopened page proves this save.
            String city = "Köln " + System.nanoTime() % 1000;
            field(app, "ir_town", R.id.et_value).setText(city);
            // Saving posts changeMember to the backend and shows a confirmation dialog whose
            // message comes from the app's string resource.
            app.perform("btn_register").idle(1000);
            assertEquals(app.activity().getString(R.string.myData_description_confirmation), dialogMessage());
            assertTrue(requested("request=changeMember"));

            // shown again as the stand-in keeps it
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shown(app.idle(300).perform("myDataButton"), "scrollView");
            // The reopened page loads the member again and must show the town that was just saved.
            assertEquals(city, field(app, "ir_town", R.id.et_value).getText().toString());
        }
    }

    @Test
    public void customerServiceShowsTheCountrysContactsAndOpensTheirActions() {
        // AT with German: the phone and email rows show that country's contacts; both rows use
        // itemLabel as their inner id.
        try (AppRunner app = member("AT", "de", ANNA, "Secret123")) {
            app.perform("action_account").idle(300).perform("customerServiceButton").idle(300);
            assertEquals("MainActivity / CustomerServiceFragment", app.screen());
            assertEquals("+43 1 2500 0", field(app, "phoneButton", R.id.itemLabel).getText().toString());
            assertEquals("service-at@shop.example", field(app, "emailButton", R.id.itemLabel).getText().toString());
            assertEquals("Mon-Sat 8:00-20:00", text(app, "tv_footnote"));

            // Each contact click starts an intent, taken in order from the shadow application: a
            // dial intent whose data is tel: plus the shown number, then a mailto: one with the
            // shown address.
            app.perform("phoneButton");
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+43 1 2500 0", dial.getData().toString());
            app.perform("emailButton");
            Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("mailto:service-at@shop.example", mail.getData().toString());
        }
    }

    @Test
    public void specialsListTheServedSpecialsAndTheDetailShowsTheBarcode() {
        try (AppRunner app = member("DE", "de", ANNA, "Secret123")) {
            app.perform("action_account").idle(300);
            // The account badge counts the specials not yet seen before the list opens; viewing
            // one detail must lower it by exactly one.
            int unseen = Integer.parseInt(text(app, "notificationLabel"));
            app.perform("specialsButton").idle(300);
            ListView list = (ListView) app.view("lv_specials_list");
            // DE: the special for everyone and the members' one
            assertEquals(2, list.getAdapter().getCount());

            // Opening the first special loads its barcode image from the backend and shows the
            // optional barcode block.
            app.perform("lv_specials_list#0").idle(1000);
            assertEquals("10 % on knitwear", text(app, "tv_specials_details_title"));
            assertTrue(requested("GET /v4/specialsBarcodes/501.jpg"));
            assertEquals(View.VISIBLE, app.view("ll_specials_details_optional_barcode").getVisibility());

            // The first back closes the detail, the second the list, ending on the account tab.
            app.perform("back").idle(300).perform("back").idle(300);
            assertEquals("MainActivity / MyAccountFragment", app.screen());
            assertEquals(String.valueOf(unseen - 1), text(app, "notificationLabel"));
        }
    }

    @Test
    public void newsletterSubscriptionIsKeptAndCancelledInMyData() {
        // An HK member sees the newsletter button, and the form is filled with the member's own
        // address.
        try (AppRunner app = member("HK", "en", MEI, "Lotus888")) {
            app.perform("action_account").idle(300);
            assertEquals(View.VISIBLE, app.view("newsletterButton").getVisibility());
            app.perform("newsletterButton").idle(300);
            assertEquals(MEI, text(app, "et_email"));
            // shown() waits for the result block; the subscription request carries the member's
            // source value.
            shown(app.perform("btn_subscribe"), "rl_newsletter_result");
            assertTrue(requested("request=subscribeNewsletter"));
            assertTrue(requested("source=1503"));
            // the members' newsletter page names a promotion, switched on after the subscription
            app.idle(500);
            assertTrue(requested("POST /v1/eshop/promotion/NL100EP/enabled"));

            // My data shows the subscription; unticking it cancels it on the stand-in
            shown(app.perform("btn_continue").idle(300).perform("myDataButton"), "scrollView");
            // The newsletter row holds a checkbox (cb_value), not a text field; unticking it makes
            // the save send newsletter=0.
            CheckBox box = (CheckBox) field(app, "ir_newsletter", R.id.cb_value);
            assertTrue(box.isChecked());
            box.performClick();
            app.perform("btn_register").idle(1000);
            assertTrue(requested("newsletter=0"));
            assertEquals(app.activity().getString(R.string.myData_description_confirmation), dialogMessage());
        }
    }

    @Test
    public void convertVoucherTakesTheEpointsOnTheStandIn() throws Exception {
        try (AppRunner app = member("DE", "de", ANNA, "Secret123")) {
            // The balance is read from the backend first, so the check holds whatever earlier
            // conversions left; lv_navi#0 is the convert page of the e-points menu.
            int before = epoints(ANNA, "Secret123");
            app.perform("action_account").idle(300).perform("epointsButton").idle(300).perform("lv_navi#0").idle(300);
            assertEquals("MainActivity / ConvertVoucherFragment", app.screen());
            // Converting VOUCHER5 costs 500 e-points: with 1200 before, the backend must hold 700
            // after.
            app.perform("et_voucher_code=VOUCHER5").perform("btn_submit").idle(1000);
            assertEquals(View.VISIBLE, app.view("rl_voucher_converted").getVisibility());
            assertEquals(before - 500, epoints(ANNA, "Secret123"));

            // the e-points history holds the conversion
            app.perform("btn_continue").idle(1500);
            assertEquals("MainActivity / MyEpointsFragment", app.screen());
            assertEquals("-500", field(app, "lv_purchases", R.id.tv_points).getText().toString());
        }
    }

    @Test
    public void enterKeyInTheVoucherFieldConvertsOnce() throws Exception {
        try (AppRunner app = member("DE", "de", ANNA, "Secret123")) {
            int before = epoints(ANNA, "Secret123");
            app.perform("action_account").idle(300).perform("epointsButton").idle(300).perform("lv_navi#0").idle(300);
            TextView code = (TextView) app.perform("et_voucher_code=VOUCHER5").view("et_voucher_code");
            // a hardware keyboard's Enter: key down, then key up
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            // One Enter must convert once: the log holds exactly one convertVoucher request and
            // the balance drops by 500, not 1000.
            app.idle(1500);
            assertEquals(View.VISIBLE, app.view("rl_voucher_converted").getVisibility());
            assertEquals(1, AppRunner.backend().requests().stream().filter(r -> r.contains("request=convertVoucher")).count());
            assertEquals(before - 500, epoints(ANNA, "Secret123"));
        }
    }

    @Test
    public void myEpointsShowTheBalanceAndTheHistory() {
        try (AppRunner app = member("NL", "nl", JAN, "Tulip2024")) {
            app.perform("action_account").idle(300).perform("epointsButton").idle(1500);
            assertEquals("MainActivity / MyEpointsFragment", app.screen());
            // The NL member has a balance of 300 and one history entry, +100 at a store.
            assertEquals("300", text(app, "tv_current_value"));
            ListView history = (ListView) app.view("lv_purchases");
            assertEquals(1, history.getAdapter().getCount());
            assertEquals("Store Amsterdam Damrak", field(app, "lv_purchases", R.id.tv_location).getText().toString());
            assertEquals("+100", field(app, "lv_purchases", R.id.tv_points).getText().toString());
        }
    }

    @Test
    public void calculatorGivesThePointsOfAnAmountByTheMembersFactor() {
        try (AppRunner app = member("DE", "de", ANNA, "Secret123")) {
            // lv_navi#1 is the calculator page of the e-points menu.
            app.perform("action_account").idle(300).perform("epointsButton").idle(300).perform("lv_navi#1").idle(300);
            assertEquals("MainActivity / EpointCalculatorFragment", app.screen());
            // Anna earns 2 ePoints a euro: 12,5 -> 25
            for (String key : new String[] {"btn_1", "btn_2", "btn_comma", "btn_5"}) {
                app.perform(key);
            }
            assertEquals("25", text(app, "tv_epoints_value"));

            // a second comma and a third decimal are ignored; the e-points side gives the amount
            app.perform("btn_comma").perform("btn_5").perform("btn_9");
            // After 12,5 the second comma is dropped, 5 makes 12,55 and 9 as a third decimal is
            // dropped.
            assertEquals("12,55", text(app, "tv_currency_value"));
            // Tapping the e-points display switches input to that side; typing 50 gives the amount
            // 50 / 2 = 25, shown with two decimals.
            app.perform("rl_epoints_display").perform("btn_5").perform("btn_0");
            assertEquals("25,00", text(app, "tv_currency_value"));
        }
    }

    @Test
    public void calculatorReadsAFactorWithADecimalComma() {
        try (AppRunner app = member("FR", "fr", "claire.martin@shop.example", "Paris75!")) {
            app.perform("action_account").idle(300).perform("epointsButton").idle(300).perform("lv_navi#1").idle(300);
            // Claire earns "1,5" ePoints a euro: 10 -> 15
            app.perform("btn_1").perform("btn_0");
            // 10 x 1,5 = 15 only if the factor with its comma is read as one and a half.
            assertEquals("15", text(app, "tv_epoints_value"));
        }
    }

    @Test
    public void myOrdersOpenTheMembersOrdersPage() throws Exception {
        try (AppRunner app = member("DE", "de", ANNA, "Secret123")) {
            // My orders opens its own activity; the app first posts a prepare call for de-DE, then
            // the WebView loads the backend's orders URL.
            app.perform("action_account").idle(300).perform("myOrderButton").waitFor(MyOrdersActivity.class, TIMEOUT_MS).idle(1000);
            assertTrue(requested("POST /v1/myaccount/prepare/de-DE"));
            String url = shadowOf((WebView) app.view("webview")).getLastLoadedUrl();
            assertTrue(url, url.startsWith(AppRunner.backend().baseUrl() + "/myaccount/orders"));
            // The page is fetched outside the WebView with the cookie the app set, and must list
            // both of the member's orders.
            String page = get(url, CookieManager.getInstance().getCookie(url));
            assertTrue(page, page.contains("Order 4100456") && page.contains("Order 4100123"));
        }
    }

    // ----- rules and error paths

    @Test
    public void myDataRefusesInvalidInputBeforeSaving() {
        try (AppRunner app = member("DE", "de", ANNA, "Secret123")) {
            shown(app.perform("action_account").idle(300).perform("myDataButton"), "scrollView");
            // Three invalid fields at once: an empty surname, an address without @ and a title the
            // form refuses; each row shows its own error and no changeMember request is sent.
            field(app, "ir_surname", R.id.et_value).setText("");
            field(app, "ir_email", R.id.et_value).setText("anna.at.shop");
            field(app, "ir_title", R.id.et_value).setText("Professor Doctor Honoris");
            app.perform("btn_register").idle(500);
            assertEquals(app.activity().getString(R.string.form_error_required), field(app, "ir_surname", R.id.tv_error).getText().toString());
            assertEquals(app.activity().getString(R.string.form_error_emailInvalid), field(app, "ir_email", R.id.tv_error).getText().toString());
            assertEquals(app.activity().getString(R.string.form_error_titleInvalid), field(app, "ir_title", R.id.tv_error).getText().toString());
            assertFalse(requested("request=changeMember"));

            // an address another member has is refused by the stand-in, with the code's message
            field(app, "ir_surname", R.id.et_value).setText("Schmidt");
            field(app, "ir_email", R.id.et_value).setText(JAN);
            field(app, "ir_title", R.id.et_value).setText("Dr.");
            // With valid fields the save reaches the backend, and its refusal code picks the
            // dialog's message.
            app.perform("btn_register").idle(1000);
            assertEquals(app.activity().getString(R.string.server_error_ChangeMember003), dialogMessage());
        }
    }

    @Test
    public void convertVoucherRefusesAnEmptyCodeAndTooFewPoints() throws Exception {
        try (AppRunner app = member("NL", "nl", JAN, "Tulip2024")) {
            app.perform("action_account").idle(300).perform("epointsButton").idle(300).perform("lv_navi#0").idle(300);
            // An empty code is caught before any request: the error label shows the voucher
            // placeholder text and nothing is posted.
            app.perform("btn_submit").idle(300);
            assertEquals(app.activity().getString(R.string.convertVoucher_placeholder_voucher), text(app, "errorLabel"));
            assertFalse(requested("request=convertVoucher"));

            // 300 ePoints do not buy a voucher of 500
            app.perform("et_voucher_code=VOUCHER5").perform("btn_submit").idle(1000);
            // The backend refuses the conversion with an error code whose message the dialog
            // shows, and the balance stays 300.
            assertEquals(app.activity().getString(R.string.server_error_ConvertVoucher001), dialogMessage());
            assertEquals(300, epoints(JAN, "Tulip2024"));
        }
    }

    @Test
    public void specialsWithoutOffersForTheCountryShowTheSorryMessage() {
        // A GB guest with no stored member: that country has no specials, so the sorry block
        // shows.
        AppData.getAppData().setCountry("GB");
        AppData.getAppData().setLang("en");
        try (AppRunner app = AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS).idle(500)) {
            app.perform("action_account").idle(300).perform("specialsButton").idle(300);
            assertEquals("MainActivity / SpecialsFragment", app.screen());
            assertEquals(View.VISIBLE, app.view("rl_specials_sorry").getVisibility());
        }
    }

    @Test
    public void newsletterRefusesAMalformedAddressAndAGuestChoosesAVariant() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        // A guest opened by link sees the gendered variant buttons, so the men's button sends
        // variant M.
        try (AppRunner app = AppRunner.start("esprit://newsletter").waitFor(MainActivity.class, TIMEOUT_MS).idle(500)) {
            assertEquals("MainActivity / NewsletterFragment", app.screen());
            assertEquals(View.VISIBLE, app.view("genderized_container").getVisibility());
            app.perform("et_email=guest.at.example").perform("btn_subscribe_men").idle(300);
            assertEquals(app.activity().getString(R.string.form_error_emailInvalid), text(app, "tv_email_error"));
            assertFalse(requested("request=subscribeNewsletter"));

            // An address without @ is refused locally; a fresh address built from nanoTime then
            // subscribes, since an address already on the list could give another result.
            String email = "guest" + System.nanoTime() + "@example.org";
            shown(app.perform("et_email=" + email).perform("btn_subscribe_men"), "rl_newsletter_result");
            assertTrue(requested("variant=M"));
            assertTrue(requested("source=1501"));
        }
    }

    @Test
    public void myOrdersOfAMemberWithoutOrdersShowTheEmptyState() throws Exception {
        // A member without orders: the page fetched with the WebView's cookie shows the
        // empty-state text.
        try (AppRunner app = member("FR", "fr", "claire.martin@shop.example", "Paris75!")) {
            app.perform("action_account").idle(300).perform("myOrderButton").waitFor(MyOrdersActivity.class, TIMEOUT_MS).idle(1000);
            String url = shadowOf((WebView) app.view("webview")).getLastLoadedUrl();
            String page = get(url, CookieManager.getInstance().getCookie(url));
            assertTrue(page, page.contains("You have no orders yet."));
        }
    }

    @Test
    public void aGuestIsAskedToLogInForTheMembersPages() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        try (AppRunner app = AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS).idle(500)) {
            // Each account link opened by a guest must land on LoginActivity; the page name is the
            // assertion message, so a failure names the link.
            for (String page : new String[] {"myorders", "mydata", "epoints", "convertvoucher", "calculator"}) {
                app.perform("link:esprit://" + page).idle(500);
                assertEquals(page, "LoginActivity", app.screen());
            }
        }
    }
}
