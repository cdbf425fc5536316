/*
 * These tests exercise the in-app browser and the generic web page: service screens opened from
 * the account tab, links inside the page, the dialer, camera upload and media download.
 * ServedWebView records each WebView request as a "URL -> status" line in the shared LOADS list.
 * loaded() polls that list while the looper runs, page() reads the HTML shown, and dialog() polls
 * the latest alert dialog. home() empties LOADS before each launch, so a test only sees its own
 * loads.
 */
package com.esprit.espritapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser and the generic web page, on the pages the backend stand-in serves. */
public class AppBrowserTest extends AppTest {

    /**
     * Longest time waitFor steps the looper before giving up and returning.
     */
    private static final long TIMEOUT_MS = 15000;

    private static AppRunner home() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        // LOADS is locked because other threads append to it; without clearing it, a page from an
        // earlier test with the same URL would match at once.
        synchronized (ServedWebView.LOADS) {
            ServedWebView.LOADS.clear(); // the pages of earlier tests had the same host
        }
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS);
    }

    /** The e-shop host of the locale data, which the service pages are built on. */
    private static String host() {
        // Expected URLs are built on this fixed host, so it must match the host in the locale
        // data.
        return "www.shop-eshop.example";
    }

    /** Waits until a WebView was asked for a URL whose "URL -> status" line starts with the given text; gives the line. */
    private static String loaded(AppRunner app, String start) {
        for (int i = 0; i < 100; i++) {
            List<String> loads;
            synchronized (ServedWebView.LOADS) {
                loads = new ArrayList<>(ServedWebView.LOADS);
            }
            for (int k = loads.size() - 1; k >= 0; k--) {
                if (loads.get(k).startsWith(start)) return loads.get(k);
            }
            app.idle(100);
        }
        throw new AssertionError("no load of " + start + " in " + ServedWebView.LOADS);
    }

    private static WebView webView(AppRunner app) {
        // Screens name the view either "webView" or "webview"; when neither is present this
        // returns null and page() fails.
        return (WebView) app.view("webView") != null ? (WebView) app.view("webView") : (WebView) app.view("webview");
    }

    private static String page(AppRunner app) {
        return ((ServedWebView) shadowOf(webView(app))).html();
    }

    @Test
    public void serviceScreensOpenTheirPagesFromTheAccountTab() {
        try (AppRunner app = home()) {
            app.perform("action_account").idle(300).perform("imprintButton");
            // The prefix ends at "?", so any query string matches; the status part must then read
            // 200.
            assertTrue(loaded(app, "http://" + host() + "/service/imprint?").contains("-> 200"));
            assertEquals("MainActivity / AppBrowserFragment", app.screen());
            assertTrue(page(app).contains("Shop Retail GmbH"));

            app.perform("back").idle(300).perform("withdrawalButton");
            assertTrue(loaded(app, "http://" + host() + "/service/withdrawal?").contains("-> 200"));

            app.perform("back").idle(300).perform("customerServiceButton").idle(300).perform("faqButton");
            // The prefix is the whole line, status included, so only that exact URL and status
            // match.
            assertTrue(loaded(app, "https://www.app-service.example/aasV4/index.php?action=faq -> 200").length() > 0);
            assertTrue(page(app).contains("How long does delivery take?"));

            // a link on the page loads in the same WebView; one to a page the site lacks gets its 404 page
            app.perform("web:http://" + host() + "/service/contact");
            assertTrue(loaded(app, "http://" + host() + "/service/contact -> 200").length() > 0);
            app.perform("web:http://" + host() + "/service/nosuchpage");
            assertTrue(loaded(app, "http://" + host() + "/service/nosuchpage -> 404").length() > 0);
            assertTrue(page(app).contains("There is no page nosuchpage."));
        }
    }

    @Test
    public void appLinksGoToTheDispatcherAndPhoneLinksToTheDialer() {
        try (AppRunner app = home()) {
            app.perform("action_account").idle(300).perform("customerServiceButton").idle(300)
                    .perform("liveChatButton");
            loaded(app, "http://" + host() + "/service/livechat?");

            // A tel: link must leave the WebView and reach the system as a dial intent carrying
            // the same number.
            app.perform("web:tel:+492115400000");
            Intent dial = shadowOf(app.activity()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+492115400000", dial.getDataString());

            app.perform("web:esprit://shop?naviid=1100").idle(1000);
            // The app link must end in the category activity, the last one opened.
            assertEquals("CategoryOverviewActivity", app.history().get(app.history().size() - 1));
        }
    }

    @Test
    public void pictureFromTheCameraIsUploadedAndThePageShowsIt() throws Exception {
        // AppRunner reads this property to register a camera app and to copy this picture into the
        // capture file; it is cleared in finally so later tests get no camera.
        System.setProperty("launch.camera", "stubs/backend/data/scanner-ean.png"); // the picture the camera app takes
        try (AppRunner app = home()) {
            app.perform("action_account").idle(300).perform("customerServiceButton").idle(300)
                    .perform("contactFormButton");
            loaded(app, "http://" + host() + "/service/contact?");

            app.perform("web:Add a picture").idle(300).perform("button2"); // the camera

            // The reload after the upload carries wt_eid. Its URL, cut before " -> " and extended
            // with "&filesrc=/uploads/1/JPEG_", must load next; for example "U -> 200" gives
            // "U&filesrc=/uploads/1/JPEG_".
            String reload = loaded(app, "http://" + host() + "/service/contact?wt_eid=");
            assertTrue(loaded(app, reload.substring(0, reload.indexOf(" -> ")) + "&filesrc=/uploads/1/JPEG_")
                    .contains("-> 200"));
            // The server side must also have received the picture as a POST to the upload script.
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("POST /service-video/upload.php")));
        } finally {
            System.clearProperty("launch.camera");
        }
    }

    /** Waits until the dialog in front shows the message. */
    private static void dialog(AppRunner app, String message) {
        // Up to 100 polls of 100 ms; a missing or hidden dialog counts as no text, and the message
        // must match exactly.
        for (int i = 0; i < 100; i++) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
            if (text != null && message.equals(text.getText().toString())) return;
            app.idle(100);
        }
        throw new AssertionError("no dialog with " + message);
    }

    @Test
    public void mediaDownloadSavesThePictureOrShowsTheServersAnswer() {
        try (AppRunner app = home()) {
            app.perform("action_account").idle(300).perform("withdrawalButton");
            loaded(app, "http://" + host() + "/service/withdrawal?");
            // button1 confirms the download, whose request gets a 404; that error dialog is then
            // closed with button2.
            app.perform("web:Withdrawal form (PDF)").perform("button1");
            dialog(app, "Server returned HTTP 404 Not Found");
            app.perform("button2");

            app.perform("link:esprit://stories");
            // The stories page comes from the backend's own host, not from the e-shop host.
            loaded(app, "http://" + AppRunner.backend().host() + "/stories/?");
            app.perform("web:Save the picture").perform("button1");
            dialog(app, app.activity().getString(R.string.wysiwyg_description_downloadSuccessful));
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // A non-empty file in the public Pictures folder shows that the download saved the
            // picture.
            assertTrue(new File(pictures, "101wd01_630.png").length() > 0);
        }
    }
}
