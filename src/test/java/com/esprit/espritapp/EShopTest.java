package com.esprit.espritapp;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: the shop web view on the shop pages the backend stand-in serves. */
public class EShopTest extends AppTest {

    private static final long TIMEOUT_MS = 15000;

    private static String page(AppRunner app, String text) {
        for (int i = 0; i < 100; i++) {
            WebView web = (WebView) app.view("webView");
            String html = web == null ? "" : ((ServedWebView) shadowOf(web)).html();
            if (html.contains(text)) return html;
            app.idle(100);
        }
        throw new AssertionError("no page with " + text + " in " + app.screen());
    }

    @Test
    public void shopPageHandsProductLinksToTheProductScreenAndCountsTheBasket() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        try (AppRunner app = AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS)) {
            app.perform("link:esprit://shop?url=http%3A%2F%2Fwww.shop-eshop.example%2Fshop%2Fdresses")
                    .waitFor(MainActivity.class, TIMEOUT_MS);
            String html = page(app, "Jersey wrap dress 59.99 EUR");
            assertEquals("MainActivity / EShopWebViewFragment", app.screen());
            assertTrue(html.contains("Not logged in"));
            app.idle(300); // the page's script hands the category to the app's JavaScript interface
            assertEquals("1100", AppData.getAppData().naviId);

            // the page counts the basket through the app link, a page the shop lacks gets its 404 page
            app.perform("web:esprit://cartcounter?items=2").idle(300);
            BottomBarNavigationWidget bar = (BottomBarNavigationWidget) app.view("bottom_bar");
            View tab = bar.getTabWithId(R.id.action_basket);
            assertEquals("2", ((TextView) ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(1)).getText().toString());
            app.perform("web:http://" + AppRunner.backend().host() + "/shop/nosuchpage");
            page(app, "There is no shop page nosuchpage.");

            app.perform("web:http://" + AppRunner.backend().host() + "/shop/101WD01_630")
                    .waitFor(SingleProductActivity.class, TIMEOUT_MS);
            assertEquals("SingleProductActivity", app.screen());
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /adapter/v2/eshop/product-data/details/de-DE/101WD01")));
        }
    }
}
