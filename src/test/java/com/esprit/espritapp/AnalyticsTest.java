/*
 * These tests drive the app from its German start page and check the tracking requests it logs.
 * home() sets country and language before the launch, and each test runs inside try-with-resources
 * so its activities close afterwards. tracks() reads the requests back from the Robolectric log,
 * and last() gives the newest of them. The tests cover page and tap names with the "app.de.de"
 * prefix, the customer fields before and after a login, the store search's no-result menu, the
 * slider product tap, and the absence of any further request once tracking is switched off.
 */
package com.esprit.espritapp;

import android.view.View;

import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens and actions tracked through the Webtrekk context, and nothing once opted out. */
public class AnalyticsTest extends AppTest {

    /**
     * Longest time each waitFor steps the looper; waitFor returns instead of failing, so a screen
     * that never came shows up in the next assertion.
     */
    private static final long TIMEOUT_MS = 15000;

    /**
     * Country and language must be set before the start, since the page names and cp11 ("de.de")
     * come from them; the 500 ms idle lets the start page settle first.
     */
    private static AppRunner home() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS).idle(500);
    }

    @Test
    public void screensAndActionsAreTrackedUntilTheUserOptsOut() {
        try (AppRunner app = home()) {
            // track domain and id from the locale data, the page name with the country/language prefix
            String start = tracks().get(0);
            assertTrue(start, start.startsWith(AppRunner.backend().baseUrl() + "/100000000000001/wt?p=400,app.de.de.startpage,"));
            assertTrue(start, start.contains("&cd=0&cp11=de.de&cp19=unknown"));

            app.perform("action_account").idle(300);
            assertTrue(last().contains("&ct=app.de.de.inspiration.tabbar.myaccount&"));
            app.perform("link:esprit://specials").waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            assertTrue(last().contains(",app.de.de.myaccount.specials,"));

            app.perform("link:esprit://settings").waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            app.perform("analyticsButton").idle(300);
            // The count is taken right after the tracking switch is tapped; the navigation that
            // follows must leave it unchanged.
            int count = tracks().size();
            app.perform("action_inspiration").idle(300).perform("link:esprit://specials")
                    .waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            // Confirms that the navigation really happened, so an unchanged count means nothing
            // was sent, not that the link failed.
            assertEquals("MainActivity / SpecialsFragment", app.screen());
            assertEquals(count, tracks().size());
        }
    }

    @Test
    public void aMembersPagesCarryTheCustomerIdAfterTheLogin() {
        try (AppRunner app = home()) {
            app.perform("link:esprit://login").waitFor(LoginActivity.class, TIMEOUT_MS)
                    .perform("usernameField=anna.schmidt@shop.example").perform("passwordField=Secret123")
                    .perform("loginButton").waitFor(MainActivity.class, TIMEOUT_MS).idle(500);
            app.perform("action_inspiration").idle(500);
            // After the login, cd goes from 0 to 100001 and cp19 from unknown to known; each
            // last() call reads the log again.
            assertTrue(last(), last().contains(",app.de.de.startpage,") && last().contains("&cd=100001&cp11=de.de&cp19=known"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp-mdpi") // the start page's sliders laid out
    public void theStoreSearchMenuTellsWhetherStoresWereFound() {
        try (AppRunner app = home()) {
            // a product's store search: size M of the jumper is in no store nearby
            app.perform("startpage_recycler#8").waitFor(SingleProductActivity.class, TIMEOUT_MS).idle(1000);
            // Opens the store search, picks row 1 of its size list, then answers the permission
            // request; "allow" throws when no request is open.
            app.perform("spv_smac_button").idle(1000).perform("recycler_view#1").idle(500).perform("allow").idle(2000);
            // The no-results button must show before the menu tap, or the tracked name would not
            // be the no-results one.
            assertEquals(View.VISIBLE, app.view("smac_item_no_results_button").getVisibility());
            app.perform("spv_smac_menu").idle(300);
            assertTrue(last(), last().contains("&ct=app.de.de.smac.noresults.options&"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp-mdpi") // the start page's sliders laid out
    public void aStartPageSliderProductIsTrackedWithThePrefixOnce() {
        try (AppRunner app = home()) {
            app.perform("startpage_recycler#8").waitFor(SingleProductActivity.class, TIMEOUT_MS).idle(500);
            List<String> slider = tracks().stream().filter(t -> t.contains(".startpage.banner.productslider.")).toList();
            // Exactly one: a request sent twice for the same tap would make the size 2.
            assertEquals(1, slider.size());
            assertTrue(slider.get(0), slider.get(0).contains("&ct=app.de.de.startpage.banner.productslider.1&"));
        }
    }

    /** The requests the Webtrekk stand-in logged, oldest first. */
    private static List<String> tracks() {
        // Reads the whole log on each call; substring(6) drops the 6-character "track " prefix,
        // and lines without that prefix are skipped.
        return ShadowLog.getLogsForTag("Webtrekk").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("track ")).map(m -> m.substring(6)).collect(Collectors.toList());
    }

    /**
     * With nothing logged, size() - 1 is -1 and get throws.
     */
    private static String last() {
        List<String> tracks = tracks();
        return tracks.get(tracks.size() - 1);
    }
}
