/*
 * Checks what the app does from a cold start: the first-run chooser, a stored choice, leaving the
 * splash, an unknown stored country and a failing locale request. storeChoice sets country and
 * language in AppData before AppRunner starts the app, standing for an earlier run. The checks use
 * the activity history, the stored preferences and the backend's request log.
 */
package com.esprit.espritapp;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChooseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cold start and the first run, against the backend stand-in. */
public class ColdStartTest extends AppTest {

    /**
     * Upper bound for each waitFor in these tests.
     */
    private static final long TIMEOUT_MS = 15000;

    /** A choice stored by an earlier run. */
    private static void storeChoice(String country, String lang) {
        // Must be called before AppRunner.start so the splash finds the choice.
        AppData.getAppData().setCountry(country);
        AppData.getAppData().setLang(lang);
    }

    @Test
    public void firstRunChoiceLeadsHomeAndIsUsedForTheNextRequests() {
        try (AppRunner app = AppRunner.start(null)) {
            app.waitFor(LanguageChooseActivity.class, TIMEOUT_MS);
            // Opens the country dialog; the idle gives it time to show before ShadowDialog reads
            // it.
            app.click("country_item_view").idle(500);
            ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Finds Netherlands by its label, so the test does not depend on the order of the
            // countries in the list.
            int netherlands = Arrays.asList(countryNames(countries)).indexOf("Netherlands");
            countries.performItemClick(countries.getChildAt(netherlands), netherlands, netherlands);
            app.idle(500);
            // Choosing the country sets its language, Dutch, in the chooser.
            assertEquals("Dutch", ((TextView) app.view("onboarding_language_text")).getText().toString());
            // Clears the log so the later request check sees only requests made after the choice.
            AppRunner.backend().clearRequests();

            app.click("onboarding_continue_button").waitFor(MainActivity.class, TIMEOUT_MS);

            assertNotNull(app.view("bottom_bar"));
            assertNotNull(app.view("main_fragment_wrapper"));
            // The full path: splash, chooser, welcome, then home.
            assertEquals(Arrays.asList("SplashScreenActivity", "LanguageChooseActivity", "WelcomeActivity",
                    "MainActivity"), app.history());
            // The choice is read back from persistent storage, not from AppData, to show it was
            // saved.
            EspritSecuredPrefs prefs = new EspritSecuredPrefs(RuntimeEnvironment.getApplication());
            assertEquals("NL", prefs.getUserCountry());
            assertEquals("nl", prefs.getUserLanguage());
            // The stories navigation request must carry the chosen country, NL.
            assertTrue(AppRunner.backend().requests().toString(), AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.contains("request=getStoriesNav") && r.contains("country=NL")));
        }
    }

    /**
     * Labels come from the adapter rather than the child views, so rows that are not laid out are
     * still included; String.valueOf turns each item into its text.
     */
    private static String[] countryNames(ListView list) {
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(list.getAdapter().getItem(i));
        return names;
    }

    @Test
    public void storedChoiceGoesFromSplashStraightHome() {
        // With a choice already stored, the splash skips the chooser and the welcome screen.
        storeChoice("DE", "de");
        try (AppRunner app = AppRunner.start(null)) {
            app.waitFor(MainActivity.class, TIMEOUT_MS);
            assertEquals(Arrays.asList("SplashScreenActivity", "MainActivity"), app.history());
            assertNotNull(app.view("bottom_bar"));
        }
        // initialised: the next start does no cold start
        AppRunner.backend().clearRequests();
        // A second start in the same test finds the app already initialised and shows MainActivity
        // without another locale data request.
        try (AppRunner app = AppRunner.start(null)) {
            app.idle(200);
            assertTrue(app.activity() instanceof MainActivity);
            assertFalse(AppRunner.backend().requests().stream().anyMatch(r -> r.contains("request=getLocaleData")));
        }
    }

    @Test
    public void splashLeftDuringTheStartStillGoesHome() {
        storeChoice("DE", "de");
        try (AppRunner app = AppRunner.start(null)) {
            // leaveAndReturn takes the app away from the splash and back mid-start; it must still
            // reach home.
            app.leaveAndReturn().waitFor(MainActivity.class, TIMEOUT_MS);
            assertTrue(app.activity() instanceof MainActivity);
        }
    }

    @Test
    public void unknownSavedCountryOpensTheChooser() {
        // A country code the locale data does not know sends the user to the chooser despite the
        // stored choice.
        storeChoice("XX", "de");
        try (AppRunner app = AppRunner.start(null)) {
            app.waitFor(LanguageChooseActivity.class, TIMEOUT_MS);
            assertTrue(app.activity() instanceof LanguageChooseActivity);
        }
    }

    @Test
    public void failingLocaleRequestFallsBackToTheBundledLocaleData() throws Exception {
        storeChoice("DE", "de");
        // With every request failing, the locale data bundled with the app must still give country
        // DE.
        unreachableServers(); // every request fails
        try (AppRunner app = AppRunner.launch(null)) {
            app.waitFor(MainActivity.class, TIMEOUT_MS);
            assertEquals(Arrays.asList("SplashScreenActivity", "MainActivity"), app.history());
            assertEquals("DE", AppData.getAppData().countryData.getCountryId());
        }
    }
}
