/*
 * Drives the app from a cold start through AppRunner with a country and language stored in
 * AppData, then checks the bottom tab bar. It checks which fragment each tab shows, how back steps
 * through a dialog, a screen opened over a tab, and the app itself, the badges on the basket and
 * account tabs, and the tab order for one country. Each test stores the choice through home() and
 * closes the runner with try-with-resources. Badges are read from the tab's own view tree by
 * badge(), which depends on how the tab item layout is nested.
 */
package com.esprit.espritapp;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen's tab bar, back handling and badges, against the backend stand-in. */
public class HomeTest extends AppTest {

    /**
     * Upper bound for every waitFor and until call in this class; a cold start or a link that
     * takes longer fails the test.
     */
    private static final long TIMEOUT_MS = 15000;

    /**
     * Country and language must be set before AppRunner.start so the cold start finds them as a
     * stored choice; the null link starts the app without a link, on the start page.
     */
    private static AppRunner home(String country, String lang) {
        AppData.getAppData().setCountry(country);
        AppData.getAppData().setLang(lang);
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS);
    }

    @Test
    public void eachTabOpensItsScreenAndBackLeavesTheAppFromATab() {
        try (AppRunner app = home("DE", "de")) {
            assertEquals("MainActivity / StartPageFragment", app.screen());
            assertEquals("MainActivity / CategoryFragment", app.perform("action_categories").idle(300).screen());
            // The scanner tab asks for the camera permission first; allow grants it, and the
            // longer idle lets the scanner fragment replace the previous one before screen() is
            // read.
            app.perform("action_scanner").idle(300).perform("allow").idle(500);
            assertEquals("MainActivity / ScannerFragment", app.screen());
            assertEquals("MainActivity / BasketFragment", app.perform("action_basket").idle(300).screen());
            assertEquals("MainActivity / MyAccountFragment", app.perform("action_account").idle(300).screen());
            // The store finder asks for a permission and then shows a dialog; until() polls for
            // that dialog rather than a fixed idle, because the next back step must find it
            // showing to prove that back closes it first.
            app.perform("action_storefinder").idle(300).perform("allow")
                    .until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), TIMEOUT_MS);
            assertEquals("MainActivity / StorefinderFragment", app.screen());

            // back first closes the page's question for the position; the store finder lies over the
            // account tab: back returns there, then leaves the app
            app.perform("back").idle(300);
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
            // The store finder opened over the account tab, so the second back returns to the
            // account tab rather than leaving.
            assertEquals("MainActivity / MyAccountFragment", app.perform("back").idle(300).screen());
            app.perform("back").idle(300);
            // With no activity left, activity() returns null: the third back left the app from a
            // tab.
            assertNull(app.activity());
        }
    }

    @Test
    public void deniedCameraKeepsTheScreenAndPointsToTheSettings() {
        try (AppRunner app = home("DE", "de")) {
            // Denying the camera must leave the start page in front; the settings hint is an
            // AlertDialog whose message view is compared with the app's own string resource.
            app.perform("action_scanner").idle(300).perform("deny").idle(500);
            assertEquals("MainActivity / StartPageFragment", app.screen());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(app.activity().getString(R.string.permissionCamera_message_changeAccess),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void basketBadgeFollowsTheCartCounter() {
        try (AppRunner app = home("DE", "de")) {
            // The bar is looked up once, but badge() looks the tab up by id on every call, so each
            // check reads the current badge view.
            BottomBarNavigationWidget bar = (BottomBarNavigationWidget) app.view("bottom_bar");
            // items=3 must both show 3 on the basket badge and store 3 in AppData; items=0 below
            // hides the badge as GONE rather than showing 0.
            app.perform("link:esprit://cartcounter?items=3").waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            TextView badge = badge(bar, R.id.action_basket);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("3", badge.getText().toString());
            assertEquals(3, AppData.getAppData().getBasketCountInt());

            app.perform("link:esprit://cartcounter?items=0").waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            assertEquals(View.GONE, badge(bar, R.id.action_basket).getVisibility());
        }
    }

    @Test
    public void specialsBadgeCountsTheSpecialsNotYetViewed() {
        try (AppRunner app = home("DE", "de")) {
            BottomBarNavigationWidget bar = (BottomBarNavigationWidget) app.view("bottom_bar");
            // Polls at most 100 rounds of 100 ms, about 10 seconds of looper time, and stops as
            // soon as the account badge has any text; if it stays empty the assertion below fails.
            for (int i = 0; i < 100 && badge(bar, R.id.action_account).getText().length() == 0; i++) {
                app.idle(100); // the start page loads the app content
            }
            // a guest in DE gets one special; the members' one is not sent
            assertEquals("1", badge(bar, R.id.action_account).getText().toString());

            app.perform("link:esprit://specials").waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            // Opening the first special marks it viewed, so with one unviewed special the badge
            // drops to empty text, not to 0.
            app.perform("lv_specials_list#0").idle(300);
            assertEquals("MainActivity / SpecialsFragment", app.screen());
            assertEquals("", badge(bar, R.id.action_account).getText().toString());
        }
    }

    @Test
    public void asiaPacificCountryStartsOnTheHomeTab() {
        // HK with English puts the home tab first in the bar and selects it, with the start page
        // shown.
        try (AppRunner app = home("HK", "en")) {
            BottomBarNavigationWidget bar = (BottomBarNavigationWidget) app.view("bottom_bar");
            assertEquals(R.id.action_home, bar.getTabAtPosition(0).getId());
            assertEquals(BottomBarNavigationWidget.Tab.HOME, bar.getSelectedTab());
            assertEquals("MainActivity / StartPageFragment", app.screen());
        }
    }

    /**
     * The badge is the second child of the tab's first child; a change to the tab item layout
     * makes these casts fail or return null.
     */
    private static TextView badge(BottomBarNavigationWidget bar, int tabId) {
        View tab = bar.getTabWithId(tabId);
        return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) tab).getChildAt(0)).getChildAt(1);
    }
}
