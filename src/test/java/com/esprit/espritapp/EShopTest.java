/*
 * Runs the shop web view against pages served by the test backend and checks what the pages hand
 * to the app. page() polls the top fragment's web view until its HTML holds a text. The tests use
 * it for shop links and the basket counter, a login through the OAuth entry, and the Alipay
 * payment of China's web basket. That last test flips a static flag on PayTask and resets it in
 * finally.
 */
package com.esprit.espritapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop web view on the shop pages the backend stand-in serves, its OAuth entry and payment. */
public class EShopTest extends AppTest {

    /**
     * Upper bound for each waitFor here.
     */
    private static final long TIMEOUT_MS = 15000;

    /** Waits until the shop page on top holds the text; gives its HTML. */
    private static String page(AppRunner app, String text) {
        // At most 100 polls, 100 ms apart: about 10 seconds.
        for (int i = 0; i < 100; i++) {
            List<Fragment> fragments = ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments();
            // The last fragment in the manager is taken as the one on top.
            View top = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1).getView();
            WebView web = top == null ? null : top.findViewById(R.id.webView);
            // While there is no web view yet, the HTML is "", so polling goes on.
            String html = web == null ? "" : ((ServedWebView) shadowOf(web)).html();
            if (html.contains(text)) return html;
            app.idle(100);
        }
        // The message names the screen shown, for diagnosis.
        throw new AssertionError("no page with " + text + " in " + app.screen());
    }

    @Test
    public void shopPageHandsProductLinksToTheProductScreenAndCountsTheBasket() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        try (AppRunner app = AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS)) {
            // The target URL is percent-encoded inside the app link.
            app.perform("link:esprit://shop?url=http%3A%2F%2Fwww.shop-eshop.example%2Fshop%2Fdresses")
                    .waitFor(MainActivity.class, TIMEOUT_MS);
            String html = page(app, "Jersey wrap dress 59.99 EUR");
            assertEquals("MainActivity / EShopWebViewFragment", app.screen());
            assertTrue(html.contains("Not logged in"));
            // After the idle, the category handed over by the page script is 1100.
            app.idle(300); // the page's script hands the category to the app's JavaScript interface
            assertEquals("1100", AppData.getAppData().naviId);

            // a checkout page of the country's e-shop host gives the checkout title and is the page the shop tab reopens
            app.perform("web:http://www.shop-eshop.example/checkout/de-DE");
            // The checkout page is shown in the same web view.
            page(app, "Your checkout session has expired.");
            assertTrue(app.tree().contains("text=\"Checkout\""));
            assertTrue(AppData.getAppData().getEShopLastVisitedUrl().startsWith("http://www.shop-eshop.example/checkout/"));

            // the page counts the basket through the app link, a page the shop lacks gets its 404 page
            app.perform("web:esprit://cartcounter?items=2").idle(300);
            BottomBarNavigationWidget bar = (BottomBarNavigationWidget) app.view("bottom_bar");
            View tab = bar.getTabWithId(R.id.action_basket);
            // The count is the second child of the basket tab's first child.
            assertEquals("2", ((TextView) ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(1)).getText().toString());
            // Pages on the backend's own host; a path it lacks gets its 404 page.
            app.perform("web:http://" + AppRunner.backend().host() + "/shop/nosuchpage");
            page(app, "There is no shop page nosuchpage.");

            // A product path, style 101WD01, is handed to the product screen, which asks for that
            // style's details.
            app.perform("web:http://" + AppRunner.backend().host() + "/shop/101WD01_630")
                    .waitFor(SingleProductActivity.class, TIMEOUT_MS);
            assertEquals("SingleProductActivity", app.screen());
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /adapter/v2/eshop/product-data/details/de-DE/101WD01")));
        }
    }

    @Test
    public void aMembersShopPageOpensLoggedInThroughTheOAuthEntry() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        try (AppRunner app = AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS)) {
            // Logs in through the account tab with the form fields before the shop page opens.
            app.perform("action_account").idle(300).perform("loginButton").idle(300)
                    .perform("usernameField=anna.schmidt@shop.example").perform("passwordField=Secret123")
                    .perform("loginButton").waitFor(MainActivity.class, TIMEOUT_MS);
            app.perform("link:esprit://shop?url=http%3A%2F%2Fwww.shop-eshop.example%2Fshop%2Fdresses");
            // The shop page shows the logged-in account, which it got through the OAuth entry
            // request below.
            assertTrue(page(app, "Jersey wrap dress").contains("Logged in: anna.schmidt@shop.example"));
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /oauthv2/entrypoint?access_token=")));
        }
    }

    /** China (type G): the web basket is paid through Alipay; the user cancels, and (set by the test) pays. */
    @Test
    public void chinasWebBasketIsPaidThroughAlipayAndKeptWhenTheUserCancels() {
        AppData.getAppData().setCountry("CN");
        AppData.getAppData().setLang("cn");
        try (AppRunner app = AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS)) {
            app.perform("action_basket");
            // The basket starts empty for CN.
            page(app, "Your basket is empty.");
            app.perform("link:esprit://shop?url=http%3A%2F%2Fwww.shop-cn.example%2Fshop%2F101WD01_630");
            page(app, "Berry, 59.99 EUR");
            app.perform("web:Add size S");
            page(app, "1 x Jersey wrap dress, size S: 59.99 EUR");
            app.idle(300); // the page's script counts the basket
            assertEquals(1, AppData.getAppData().getBasketCountInt());
            // Adding an unknown article leaves the basket total unchanged.
            app.perform("web:/shop/basket?add=0000000000000");
            assertTrue(page(app, "There is no article 0000000000000.").contains("Total: 59.99 EUR"));

            // With PayTask.sPaid still false, the payment is not completed and the basket is kept.
            app.perform("web:Pay with Alipay");
            page(app, "Order W1001 is not paid, your basket is kept.");
            // The result the app sends back to the shop carries resultStatus=6001.
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("GET /app/pay/doReturn.htm?resultStatus=6001")));

            // Set through reflection, so the next payment succeeds.
            ReflectionHelpers.setStaticField(PayTask.class, "sPaid", true);
            app.perform("web:Back to the basket");
            page(app, "Total: 59.99 EUR");
            app.perform("web:Pay with Alipay");
            page(app, "Thank you, order W1001 is paid: 59.99 EUR.");
            app.idle(300); // the page's script counts the basket
            // Paying empties the basket count.
            assertEquals(0, AppData.getAppData().getBasketCountInt());
        } finally {
            // Resets the static flag even when an assertion fails, so later tests start unpaid.
            ReflectionHelpers.setStaticField(PayTask.class, "sPaid", false);
        }
    }
}
