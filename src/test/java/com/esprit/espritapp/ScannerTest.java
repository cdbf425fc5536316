/*
 * Runs the Scan tab with the camera fed from the picture file named in the launch.camera system
 * property, and checks what each scanned code leads to. scan sets that property, starts the German
 * shop, switches to the Scan tab and performs "allow". The property is global to the JVM, so
 * putTheCameraAway clears it after each test. Results are read from the screen name, the recorded
 * backend requests, the latest alert dialog and the torch lines logged under CameraManager.
 */
package com.esprit.espritapp;

import android.app.AlertDialog;
import android.view.View;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Scan tab, with the stand-in camera looking at the pictures in stubs/backend/data/. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerTest extends AppTest {

    private static final long TIMEOUT_MS = 15000;

    @After
    public void putTheCameraAway() {
        // Without this, a later test that passes null would still see the last picture.
        System.clearProperty("launch.camera");
    }

    private static AppRunner scan(String picture) {
        // With null the property stays unset, for tests that need no scan result.
        if (picture != null) System.setProperty("launch.camera", "stubs/backend/data/" + picture);
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        // The 1.5 s idle gives the camera time to read the picture.
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS)
                .perform("action_scanner").idle(300).perform("allow").idle(1500);
    }

    /** The title and message of the dialog in front. */
    private static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails the test if no dialog is in front.
        assertTrue(dialog != null && dialog.isShowing());
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    @Test
    public void scannedEanOpensItsProduct() {
        try (AppRunner app = scan("scanner-ean.png").waitFor(SingleProductActivity.class, TIMEOUT_MS)) {
            assertEquals("SingleProductActivity", app.screen());
            // The EAN is first resolved through a getEANDetails request, and then the product's
            // details are fetched by style.
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.contains("ean=2000003000029") && r.contains("request=getEANDetails")));
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /adapter/v2/eshop/product-data/details/de-DE/101WK01")));
        }
    }

    @Test
    public void qrCodeOfAWhitelistedHostOpensItsPageAndAnotherHostIsRefused() {
        try (AppRunner app = scan("scanner-qr.png").idle(1500)) {
            assertEquals("MainActivity / AppBrowserFragment", app.screen());
            // The page of the listed host loads in the in-app browser with status 200.
            assertTrue(ServedWebView.LOADS.stream().anyMatch(l ->
                    l.startsWith("http://www.shop-stories.example/stories/denim -> 200")));

            // back on the Scan tab, the camera looks at a code of a host not on the list
            System.setProperty("launch.camera", "stubs/backend/data/scanner-qr-other.png");
            // Going back, to another tab and to the Scan tab again brings the scanner up anew, now
            // with the other picture.
            app.perform("back").idle(300).perform("action_categories").idle(300)
                    .perform("action_scanner").idle(2000);
            assertEquals("MainActivity / ScannerFragment", app.screen());
            // A host not on the list shows the URL-not-valid dialog, and the app stays on the
            // scanner.
            assertEquals(app.activity().getString(R.string.scanner_title_urlNotValidError) + ": "
                    + app.activity().getString(R.string.scanner_description_urlNotValidError), dialog());
        }
    }

    @Test
    public void unknownEanShowsTheServersError() {
        try (AppRunner app = scan("scanner-ean-unknown.png")) {
            assertEquals("MainActivity / ScannerFragment", app.screen());
            // An EAN the server does not know shows the server's getEANDetails error text.
            assertEquals(app.activity().getString(R.string.scanner_title_eshopError) + ": "
                    + app.activity().getString(R.string.server_error_ScannerServerErrorGetEANDetails001), dialog());
        }
    }

    @Test
    public void flashTogglesTheTorchAndHelpShowsTheHelp() {
        try (AppRunner app = scan(null)) {
            // Three taps switch the torch three times, starting from off.
            app.perform("flashButton").perform("flashButton").perform("flashButton").idle(100);
            assertEquals("torch on,torch off,torch on", ShadowLog.getLogsForTag("CameraManager").stream()
                    .map(l -> l.msg).filter(m -> m.startsWith("torch")).collect(Collectors.joining(",")));
            app.perform("helpButton").idle(100);
            assertEquals(View.VISIBLE, app.view("helpView").getVisibility());
            // Help replaces the overlay, and scanNowButton brings the overlay back.
            assertEquals(View.GONE, app.view("overlayView").getVisibility());
            app.perform("scanNowButton").idle(100);
            assertEquals(View.VISIBLE, app.view("overlayView").getVisibility());
        }
    }
}
