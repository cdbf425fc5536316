/*
 * Tests the store finder tab and the lookbook against pages the test backend serves, as
 * ServedWebView renders them. The page helper polls ServedWebView's html() until a given text
 * appears. The store finder tests answer the position prompt that follows the page's script, then
 * check the order of the list or that the country's list stays. The lookbook test follows app
 * links and web links through AppRunner.perform and checks which screen each one ends on and what
 * the backend was asked for.
 */
package com.esprit.espritapp;

import android.app.AlertDialog;
import android.webkit.WebView;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.lookbook.LookbookActivity;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store finder tab and the lookbook, on the pages the backend stand-in serves. */
public class StorefinderLookbookTest extends AppTest {

    private static final long TIMEOUT_MS = 15000;

    /**
     * Sets the DE and de locale first, then returns once MainActivity is shown.
     */
    private static AppRunner home() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS);
    }

    /**
     * Makes up to 100 tries, with 100 ms of idling each, about 10 seconds in all. The view is
     * looked up again on every try because it may not exist yet. On failure the message names the
     * current screen.
     */
    private static String page(AppRunner app, String id, String text) {
        for (int i = 0; i < 100; i++) {
            WebView web = (WebView) app.view(id);
            String html = web == null ? "" : ((ServedWebView) shadowOf(web)).html();
            if (html.contains(text)) return html;
            app.idle(100);
        }
        throw new AssertionError("no page with " + text + " in " + app.screen());
    }

    private static void answerPositionDialog(boolean ok) {
        // The message must end with this fixed text. After the click, the main looper is idled so
        // that the answer's callback, and any reload it starts, has run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("wants to use your device location."));
        dialog.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storeFinderListsTheStoresNearestFirstOnceThePositionIsGranted() {
        // On grant, ServedWebView appends this position as lat and lng to the page URL, so the
        // reloaded page names 51.2277, 6.7735.
        DeviceLocation.set("51.2277,6.7735"); // the phone is in Düsseldorf
        try (AppRunner app = home()) {
            app.perform("action_storefinder").idle(300).perform("allow");
            page(app, "webView", "Stores in DE");
            assertEquals("MainActivity / StorefinderFragment", app.screen());
            answerPositionDialog(true);
            String html = page(app, "webView", "Stores near 51.2277, 6.7735");
            // Nearest first from this position: Königsallee, then Schildergasse, then Zeil.
            assertTrue(html, html.indexOf("Königsallee") < html.indexOf("Schildergasse")
                    && html.indexOf("Schildergasse") < html.indexOf("Zeil"));
        }
    }

    @Test
    public void deniedPositionKeepsTheCountrysList() {
        try (AppRunner app = home()) {
            app.perform("action_storefinder").idle(300).perform("allow");
            page(app, "webView", "Stores in DE");
            answerPositionDialog(false);
            // Gives any reload time to happen, so the check below sees the page as it stands after
            // the denial.
            app.idle(500);
            assertTrue(page(app, "webView", "Stores in DE").contains("Zeil 90"));
        }
    }

    @Test
    public void lookbookFromAStoryShowsItsPagesAndHandsProductLinksOn() {
        try (AppRunner app = home()) {
            app.perform("link:esprit://stories").waitFor(MainActivity.class, TIMEOUT_MS);
            page(app, "webView", "Autumn lookbook");
            String host = AppRunner.backend().host();
            // The lookbook link carries the backend's page URL, percent-encoded, as its url
            // parameter.
            app.perform("web:esprit://lookbook?url=http%3A%2F%2F" + host + "%2Flookbook%2Fautumn")
                    .waitFor(LookbookActivity.class, TIMEOUT_MS);
            // In LookbookActivity the web view's id is lower-case webview, unlike the tab's
            // webView.
            assertTrue(page(app, "webview", "Page 1: Knitwear for cold days").contains("101WK01_110"));

            // a page link that is no product stays in the lookbook
            app.perform("web:http://" + host + "/lookbook/winter");
            page(app, "webview", "Page 3: Party looks");
            assertEquals("LookbookActivity", app.screen());

            // A shop link opens the product. The details request names only the style 101WD02, so
            // it is matched by prefix.
            app.perform("web:http://" + host + "/shop/101WD02_400").waitFor(SingleProductActivity.class, TIMEOUT_MS);
            assertEquals("SingleProductActivity", app.screen());
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /adapter/v2/eshop/product-data/details/de-DE/101WD02")));
        }
    }
}
