/*
 * End-to-end tests of the basket screen: each test starts the app through AppRunner, fills baskets
 * by calling the backend's HTTP endpoints directly, then drives views and checks both what the
 * screen shows and what the backend recorded. The helper http is the single path for those direct
 * calls; it leaves the response status in the shared lastStatus field, which seed and placeOrder
 * return. appToken reads the guest or member token the app itself last sent, so seeded lines land
 * in the basket the app shows. leaveAndReturn and loaded make the screen reload and wait for the
 * expected line count.
 */
package com.esprit.espritapp;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.basket.BasketContainerActivity;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewActivity;
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFrameActivity;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.ShopBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The basket, its checkout and the basket badge, against the backend stand-in. */
public class BasketTest extends AppTest {

    /**
     * Upper bound for every wait on a screen, dialog or view state; a wait that runs out fails the
     * test.
     */
    private static final long TIMEOUT_MS = 15000;
    /** Jersey wrap dress, black, S (stock 4) and M (stock 2); cable-knit jumper off white M (stock 3). */
    private static final String DRESS_S = "2000001000014";
    /**
     * Same dress in M, one of two sizes with stock, used where a single cheap line is enough.
     */
    private static final String DRESS_M = "2000001000021";
    /**
     * Second article in the first test, so its total and badge combine two lines.
     */
    private static final String JUMPER_M = "2000003000029";
    /** Midi shirt dress navy L: stock 1. */
    private static final String LAST_PIECE = "2000002000037";

    /**
     * Opens the app on the empty basket tab and returns the runner for further steps.
     */
    private static AppRunner basketTab() {
        // Country and language are set before start, so basket calls go to the de-DE paths and
        // prices format as "59,99" followed by a no-break space and the euro sign.
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        // A count of 0 makes loaded wait for the logged-out empty state, which a fresh guest
        // basket shows.
        return loaded(AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS).perform("action_basket"), 0);
    }

    /** Idles until the item menu shows its options (the colour lookup feeds them). */
    private static AppRunner menuOptions(AppRunner app) {
        // More than one entry is required, because the menu fills in after the colour lookup
        // returns.
        return app.until(() -> app.view("list_view") instanceof AdapterView
                && ((AdapterView<?>) app.view("list_view")).getCount() > 1, TIMEOUT_MS);
    }

    /** How many options the item menu offers; the last one deletes. */
    private static int options(AppRunner app) {
        // The last index, options minus one, is the delete entry that the tests tap.
        return ((AdapterView<?>) app.view("list_view")).getCount();
    }

    /** Idles until the basket screen shows its lines (count), or its empty state for none. */
    private static AppRunner loaded(AppRunner app, int count) {
        // The condition is polled until it holds or TIMEOUT_MS passes; a short idle afterwards
        // lets bound rows and the total settle.
        return app.until(() -> {
            View list = app.view("basket_recycler_view");
            // For 0 the list itself is not checked, only the visible empty state; otherwise the
            // adapter must hold exactly count lines.
            return count == 0 ? app.view("empty_logged_out") != null && app.view("empty_logged_out").isShown()
                    : list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null
                    && ((RecyclerView) list).getAdapter().getItemCount() == count;
        }, TIMEOUT_MS).idle(300);
    }

    @Test
    public void basketTabShowsTheServedLinesTotalAndBadgeAndDeletesALine() throws Exception {
        // Each test closes its runner through try-with-resources, whatever the asserts do.
        try (AppRunner app = basketTab()) {
            assertEquals(View.VISIBLE, app.view("empty_logged_out").getVisibility());
            // the product screen's add to basket is another issue's job: the basket is seeded with the app's
            // own BasketRequest, sent with the app's guest token
            String token = appToken();
            // Dress S with quantity 2 at 59,99 each, plus jumper M at 49,99, gives the asserted
            // total 119,98 + 49,99 = 169,97 and a badge of 3, the sum of quantities rather than
            // lines.
            assertEquals(200, seed(token, DRESS_S, 2));
            assertEquals(200, seed(token, JUMPER_M, 1));
            // The lines were added behind the app's back, so the screen has to be left and
            // reopened to reload the basket.
            loaded(app.leaveAndReturn(), 2);

            RecyclerView list = (RecyclerView) app.view("basket_recycler_view");
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Jersey wrap dress", rowText(list, 0, "item_name"));
            assertEquals("Black", rowText(list, 0, "item_color"));
            assertEquals("S", rowText(list, 0, "item_size"));
            assertEquals("Cable-knit jumper", rowText(list, 1, "item_name"));
            assertEquals("169,97\u00a0€", text(app, "sum_value"));
            assertEquals("3", badge(app).getText().toString());

            // row menu → delete → confirm: the line goes, total and badge follow
            rowView(list, 0, "item_menu").performClick();
            // Row menu, then the delete entry, then the dialog's positive button (button1)
            // confirms.
            menuOptions(app).perform("list_view#" + (options(app) - 1)).idle(500);
            dialogButton(android.R.id.button1).performClick();
            loaded(app, 1);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Cable-knit jumper", rowText(list, 0, "item_name"));
            // Only the jumper is left, so the total drops to 49,99 and the badge to 1.
            assertEquals("49,99\u00a0€", text(app, "sum_value"));
            assertEquals("1", badge(app).getText().toString());
            // The delete has to reach the backend as a DELETE on the basket path, not only
            // disappear from the list.
            assertTrue(requests().stream().anyMatch(r -> r.startsWith("DELETE /adapter/v3/eshop/basket/")));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp-mdpi") // the start page's tiles laid out
    public void categoryBasketButtonOpensTheBasketWithItsPromotionAndItsBadgeFollows() throws Exception {
        try (AppRunner app = basketTab()) {
            seed(appToken(), DRESS_M, 1);
            // a start-page tile opens a category; its toolbar's basket button opens the basket screen
            app.perform("action_inspiration").idle(1500).perform("startpage_recycler#6");
            app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS).idle(500).perform("menu:action_test");
            app.waitFor(BasketContainerActivity.class, TIMEOUT_MS).idle(1500);
            // screen() names the activity and its fragment, so this confirms a separate basket
            // activity opened, not the main tab.
            assertEquals("BasketContainerActivity / BasketFragment", app.screen());
            assertEquals("Jersey wrap dress", rowText((RecyclerView) app.view("basket_recycler_view"), 0, "item_name"));
            assertEquals(View.VISIBLE, app.view("basket_promo_code").getVisibility());
            // A promo line is shown for the dress; tapping it copies the code, which the clipboard
            // check reads back.
            assertTrue(text(app, "basket_promo_code").contains("DRESS10"));
            app.perform("basket_promo_code").idle(300);
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("DRESS10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // back on the category, its basket button's badge shows the loaded basket's count
            app.perform("back").idle(500);
            assertTrue(app.activity() instanceof CategoryOverviewActivity);
            assertEquals(View.VISIBLE, app.view("badge").getVisibility());
            // The category badge shows 1, the single dress loaded by the basket screen.
            assertEquals("1", text(app, "badge"));
        }
    }

    @Test
    public void lineThatWentOutOfStockIsCleanedUpAfterTheDialog() throws Exception {
        try (AppRunner app = basketTab()) {
            String token = appToken();
            // LAST_PIECE has stock 1, so one order by another shopper sells it out while it sits
            // in this basket.
            seed(token, LAST_PIECE, 1);
            seed(token, JUMPER_M, 1);
            // another shopper buys the last piece
            String other = guestToken();
            assertEquals(200, seed(other, LAST_PIECE, 1));
            assertEquals(200, placeOrder(other));

            // Reopening reloads the basket; the sold-out line raises a dialog, and confirming it
            // must drop that line.
            app.leaveAndReturn().idle(1500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialogButton(android.R.id.button1).performClick();
            app.idle(1500);
            RecyclerView list = (RecyclerView) app.view("basket_recycler_view");
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Cable-knit jumper", rowText(list, 0, "item_name"));
            // The app's stored count follows the cleaned basket: one jumper.
            assertEquals(1, AppData.getAppData().getBasketCountInt());
        }
    }

    @Test
    public void guestBasketBecomesTheMembersBasketAtLogin() throws Exception {
        try (AppRunner app = basketTab()) {
            seed(appToken(), JUMPER_M, 1);
            // Logging in from the basket's login button returns to the main activity once done.
            app.perform("basket_login").waitFor(LoginActivity.class, TIMEOUT_MS)
                    .perform("usernameField=anna.schmidt@shop.example").perform("passwordField=Secret123")
                    .perform("loginButton").waitFor(MainActivity.class, TIMEOUT_MS);
            loaded(app, 1);
            assertEquals("MainActivity / BasketFragment", app.screen());
            // The guest basket is handed over through a merge POST rather than added again line by
            // line.
            assertTrue(requests().stream().anyMatch(r -> r.startsWith("POST /adapter/v3/eshop/basket/merge/")));
            RecyclerView list = (RecyclerView) app.view("basket_recycler_view");
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Cable-knit jumper", rowText(list, 0, "item_name"));
            // the basket now belongs to the member: their token finds it
            assertTrue(http("GET", AppRunner.backend().baseUrl() + "/adapter/v3/eshop/basket/de-DE", null, null,
                    appToken()).contains(JUMPER_M));

            // emptied, the member's basket shows the logged-in empty state with products to go on shopping
            rowView(list, 0, "item_menu").performClick();
            menuOptions(app).perform("list_view#" + (options(app) - 1)).idle(500);
            dialogButton(android.R.id.button1).performClick();
            // The logged-in empty state replaces the logged-out one and brings recommendations
            // fetched for an empty basket.
            app.until(() -> app.view("empty_logged_in").isShown(), TIMEOUT_MS).idle(300);
            assertEquals(View.VISIBLE, app.view("empty_logged_in").getVisibility());
            assertEquals(View.VISIBLE, app.view("recommendations_widget").getVisibility());
            assertTrue(requests().contains("GET /adapter/v2/eshop/recommendations/de-DE/empty_basket"));
        }
    }

    @Test
    public void checkoutPreparesTheSessionAndOpensTheCheckoutPageWithItsCookie() throws Exception {
        try (AppRunner app = basketTab()) {
            seed(appToken(), DRESS_S, 1);
            // Checkout goes through the prepare step and opens the web page in its own activity.
            loaded(app.leaveAndReturn(), 1).perform("checkout").waitFor(WebViewFrameActivity.class, TIMEOUT_MS);
            assertEquals("WebViewFrameActivity", app.screen());
            String url = shadowOf((android.webkit.WebView) app.view("webview")).getLastLoadedUrl();
            assertTrue(url, url.contains("/checkout/"));
            // The prepare step must leave a session cookie for the checkout URL; the page finds
            // the basket through it.
            String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
            assertNotNull(cookie);
            // the page knows the basket from the session cookie; the copied code is applied on it, another is refused
            app.until(() -> page(app).contains("Total"), TIMEOUT_MS);
            assertTrue(page(app), page(app).contains("Jersey wrap dress") && page(app).contains("59,99\u00a0€"));
            // "web:" navigates inside the loaded page; an unknown code is refused with its name in
            // the message.
            app.perform("web:/checkout/de-DE/promo?code=NOSUCH").until(() -> page(app).contains("campaign"), TIMEOUT_MS);
            assertTrue(page(app), page(app).contains("Invalid campaign: NOSUCH"));
            app.perform("web:/checkout/de-DE/promo?code=DRESS10").until(() -> page(app).contains("applied"), TIMEOUT_MS);
            // DRESS10 brings the single dress from 59,99 down to 53,99, that is 6,00 off.
            assertTrue(page(app), page(app).contains("Total: 53,99\u00a0€"));

            app.perform("back").idle(1500);
            // Back on the basket, the total matches the discounted one the page applied.
            assertEquals("53,99\u00a0€", text(app, "sum_value"));
        }
    }

    @Test
    public void failedPrepareKeepsTheBasketAndEnablesTheCheckoutButtonAgain() throws Exception {
        try (AppRunner app = basketTab()) {
            String token = appToken();
            seed(token, DRESS_S, 1);
            app.leaveAndReturn().idle(1500);
            // the basket is ordered elsewhere (another device of the same shopper) before checkout is pressed
            assertEquals(200, placeOrder(token));
            app.perform("checkout").idle(1500);
            assertEquals("MainActivity / BasketFragment", app.screen());
            // The failed prepare still reached the backend, yet the screen stays on the basket and
            // the button can be pressed again.
            assertTrue(((Button) app.view("checkout")).isEnabled());
            assertTrue(requests().stream().anyMatch(r -> r.startsWith("POST /v1/Checkout/prepare/")));
        }
    }

    @Test
    public void colourPickerIgnoresAColourSoldOutInTheLinesSize() throws Exception {
        try (AppRunner app = basketTab()) {
            seed(appToken(), DRESS_M, 1);
            RecyclerView list = (RecyclerView) loaded(app.leaveAndReturn(), 1).view("basket_recycler_view");
            rowView(list, 0, "item_menu").performClick();
            // The fourth menu entry opens the colour list; its two tiles are the dress's two
            // colours.
            menuOptions(app).perform("list_view#3").until(() -> app.view("color_list") instanceof RecyclerView
                    && ((RecyclerView) app.view("color_list")).getAdapter().getItemCount() == 2, TIMEOUT_MS).idle(500);
            // black M → berry M, which is sold out: the tile is dimmed and the tap changes nothing
            app.perform("color_list#1").idle(1500);
            // No PUT was recorded, so a tap on the sold-out tile sent no change of the line.
            assertFalse(requests().stream().anyMatch(r -> r.startsWith("PUT ")));
            assertEquals("Black", rowText(list, 0, "item_color"));
            assertEquals("M", rowText(list, 0, "item_size"));
        }
    }

    @Test
    public void badgeFollowsTheBasketAndTheCartCounterLink() throws Exception {
        try (AppRunner app = basketTab()) {
            seed(appToken(), DRESS_S, 2);
            // The cart counter link sets the badge to its items value without loading the basket.
            app.perform("action_inspiration").idle(300).perform("link:esprit://cartcounter?items=5").idle(300);
            assertEquals("5", badge(app).getText().toString());
            // the basket tab loads the basket: the badge takes its count
            loaded(app.perform("action_basket"), 2);
            assertEquals("2", badge(app).getText().toString());
            assertEquals(2, AppData.getAppData().getBasketCountInt());
        }
    }

    // ----- helpers

    private static List<String> requests() {
        return AppRunner.backend().requests();
    }

    /** The guest token the app sent with its last basket call. */
    private static String appToken() {
        // Searched from newest to oldest, so the token of the most recent call wins, a member's
        // after login.
        List<ShopBackend.Call> calls = AppRunner.backend().calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            String token = calls.get(i).headers().get("oauthtoken");
            if (token != null) return token;
        }
        // Before any call with that header there is no token to seed with.
        throw new AssertionError("the app sent no basket call");
    }

    private static String guestToken() throws Exception {
        // Form-encoded password grant for the unregistered user, which yields a new guest token.
        String body = http("POST", AppRunner.backend().baseUrl() + "/oauthv2/oauth/v2/token",
                "client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=password"
                        + "&username=unregistered&password=unregistered", null, null);
        // The regex keeps the access_token value; without a match replaceAll returns the whole
        // body.
        return body.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
    }

    /**
     * Status of the latest http call; seed and placeOrder return it, so it must be read before the
     * next call.
     */
    private static int lastStatus;

    /** POSTs a BasketRequest as the app sends it; the HTTP status. */
    private static int seed(String token, String ean, int quantity) throws Exception {
        // The JSON body mirrors the app's own basket request; a leading "{" makes http send it as
        // JSON.
        http("POST", AppRunner.backend().baseUrl() + "/adapter/v3/eshop/basket/de-DE",
                "{\"ean\":\"" + ean + "\",\"quantity\":" + quantity + ",\"webtrekkOrigin\":\"test\",\"voucherArticle\":false}",
                null, token);
        return lastStatus;
    }

    /** Places the token's basket as an order through a checkout session. */
    private static int placeOrder(String token) throws Exception {
        String base = AppRunner.backend().baseUrl();
        String basket = http("GET", base + "/adapter/v3/eshop/basket/de-DE", null, null, token);
        // basketId is cut out of the basket JSON; prepare needs it together with the token.
        String id = basket.replaceAll(".*\"basketId\":\"([^\"]*)\".*", "$1");
        String prepared = http("POST", base + "/v1/Checkout/prepare/de-DE",
                "basketToken=" + token + "&additionalParams=&basketId=" + id, null, null);
        // Keeps only the checkout_session name and value, up to a semicolon or quote, to send back
        // as the Cookie header.
        String cookie = prepared.replaceAll(".*\"(checkout_session=[^;\"]+).*", "$1");
        // The empty body is not null, so it is still sent, as form data; the order POST's status
        // is what placeOrder returns.
        http("POST", base + "/checkout/de-DE/order", "", cookie, null);
        return lastStatus;
    }

    private static String http(String method, String url, String body, String cookie, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (token != null) c.setRequestProperty("oAuthToken", token);
        if (body != null) {
            c.setDoOutput(true);
            // A body starting with "{" goes out as UTF-8 JSON, any other as a form.
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json; charset=UTF-8"
                    : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        lastStatus = c.getResponseCode();
        // Statuses of 400 and above are read from the error stream, which can be null; then the
        // body is "".
        try (InputStream in = lastStatus < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String page(AppRunner app) {
        // The webview's shadow is the test's ServedWebView, which keeps the HTML the page
        // currently holds.
        return ((ServedWebView) shadowOf((android.webkit.WebView) app.view("webview"))).html();
    }

    private static String text(AppRunner app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private static View rowView(RecyclerView list, int row, String id) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its rows;
        // without a layout pass findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // The id is looked up by name in the app's package, so row views are found the same way as
        // app.view does.
        return holder.itemView.findViewById(list.getResources().getIdentifier(id, "id", list.getContext().getPackageName()));
    }

    private static String rowText(RecyclerView list, int row, String id) {
        return ((TextView) rowView(list, row, id)).getText().toString();
    }

    private static View dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails fast when no dialog is open, instead of failing on a null view later.
        assertFalse(dialog == null || !dialog.isShowing());
        return dialog.findViewById(id);
    }

    private static TextView badge(AppRunner app) {
        View tab = ((BottomBarNavigationWidget) app.view("bottom_bar")).getTabWithId(R.id.action_basket);
        // Assumes the tab's first child is a group whose second child is the badge text.
        return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) tab).getChildAt(0)).getChildAt(1);
    }
}
