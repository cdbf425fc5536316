/*
 * Checks that the registration link opens the web frame activity with the registration title and
 * the registration page, that the page request carries the intent's cookies, and that the
 * toolbar's navigation button leads back to the start page. registration() sets country DE and
 * language de before starting the app, and the cookie checks expect language=de. page() reads the
 * HTML the shadowed WebView was given. Each test closes its AppRunner through try-with-resources.
 */
package com.esprit.espritapp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFrameActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import backend.ShopBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The generic web page, with its title, URL and cookies from the intent. */
public class WebViewFrameTest extends AppTest {

    private static final long TIMEOUT_MS = 15000;

    /**
     * Waits up to TIMEOUT_MS, first for MainActivity and then for WebViewFrameActivity after the
     * registration link, and idles 1.5 s so that the page request has been made.
     */
    private static AppRunner registration() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS)
                .perform("link:esprit://registration").waitFor(WebViewFrameActivity.class, TIMEOUT_MS).idle(1500);
    }

    private static String page(AppRunner app) {
        return ((ServedWebView) shadowOf((WebView) app.view("webview"))).html();
    }

    @Test
    public void registrationPageOpensWithItsTitleAndCookiesAndCloses() {
        try (AppRunner app = registration()) {
            Toolbar toolbar = (Toolbar) app.view("toolbar");
            assertEquals(app.activity().getString(R.string.header_registration), toolbar.getTitle().toString());
            String page = page(app);
            assertTrue(page, page.contains("value=\"registerFree\""));
            // the cookies the intent named reached the server with the page request
            String cookies = AppRunner.backend().calls().stream().filter(c -> c.path().equals("/account/register"))
                    .reduce((first, last) -> last).orElseThrow().headers().getOrDefault("cookie", "");
            // The reduce keeps only the last /account/register call, so the cookies checked are
            // those of the latest request. orElseThrow fails the test if the page was never
            // requested.
            assertTrue(cookies, cookies.contains("appaccess=1") && cookies.contains("language=de"));
            assertEquals(View.GONE, app.view("loader").getVisibility());

            // a link to a page the site lacks shows its 404 page in the same frame
            app.perform("web:http://" + AppRunner.backend().host() + "/account/nosuchpage").idle(1500);
            assertTrue(page(app).contains("There is no page account-nosuchpage."));

            // Returns through the toolbar's navigation button; the 500 ms idle lets the screen
            // change before it is read.
            navigationButton(toolbar).performClick();
            app.idle(500);
            assertEquals("MainActivity / StartPageFragment", app.screen());
        }
    }

    @Test
    public void registrationPageOpenedASecondTimeStillSendsItsCookies() {
        try (AppRunner app = registration()) {
            navigationButton((Toolbar) app.view("toolbar")).performClick();
            // Opens the same link a second time after going back, to check that a repeated opening
            // sends the cookies again.
            app.idle(500).perform("link:esprit://registration").waitFor(WebViewFrameActivity.class, TIMEOUT_MS).idle(1500);
            // the second page request carried the cookies again
            List<ShopBackend.Call> pages = AppRunner.backend().calls().stream()
                    .filter(c -> c.path().equals("/account/register")).collect(Collectors.toList());
            // One register request per opening, so pages.get(1) is the second one.
            assertEquals(2, pages.size());
            String cookies = pages.get(1).headers().getOrDefault("cookie", "");
            assertTrue(cookies, cookies.contains("appaccess=1") && cookies.contains("language=de"));
        }
    }

    /**
     * Returns the first ImageButton child of the toolbar, which the tests use as its navigation
     * button. A toolbar without one fails the test through the AssertionError.
     */
    private static ImageButton navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return (ImageButton) toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }
}
