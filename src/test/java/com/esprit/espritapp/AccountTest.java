/*
 * Account flows run end to end through AppRunner: each test sets country and language on the
 * AppData singleton, starts at MainActivity, steps through views by id strings with perform, and
 * waits with idle. Results are read from screen names, view visibility, the latest dialog, loaded
 * web URLs and the request strings logged by AppRunner.backend(). The saved OAuth tokens, the
 * login state in AppData and the tracking opt-out outlive a single screen, which is why the tests
 * read them directly and why the opt-out is reset in a finally block.
 */
package com.esprit.espritapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.data.persistence.OAuthStorageImpl;
import com.esprit.espritapp.models.AppData;
import com.webtrekk.webtrekksdk.Webtrekk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login, logout, password reset, registration, the account menu, settings, feedback. */
public class AccountTest extends AppTest {

    /**
     * Upper bound for every waitFor and until in this file.
     */
    private static final long TIMEOUT_MS = 15000;
    private static final String ANNA = "anna.schmidt@shop.example";

    private static AppRunner home() {
        return home("DE", "de");
    }

    /**
     * The locale must be set before AppRunner.start so the app starts with it; waitFor then blocks
     * until MainActivity is showing or the timeout passes.
     */
    private static AppRunner home(String country, String lang) {
        AppData.getAppData().setCountry(country);
        AppData.getAppData().setLang(lang);
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS);
    }

    /** Runner help: the view with that id inside a form row (the rows repeat the same ids). */
    private static View inRow(AppRunner app, String row, int id) {
        // Several form rows reuse the same child ids (et_value, tv_error), so the row is found by
        // its id string first and the child is searched only inside it.
        return app.view(row).findViewById(id);
    }

    /** The URL the web page of the screen in front was asked to load. */
    private static String loadedUrl(AppRunner app) {
        // Screens name their web view either "webView" or "webview", so both spellings are tried.
        View web = app.view("webView") != null ? app.view("webView") : app.view("webview");
        return shadowOf((WebView) web).getLastLoadedUrl();
    }

    private static AppRunner login(AppRunner app, String user, String password) {
        // Opens the account tab, goes to the login screen, fills both fields and submits, then
        // idles 2 s so the token and member requests can answer; the runner is returned so callers
        // can chain.
        return app.perform("action_account").idle(300).perform("loginButton").idle(300)
                .perform("usernameField=" + user).perform("passwordField=" + password)
                .perform("loginButton").idle(2000);
    }

    private static String text(AppRunner app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The message of the dialog in front. */
    private static String dialogMessage() {
        // Asserting isShowing keeps a dismissed earlier dialog from being read as the current one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean requested(String part) {
        // A substring test against every logged request, so checks ignore order and only need the
        // telling part of a request.
        return AppRunner.backend().requests().stream().anyMatch(r -> r.contains(part));
    }

    @Test
    public void memberLogsInAndTheAccountTabShowsTheMember() {
        // try-with-resources closes the runner at the end of each test.
        try (AppRunner app = login(home(), ANNA, "Secret123")) {
            assertEquals("MainActivity / MyAccountFragment", app.screen());
            assertEquals("Anna Schmidt", text(app, "tv_card_member_name"));
            assertEquals("9000100001", text(app, "tv_card_id"));
            assertEquals(View.GONE, app.view("loginButton").getVisibility());
            assertTrue(AppData.getAppData().isLoggedIn());
            assertTrue(requested("grant_type=password, password=Secret123"));
            assertTrue(requested("request=getMember"));
        }
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheCodesMessages() {
        // Empty credentials keep the user on LoginActivity with both error labels shown.
        try (AppRunner app = login(home(), "", "")) {
            assertEquals("LoginActivity", app.screen());
            assertEquals(View.VISIBLE, app.view("usernameErrorLabel").getVisibility());
            assertEquals(View.VISIBLE, app.view("passwordErrorLabel").getVisibility());

            // With the username filled its label hides again, and the server's error code turns
            // into a localized dialog message.
            app.perform("usernameField=" + ANNA).perform("passwordField=wrong").perform("loginButton").idle(2000);
            assertEquals("LoginActivity", app.screen());
            assertEquals(View.INVISIBLE, app.view("usernameErrorLabel").getVisibility());
            assertEquals(app.activity().getString(R.string.server_error_GetMembers002), dialogMessage());
            // an address no member has
            app.perform("button1").perform("usernameField=nobody@shop.example").perform("loginButton").idle(2000);
            assertEquals(app.activity().getString(R.string.server_error_GetMembers001), dialogMessage());
            assertFalse(AppData.getAppData().isLoggedIn());
        }
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheLogin() {
        try (AppRunner app = login(home(), ANNA, "Secret123")) {
            // A second storage object over the same secured prefs reads the tokens the login
            // saved.
            OAuthStorageImpl tokens = new OAuthStorageImpl(new EspritSecuredPrefs(RuntimeEnvironment.getApplication()));
            String refresh = tokens.getRefreshToken();
            // An expiry one second in the past forces a token refresh before the next login goes
            // out.
            tokens.setAccessTokenExpirationTime(System.currentTimeMillis() - 1000);

            app.perform("link:esprit://login").idle(300).perform("usernameField=" + ANNA)
                    .perform("passwordField=Secret123").perform("loginButton").idle(2000);
            assertEquals("MainActivity / MyAccountFragment", app.screen());
            assertTrue(requested("grant_type=refresh_token, refresh_token=" + refresh));
            // The refresh must have stored a new expiry that lies in the future.
            assertTrue(tokens.getAccessTokenExpirationTime() > System.currentTimeMillis());
        }
    }

    @Test
    public void logoutFromTheSettingsRevokesTheTokenAndShowsTheGuestTab() {
        try (AppRunner app = login(home(), ANNA, "Secret123")) {
            OAuthStorageImpl tokens = new OAuthStorageImpl(new EspritSecuredPrefs(RuntimeEnvironment.getApplication()));
            // The access token is captured before logout so the logout request can be matched
            // against it.
            String access = tokens.getAccessToken();
            // Settings, logout, then confirm in the dialog; the app returns to MainActivity and
            // the account tab is opened again.
            app.perform("settingsButton").idle(300).perform("logoutButton").idle(300).perform("button1").idle(2000);
            app.waitFor(MainActivity.class, TIMEOUT_MS).perform("action_account").idle(500);

            assertTrue(requested("POST /oauthv2/logout {accessToken=" + access + "}"));
            assertFalse(AppData.getAppData().isLoggedIn());
            assertEquals("MainActivity / MyAccountFragment", app.screen());
            assertEquals(View.VISIBLE, app.view("loginButton").getVisibility());
        }
    }

    @Test
    public void afterTheLogoutTheAccountTabOffersTheLoginInsteadOfTheCard() {
        try (AppRunner app = login(home(), ANNA, "Secret123")) {
            app.perform("settingsButton").idle(300).perform("logoutButton").idle(300).perform("button1").idle(2000);
            app.waitFor(MainActivity.class, TIMEOUT_MS).perform("action_account").idle(500);

            assertEquals(View.VISIBLE, app.view("loginButton").getVisibility());
            assertEquals(View.GONE, app.view("rv_cardPages").getVisibility()); // no empty card pager left
            assertEquals("LoginActivity", app.perform("loginButton").idle(300).screen());
        }
    }

    @Test
    public void passwordResetAnswersAKnownMailAndRefusesAnUnknownOrEmptyOne() {
        try (AppRunner app = home()) {
            // Account tab, then login, then the password-forgotten link.
            app.perform("action_account").idle(300).perform("loginButton").idle(300).perform("pwForgottenButton").idle(300);
            assertEquals("PasswordForgottenActivity / PWForgottenFragment", app.screen());

            // Submitting with no address shows the field's error label.
            app.perform("btn_submit").idle(300);
            assertEquals(View.VISIBLE, app.view("tv_email_error").getVisibility());

            app.perform("et_email=nobody@shop.example").perform("btn_submit").idle(2000);
            assertEquals(app.activity().getString(R.string.server_error_PWMail001), dialogMessage());

            app.perform("et_email=" + ANNA).perform("btn_submit").idle(2000);
            assertEquals(app.activity().getString(R.string.pwForgotten_description_confirmation), text(app, "tv_email_text"));
            assertTrue(requested("request=pwForgotten"));
        }
    }

    @Test
    public void nativeRegistrationCreatesAMemberWhoIsLoggedIn() {
        // With HK/en the register button opens the native form, whereas the DE default below opens
        // a web page.
        try (AppRunner app = home("HK", "en")) {
            app.perform("action_account").idle(300).perform("loginButton").idle(300).perform("registerButton").idle(500);
            assertEquals("RegistrationActivity / RegisterFragment", app.screen());

            // An empty form marks first name as required and sends no registerFree request.
            app.perform("btn_register").idle(300);
            assertEquals(View.VISIBLE, inRow(app, "ir_firstname", R.id.tv_error).getVisibility());
            assertFalse(requested("request=registerFree"));

            ((Spinner) inRow(app, "ir_gender", R.id.sp_value)).setSelection(2);
            ((TextView) inRow(app, "ir_firstname", R.id.et_value)).setText("Ling");
            ((TextView) inRow(app, "ir_surname", R.id.et_value)).setText("Wong");
            ((TextView) inRow(app, "ir_street", R.id.et_value)).setText("1 Queen's Road");
            ((TextView) inRow(app, "ir_postcode", R.id.et_value)).setText("999077");
            ((TextView) inRow(app, "ir_town", R.id.et_value)).setText("Hong Kong");
            ((TextView) inRow(app, "ir_email", R.id.et_value)).setText("ling.wong@shop.example");
            ((TextView) inRow(app, "ir_email_confirm", R.id.et_value)).setText("ling.wong@shop.example");
            inRow(app, "ir_date_of_birth", R.id.btn_picker).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(1990, 2, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.idle(300).perform("cb_consent").perform("btn_register").idle(3000).waitFor(MainActivity.class, TIMEOUT_MS).idle(500);

            assertTrue(requested("request=registerFree"));
            assertTrue(requested("grant_type=password, password=05031990, username=ling.wong@shop.example"));
            assertEquals("MainActivity / MyAccountFragment", app.screen());
            assertEquals("Ling Wong", text(app, "tv_card_member_name"));
        }
    }

    @Test
    public void chinaRegistrationWithoutAPickedBirthdayAsksForItAndSendsNothing() {
        // The CN/cn locale shows the ir_date_of_birth_asia row instead of the date picker row.
        try (AppRunner app = home("CN", "cn")) {
            app.perform("action_account").idle(300).perform("loginButton").idle(300).perform("registerButton").idle(500);
            assertEquals("RegistrationActivity / RegisterFragment", app.screen());

            // everything China requires but the birthday, whose day and month spinners stay untouched
            app.perform("ir_gender/sp_value#2").perform("ir_firstname/et_value=Li").perform("ir_surname/et_value=Wei")
                    .perform("ir_mobile_phone/et_value=13800138000").perform("ir_email/et_value=li.wei@shop.example")
                    .perform("ir_email_confirm/et_value=li.wei@shop.example").perform("cb_consent")
                    .perform("btn_register").idle(2000);

            // Staying on the form with the required-field error under the birthday row, and no
            // registerFree request, shows that validation stopped the submit.
            assertEquals("RegistrationActivity / RegisterFragment", app.screen());
            assertEquals(app.activity().getString(R.string.form_error_required), text(app, "ir_date_of_birth_asia/tv_error"));
            assertEquals(View.VISIBLE, app.view("ir_date_of_birth_asia/tv_error").getVisibility());
            assertFalse(requested("request=registerFree"));
        }
    }

    @Test
    public void webRegistrationOpensTheRegistrationUrlOfTheLocale() {
        try (AppRunner app = home()) {
            app.perform("action_account").idle(300).perform("loginButton").idle(300).perform("registerButton").idle(500);
            // screen() can add more after the activity name, so only its first word is compared.
            assertEquals("WebViewFrameActivity", app.screen().split(" ")[0]);
            assertTrue(loadedUrl(app).startsWith(AppRunner.backend().baseUrl() + "/account/register"));
        }
    }

    @Test
    public void accountMenuOpensEachPageForAGuestAndShowsTheCardForAMember() {
        try (AppRunner app = home()) {
            app.perform("action_account").idle(300);
            assertEquals(View.VISIBLE, app.view("loginButton").getVisibility());
            // A guest's header picture is fetched from the login page's image, visible as this GET
            // in the log.
            assertTrue(requested("GET /images/page_login.png")); // the guest's header: the LOGIN page's picture
            assertEquals("MainActivity / CustomerServiceFragment", app.perform("customerServiceButton").idle(300).screen());
            app.perform("back").idle(300).perform("termsandconditionsButton").idle(300);
            // The query string is cut off at "?" so only host and path are compared.
            assertEquals(AppRunner.backend().baseUrl() + "/service/terms", loadedUrl(app).split("\\?")[0]);
            app.perform("back").idle(300);

            // a guest's My orders asks for the login first, then opens
            assertEquals("LoginActivity", app.perform("myOrderButton").idle(300).screen());
            // Logging in from the My orders prompt lands on MyOrdersActivity directly, not on the
            // account tab.
            app.perform("usernameField=" + ANNA).perform("passwordField=Secret123").perform("loginButton").idle(2000);
            assertEquals("MyOrdersActivity", app.screen());
            app.perform("back").idle(300).perform("rv_cardPages#1").idle(300);
            assertEquals("MainActivity / MyAccountFragment", app.screen());
            // Back on the account tab, the member's card shows the points balance.
            assertEquals("1250 ePoints", text(app, "tv_card_epoints"));
        }
    }

    @Test
    public void settingsKeepTheTrackingOptOutAndOpenTheirPages() {
        try (AppRunner app = home()) {
            app.perform("action_account").idle(300).perform("settingsButton").idle(300);
            // The opt-out is a flag on the shared tracking singleton, so finally restores it even
            // when an assertion fails; otherwise later tests would run opted out.
            try {
                app.perform("analyticsButton").idle(300);
                assertTrue(Webtrekk.getInstance().isOptout());
                // The tracking log count is taken before opening the terms page; an unchanged
                // count afterwards means nothing was tracked while opted out.
                int tracked = ShadowLog.getLogsForTag("Webtrekk").size();
                app.perform("tosButton").idle(500);
                assertEquals(tracked, ShadowLog.getLogsForTag("Webtrekk").size());
            } finally {
                Webtrekk.getInstance().setOptout(false);
            }
            app.perform("back").idle(300).perform("countryButton").idle(1000);
            assertEquals("LanguageChooseActivity", app.screen());
            app.perform("country_item_view").idle(500);
            ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The label at index 5 is checked before the click, so a change in the list's order
            // fails on the name rather than picking the wrong country.
            int netherlands = 5; // the chooser lists the supported countries by name: Austria, China, France, Germany, Hong Kong, Netherlands
            assertEquals("Netherlands", String.valueOf(countries.getAdapter().getItem(netherlands)));
            countries.performItemClick(countries.getChildAt(netherlands), netherlands, netherlands);
            // After the choice the onboarding continue button leads back to MainActivity, where
            // country NL and the nl-NL configuration request are checked.
            app.idle(500).perform("onboarding_continue_button").waitFor(MainActivity.class, TIMEOUT_MS).idle(500);
            assertEquals("NL", AppData.getAppData().getCountry());
            assertTrue(requested("GET /adapter/v1/eshop/configuration/nl-NL"));
        }
    }

    @Test
    public void developerSettingsOpenFromTheirLinkAndTheirHostOverrideTakesEffect() {
        try (AppRunner app = home()) {
            // The deep link opens the developer settings fragment inside MainActivity.
            app.perform("link:esprit://devsettings").idle(500);
            assertEquals("MainActivity / DevSettingsFragment", app.screen());
            // The overridden eshop host applies at once: the feedback page below loads over http
            // from that host.
            app.perform("et_eshop_host=eshop.test.example").perform("btn_submit").waitFor(MainActivity.class, TIMEOUT_MS).idle(500);
            app.perform("action_account").idle(300).perform("your_feedback").idle(500);
            assertTrue(loadedUrl(app).startsWith("http://eshop.test.example/service/feedback"));
        }
    }

    @Test
    public void feedbackIsSentToTheStandInWhichKeepsItAndAnEmptyFormIsNotSent() {
        try (AppRunner app = home()) {
            app.perform("action_account").idle(300).perform("your_feedback").idle(500);
            assertEquals("FeedbackActivity / AppBrowserFragment", app.screen());
            // Without an override the feedback page comes from the default eshop host.
            assertTrue(loadedUrl(app).startsWith("http://www.shop-eshop.example/service/feedback?"));

            // Submitting the web form with no fields sends no feedback POST.
            app.perform("form:").idle(500); // the message is required
            assertFalse(requested("POST /service/feedback"));

            // Shadow.extract gives the web view's shadow so the served page's HTML can be read.
            ServedWebView page = Shadow.extract(app.view("webView"));
            // until polls the page until the thank-you text appears or the timeout passes.
            app.perform("form:message=Quick checkout&email=" + ANNA)
                    .until(() -> page.html().contains("Thank you for your feedback"), TIMEOUT_MS);
            // The logged POST lists the form fields, country among them with an empty value.
            assertTrue(requested("POST /service/feedback {country=, email=" + ANNA + ", message=Quick checkout}"));
            // The page HTML is the assertion message, so a failure shows what was served.
            assertTrue(page.html(), page.html().contains("Thank you for your feedback"));
        }
    }
}
