/*
 * Starts the app in DE with German, with or without a link, and checks where app-scheme links,
 * shop web links and internal navigation actions lead. The checks cover the shown fragment, the
 * selected bottom tab, the arguments a fragment got, the intents started and the requests the test
 * backend logged. start() stores the country and language before the cold start and gives the main
 * looper 300 ms, and tab() reads the bottom bar's selected tab. Links sent while running go
 * through AppRunner's link: step, while internal actions call MainActivity.handleNavigationAction
 * directly.
 */
package com.esprit.espritapp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.category.CategoryFragment;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App-scheme, universal and internal links, from a cold start and while the app runs. */
public class LinksTest extends AppTest {

    /**
     * Upper bound for each waitFor and until in this class.
     */
    private static final long TIMEOUT_MS = 15000;

    /**
     * link may be null, as the tests that start without a link pass it.
     */
    private static AppRunner start(String link) {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        return AppRunner.start(link).waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
    }

    private static BottomBarNavigationWidget.Tab tab(AppRunner app) {
        return ((BottomBarNavigationWidget) app.view("bottom_bar")).getSelectedTab();
    }

    @Test
    public void linksOpenTheirScreensWithTheirArguments() {
        // cold start: the config's path myaccount -> settings
        try (AppRunner app = start("esprit://settings")) {
            // Settings lies under the account tab, so the bar must move to MYACCOUNT along with
            // the link instead of keeping its first tab.
            assertEquals("MainActivity / SettingsFragment", app.screen());
            assertEquals(BottomBarNavigationWidget.Tab.MYACCOUNT, tab(app));

            // running: a universal link of the shop maps to a category
            app.perform("link:https://www.brand-se.example/herrmode")
                    .waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            assertEquals("MainActivity / CategoryFragment", app.screen());
            assertEquals(BottomBarNavigationWidget.Tab.SHOP, tab(app));
            // The fragment in main_fragment_wrapper is the category screen the web link opened;
            // its arguments carry the category id the link mapped to, under the key
            // CategoryFragment's factory defines.
            Fragment category = ((MainActivity) app.activity()).getSupportFragmentManager()
                    .findFragmentById(R.id.main_fragment_wrapper);
            assertEquals("105", category.getArguments().getString(
                    CategoryFragment.Factory.getEXTRA_BUNDLE_CATEGORY_ID()));
            // the pager of worlds opens on the one the link names: men
            ViewPager worlds = (ViewPager) app.view("pager");
            // The pager's adapter fills only after the worlds load, so the test waits for more
            // than one page before reading the title of the current one.
            app.until(() -> worlds.getAdapter() != null && worlds.getAdapter().getCount() > 1, TIMEOUT_MS);
            assertEquals("Men", worlds.getAdapter().getPageTitle(worlds.getCurrentItem()).toString());

            // an account page asks a guest to log in first
            app.perform("link:esprit://myorders").waitFor(LoginActivity.class, TIMEOUT_MS).idle(300);
            // A guest opening an account link gets the login activity instead of the page.
            assertEquals("LoginActivity", app.screen());
        }
    }

    @Test
    public void unknownOrMalformedLinksLeaveTheScreenAsItIs() {
        // An unknown page, a link with no path and one with only a url parameter must all leave
        // the start page in MainActivity.
        try (AppRunner app = start("esprit://nosuchpage")) {
            assertEquals("MainActivity / StartPageFragment", app.screen());
            app.perform("link:esprit://").waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            app.perform("link:esprit://?url=x").waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            assertEquals("MainActivity / StartPageFragment", app.screen());
        }
    }

    @Test
    public void aShopLinkWithANavigationIdThatIsNoNumberOpensItsShopPage() {
        try (AppRunner app = start(null)) {
            // naviid is not a number and url is percent-encoded; the shop page must still load the
            // decoded path, which the backend's request log shows.
            app.perform("link:esprit://shop?naviid=abc&url=http%3A%2F%2Fwww.shop-eshop.example%2Fshop%2Fdresses")
                    .waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            // the id is ignored: the shop opens on the page the link names
            assertEquals("MainActivity / EShopWebViewFragment", app.screen());
            // until() first waits for the request; the assertion repeats the check with the whole
            // request list as its message, so a failure prints what was requested.
            app.until(() -> AppRunner.backend().requests().stream().anyMatch(r -> r.startsWith("GET /shop/dresses")), TIMEOUT_MS);
            assertTrue(AppRunner.backend().requests().toString(), AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /shop/dresses")));
        }
    }

    @Test
    public void internalLinksDoWhatTheDispatcherSays() {
        try (AppRunner app = start(null)) {
            MainActivity main = (MainActivity) app.activity();
            main.handleNavigationAction("internal://account");
            app.idle(300);
            assertEquals("MainActivity / MyAccountFragment", app.screen());

            main.handleNavigationAction("esprit://share");
            // share starts a chooser, so the intent is taken from the shadow application's started
            // activities rather than from the screen.
            Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());

            // The log is cleared first so the check below sees only what startreload caused: the
            // start page on the inspiration tab, with its banners requested again.
            AppRunner.backend().clearRequests();
            main.handleNavigationAction("esprit://startreload");
            app.idle(500);
            assertEquals("MainActivity / StartPageFragment", app.screen());
            assertEquals(BottomBarNavigationWidget.Tab.INSPIRATION, tab(app));
            assertTrue(AppRunner.backend().requests().toString(), AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.contains("banners-for-gender")));
        }
    }
}
