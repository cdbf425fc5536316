/*
 * Drives the app through Robolectric from the launcher to a product screen, then into the screens
 * it opens: colour and size choice, basket, recommendations, image gallery, reviews, back-in-stock
 * mail, store search and reservation. Each UI test starts with openProduct, which sets the German
 * shop, scrolls the start page's sliders until the named product appears, and opens it; the
 * AppRunner it returns is closed by try-with-resources. Checks read the visible texts gathered by
 * texts and the request lines the backend recorded through AppRunner.backend().requests().
 * waitUntil polls between idles and returns silently at TIMEOUT_MS, so the assertion after it is
 * what reports a failed wait. The last test calls the opening-hours function directly, without the
 * UI.
 */
package com.esprit.espritapp;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryActivity;
import com.esprit.espritapp.presentation.view.missingproduct.MoreOptionsActivity;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryActivity;
import com.esprit.espritapp.presentation.view.review.ReviewActivity;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;
import com.esprit.espritapp.presentation.view.storesearch.StoreSearchActivity;
import com.esprit.espritapp.presentation.widget.card.CenterBulletSpan;

import com.esprit.espritapp.domain.model.DayOfWeek;
import com.esprit.espritapp.domain.model.OpeningHours;
import com.esprit.espritapp.domain.model.OpeningHoursKt;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The product screen from the start page's slider and the screens it opens, with the stand-in. */
@Config(qualifiers = "w360dp-h2400dp-mdpi") // tall enough to lay out the start page's sliders
public class ProductTest extends AppTest {

    /**
     * Upper bound in milliseconds for each waitFor and waitUntil here; waitUntil checks every 100
     * ms, so it makes up to about 150 checks.
     */
    private static final long TIMEOUT_MS = 15000;

    /** From the launcher to the product screen of a start page slider's product, by its name. */
    private static AppRunner openProduct(String name) {
        // Country and language are set before the start, so the app asks for the de-DE data that
        // the expected URLs and prices such as "49,99 €" depend on.
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        AppRunner app = AppRunner.start(null);
        app.waitFor(MainActivity.class, TIMEOUT_MS);
        // The || short-circuits. While the name is not found, slide scrolls every slider one step
        // and returns false, so the wait goes on. Once the name is found, scrolling stops. If the
        // name never appears within TIMEOUT_MS, the next line's find returns null and the test
        // fails with a NullPointerException.
        waitUntil(app, () -> find(app.view("startpage_recycler"), name) != null || slide(app.view("startpage_recycler")));
        ((View) find(app.view("startpage_recycler"), name).getParent()).performClick();
        app.waitFor(SingleProductActivity.class, TIMEOUT_MS);
        // The screen opens before its data arrives; an empty title means the product details are
        // not bound yet, so the tests start only once the title has text.
        waitUntil(app, () -> !((TextView) app.view("product_title")).getText().toString().isEmpty());
        return app;
    }

    /** The user swipes each product slider on by one product; false, so waiting goes on. */
    private static boolean slide(View view) {
        // Only horizontally scrolling RecyclerViews with a layout manager are moved, so a vertical
        // list such as the page itself is left in place.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollHorizontally()) {
            // Moves by a third of the slider's width; for example, a 360 px wide slider moves 120
            // px per call.
            view.scrollBy(view.getWidth() / 3, 0);
        }
        // Recurses into every child, so sliders nested inside the start page's rows are reached
        // too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            slide(((ViewGroup) view).getChildAt(i));
        }
        // Always false, so in openProduct's condition it never ends the wait by itself.
        return false;
    }

    /**
     * Depth-first search, in child order, for the first TextView whose text equals text exactly;
     * returns null when nothing under view matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Checks done, idles the app 100 ms between checks, and stops when done returns true or
     * TIMEOUT_MS has passed; a timeout raises no error here.
     */
    private static void waitUntil(AppRunner app, BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            app.idle(100);
        }
    }

    /** The texts shown under a view (hidden views left out), in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view is left out together with all its children, because the method returns
        // before it descends.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Non-breaking spaces become plain spaces, so expected strings such as "49,99 €" or "0,2
        // km" match whichever space the formatter used.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().replace('\u00a0', ' '));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Returns the text of the view with that id name; throws ClassCastException if that view is
     * not a TextView.
     */
    private static String text(AppRunner app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void productShowsTheServedDataChangesColourAndSendsTheChosenSizeToTheBasket() {
        try (AppRunner app = openProduct("Cable-knit jumper")) {
            List<String> shown = texts(app.activity().getWindow().getDecorView());
            // Each string must equal one whole visible text, not just part of one.
            for (String expected : new String[] {"Cable-knit jumper", "Loose fit", "3 ratings", "49,99 €",
                    "+1 more colours", "Choose size", "60% cotton, 40% wool", "Length in size M: 64 cm"}) {
                assertTrue(expected + " in " + shown, shown.contains(expected));
            }
            // card_text is looked up inside the card_description_details view, and the first
            // CenterBulletSpan on its text is checked.
            Spanned details = (Spanned) ((TextView) app.view("card_description_details").findViewById(R.id.card_text)).getText();
            // Under the mdpi qualifier one dp is one pixel, so the expected margin is 2 × 3 + 8 =
            // 14 px.
            assertEquals(2 * 3 + 8, details.getSpans(0, details.length(), CenterBulletSpan.class)[0].getLeadingMargin(true)); // 3 dp bullets, 8 dp from the text
            // Opens the colour list and picks its second entry; the data for that colour is then
            // fetched with id 101WK01_220.
            app.perform("color_button").idle(1000);
            app.perform("color_list#1");
            waitUntil(app, () -> AppRunner.backend().requests().contains(
                    "GET /adapter/v2/eshop/product-data/details/de-DE/101WK01/colours?id=101WK01_220"));
            // Leaves time for the new colour's data to be bound before the size list opens.
            app.idle(500);

            // Opens the size list. Its texts alternate between a size and either that size's price
            // or "Notify me" for a sold-out size.
            app.perform("layout_button_container").idle(1000);
            // the camel colour's sizes: S is sold out there
            assertEquals(List.of("S", "Notify me", "M", "49,99 €", "L", "49,99 €"), texts(app.view("recycler_view")));
            // Picks M, index 1 in the list.
            app.perform("recycler_view#1");
            // The basket count changes only after the backend answers, so the test waits for it
            // before checking the request.
            waitUntil(app, () -> AppData.getAppData().getBasketCountInt() == 1);

            // the chosen size went into the stand-in's basket, and the basket count follows
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("POST /adapter/v3/eshop/basket/de-DE") && r.contains("ean=2000003000050")));
            assertEquals(1, AppData.getAppData().getBasketCountInt());
            assertEquals("Choose size", text(app, "size_text")); // cleared for the next one
            // the addition is tracked with the price net of its 19 % tax
            assertTrue(ShadowLog.getLogsForTag("Webtrekk").stream().anyMatch(l -> l.msg.contains("st=add&") && l.msg.contains("&cb10=42.01&")));
        }
    }

    @Test
    public void recommendationOpensInPlaceAndBackReturnsToTheProductAsItWas() {
        try (AppRunner app = openProduct("Cable-knit jumper")) {
            // Expands the sheet in code, in place of a swipe, and then waits for the
            // similar-articles slider to show.
            BottomSheetBehavior.from(app.view("bottom_sheet")).setState(BottomSheetBehavior.STATE_EXPANDED); // swiped up
            waitUntil(app, () -> app.view("slider_similar").getVisibility() == View.VISIBLE);
            // Collects every recorded request that mentions recommendations, so a failed assertion
            // lists what was actually asked for.
            List<String> asked = AppRunner.backend().requests().stream().filter(r -> r.contains("recommendations")).toList();
            assertTrue(asked.toString(), asked.contains("GET /adapter/v2/eshop/recommendations/de-DE/"
                    + "spv_similar_articles,suitable_items,complementary_articles?article=101WK01_110"));

            ((RecyclerView) app.view("slider_similar").findViewById(R.id.slider_recycler)).findViewHolderForAdapterPosition(0)
                    .itemView.performClick();
            // The recommendation replaces the product on the same screen; the title switching to
            // the cardigan shows that its data has been bound.
            waitUntil(app, () -> text(app, "product_title").equals("Fine-knit cardigan"));
            assertEquals("Fine-knit cardigan", text(app, "product_title"));
            // The details request carries the recommended article's style and its colour id.
            assertTrue(AppRunner.backend().requests().contains("GET /adapter/v2/eshop/product-data/details/de-DE/101WK02?colour-id=001"));
            assertEquals("Choose size", text(app, "size_text")); // the recommendation names a colour, no size

            // Back leaves the app in SingleProductActivity, showing the jumper again with no size
            // chosen.
            app.perform("back");
            waitUntil(app, () -> text(app, "product_title").equals("Cable-knit jumper"));
            assertEquals("Cable-knit jumper", text(app, "product_title"));
            assertEquals("Choose size", text(app, "size_text"));
            assertTrue(app.activity() instanceof SingleProductActivity);
        }
    }

    @Test
    public void galleryPagesThroughTheColoursImagesFromTheTappedOne() {
        try (AppRunner app = openProduct("Cable-knit jumper")) {
            // Taps the second image in the product's image list, which opens the gallery.
            app.perform("recycler#1");
            app.waitFor(ImageGalleryActivity.class, TIMEOUT_MS);

            RecyclerView pages = (RecyclerView) app.view("recycler");
            // The gallery holds the colour's three images and starts on the tapped one, position
            // 1, not on the first.
            assertEquals(3, pages.getAdapter().getItemCount());
            assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
            // The image is fetched on demand, so the test waits for its request before asserting
            // it.
            waitUntil(app, () -> AppRunner.backend().requests().stream().anyMatch(r -> r.startsWith("GET /images/views/101wk01_110_2.png")));
            assertTrue(AppRunner.backend().requests().stream().anyMatch(r -> r.startsWith("GET /images/views/101wk01_110_2.png")));
        }
    }

    @Test
    public void reviewsShowTheServedRatings() {
        try (AppRunner app = openProduct("Cable-knit jumper")) {
            app.perform("review_section");
            app.waitFor(ReviewActivity.class, TIMEOUT_MS);
            // The review list becomes visible only once the reviews have loaded.
            waitUntil(app, () -> app.view("recyclerView").getVisibility() == View.VISIBLE);

            List<String> shown = texts(app.view("recyclerView"));
            assertTrue(shown.toString(), shown.contains("Lovely jumper, a little wide at the hem."));
        }
    }

    @Test
    public void backInStockMailForASoldOutSizeReachesTheStandInAndAMalformedOneIsRefused() {
        try (AppRunner app = openProduct("Jersey wrap dress")) { // the jersey wrap dress, black: L is sold out
            app.perform("layout_button_container").idle(1000);
            RecyclerView sizes = (RecyclerView) app.view("recycler_view");
            // Adapter position 2 is size L. Its availability link, not the row, opens the mail
            // form.
            sizes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.check_availability_text_view).performClick();
            app.waitFor(MoreOptionsActivity.class, TIMEOUT_MS);
            waitUntil(app, () -> app.view("email_input") != null);

            assertFalse(app.view("button_send").isEnabled()); // nothing to send while the address is empty
            app.perform("email_input=anna.example");
            // a malformed address is marked and cannot be sent
            assertNotNull(((TextInputLayout) app.view("email_input_layout")).getError());
            assertFalse(app.view("button_send").isEnabled());

            // A valid address enables the button, and sending returns to the product screen.
            app.perform("email_input=anna@mail.example").perform("button_send");
            waitUntil(app, () -> app.activity() instanceof SingleProductActivity);
            // One subscription is expected to make two requests: a POST to the back-in-stock
            // reminder endpoint, and a form request named subscribeEmailBackInStock that carries
            // country, language and address.
            List<String> requests = AppRunner.backend().requests();
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("email=anna@mail.example")
                    && r.startsWith("POST /adapter/v1/eshop/backinstock/reminder/de-DE")));
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("request=subscribeEmailBackInStock")
                    && r.contains("country=DE") && r.contains("email=anna@mail.example") && r.contains("lang=de")));
            assertTrue(app.activity() instanceof SingleProductActivity);
        }
    }

    @Test
    public void storeSearchByTextOrPositionListsTheStoresWithStockAndDistanceAndAnUnknownPlaceGivesNoResults() {
        try (AppRunner app = openProduct("Cable-knit jumper")) {
            // Opens the size picker of the store search, then picks a size and performs "allow"
            // before going on.
            app.perform("spv_smac_button").idle(1000);
            app.perform("recycler_view#0").idle(500); // size S
            app.perform("allow").idle(2000);
            // The no-results entry leads to StoreSearchActivity, where a place can be typed.
            app.perform("smac_item_no_results_button");
            app.waitFor(StoreSearchActivity.class, TIMEOUT_MS);

            // An unknown place shows the no-results view instead of a list.
            search(app, "Atlantis");
            assertEquals(View.VISIBLE, app.view("search_smac_no_results").getVisibility());

            search(app, "Düsseldorf");
            // Stock texts arrive together with the stores, so the test waits for the line for the
            // chosen size.
            waitUntil(app, () -> texts(app.view("content_view")).contains("Size S available"));
            List<String> shown = texts(app.view("content_view"));
            for (String expected : new String[] {"Shop Düsseldorf Königsallee", "Königsallee 30", "Size S available",
                    "Shop Düsseldorf Schadow-Arkaden", "0,2 km"}) {
                assertTrue(expected + " in " + shown, shown.contains(expected));
            }
            // The place goes into the path percent-encoded as UTF-8, with ü written as %C3%BC, and
            // ean_list carries the EAN of size S.
            assertTrue(AppRunner.backend().requests().contains(
                    "GET /adapter/v1/eshop/store/nearby/D%C3%BCsseldorf/101WK01?ean_list=2000003000012"));

            DeviceLocation.set("51.2277,6.7735"); // the phone is in the town centre, 0,7 km from both shops
            app.perform("store_search_gps");
            // The GPS search lists stores around the set position; it counts as done once the Köln
            // store is shown.
            waitUntil(app, () -> texts(app.view("content_view")).contains("Shop Köln Schildergasse"));
            shown = texts(app.view("content_view"));
            // Keeps only store names and distances, so the order by distance is checked: both
            // Düsseldorf shops at 0,7 km, then Köln at 34,7 km.
            assertEquals(List.of("Shop Düsseldorf Schadow-Arkaden", "0,7 km", "Shop Düsseldorf Königsallee", "0,7 km",
                    "Shop Köln Schildergasse", "34,7 km"), shown.stream().filter(t -> t.startsWith("Shop ") || t.endsWith(" km")).toList());
        }
    }

    @Test
    public void aColourChangeAsksForTheNewColoursSizeBeforeTheStoreSearch() {
        try (AppRunner app = openProduct("Cable-knit jumper")) {
            app.perform("spv_smac_button").idle(1000);
            app.perform("recycler_view#1").idle(500); // size M of the first colour
            app.perform("allow").idle(2000);
            app.perform("color_button").idle(1000);
            app.perform("color_list#1").idle(1500); // camel: the old size and its stores go
            // After the colour change the store search button is shown again, so a size of the new
            // colour has to be picked before searching.
            assertEquals(View.VISIBLE, app.view("spv_smac_button").getVisibility());

            app.perform("spv_smac_button").idle(1000);
            app.perform("recycler_view#1").idle(2000); // a size of camel
            app.perform("smac_item_no_results_button");
            app.waitFor(StoreSearchActivity.class, TIMEOUT_MS);
            search(app, "Düsseldorf");
            // The EAN in ean_list is camel in L, not the size of the first colour picked earlier.
            assertTrue(AppRunner.backend().requests().contains(
                    "GET /adapter/v1/eshop/store/nearby/D%C3%BCsseldorf/101WK01?ean_list=2000003000067")); // camel in L
        }
    }

    /**
     * Types text into the store search field, fires its keyboard search action, and gives the
     * stores 2 s to load.
     */
    private static void search(AppRunner app, String text) {
        app.perform("search_widget=" + text).perform("ime:search_widget").idle(2000);
    }

    @Test
    public void reservationFromTheStoreSearchIsSentAndLowersTheStoresStockUntilNoneIsLeft() {
        try (AppRunner app = openProduct("Cable-knit jumper")) {
            app.perform("spv_smac_button").idle(1000);
            app.perform("recycler_view#1").idle(500); // size M
            app.perform("allow").idle(2000);
            app.perform("smac_item_no_results_button");
            app.waitFor(StoreSearchActivity.class, TIMEOUT_MS);
            search(app, "Königsallee");
            assertTrue(texts(app.view("content_view")).contains("Size M available"));
            // Taps the first store in the results, which starts a reservation.
            app.perform("smack_recycle#0").idle(1000);
            // a reservation needs a member: the login screen comes first, then the summary
            app.perform("usernameField=anna.schmidt@shop.example").perform("passwordField=Secret123").perform("loginButton");
            app.waitFor(ReservationSummaryActivity.class, TIMEOUT_MS);
            // Texts are joined with "|", so "|M|" matches the size shown as a text of its own and
            // not an M inside another text.
            String shown = String.join("|", texts(app.activity().getWindow().getDecorView()));
            for (String expected : new String[] {"Shop Düsseldorf Königsallee", "40212 Düsseldorf", "Th.  10:00 - 21:00",
                    "Cable-knit jumper", "Off white", "|M|", "49,99 €"}) {
                assertTrue(expected + " in " + shown, shown.contains(expected));
            }

            // Reserving sends the reservation and returns to the store search.
            app.perform("reserve_button");
            app.waitFor(StoreSearchActivity.class, TIMEOUT_MS);
            assertTrue(AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("POST /adapter/v1/eshop/reservation/de-DE")));
            // Searching again reloads the store's stock from the backend.
            search(app, "Königsallee");
            assertFalse(texts(app.view("content_view")).contains("Size M available")); // its only piece is reserved

            app.perform("smack_recycle#0"); // reserved again: none left, the shop refuses and the summary stays
            app.waitFor(ReservationSummaryActivity.class, TIMEOUT_MS).perform("reserve_button").idle(2000);
            assertTrue(app.activity() instanceof ReservationSummaryActivity);
            // Exactly two reservation POSTs were recorded, the refused one included.
            assertEquals(2, AppRunner.backend().requests().stream().filter(r -> r.startsWith("POST /adapter/v1/eshop/reservation/")).count());
            // The failure is shown as a custom toast whose message sits in toast_text.
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
            assertEquals("The reservation failed. Please try again.", toast.getText().toString());
        }
    }

    @Test
    public void productWithoutReviewsOpensNoReviewScreen() {
        try (AppRunner app = openProduct("High-rise straight jeans")) {
            // The reviews request is still made, and with no reviews the rating line reads "0
            // ratings".
            assertTrue(AppRunner.backend().requests().contains("GET /adapter/v2/eshop/product-data/reviews/de-DE/101WJ01"));
            assertTrue(texts(app.view("product_title_widget")).contains("0 ratings"));
            // Tapping the review section opens nothing; the product screen stays in front.
            app.perform("review_section").idle(500);
            assertTrue(app.activity() instanceof SingleProductActivity);
        }
    }

    /** The stores' "open today" line: today's closing time while it is ahead, from today's entry only. */
    @Test
    public void openingInformationIsTodaysClosingTimeWhileTheStoreIsOpen() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK); // Sunday 1 .. Saturday 7
        // Maps Calendar's 1..7 to index 0..6 of DayOfWeek.values(); for example, Tuesday 3 gives
        // index 2.
        DayOfWeek day = DayOfWeek.values()[today - 1];
        // today % 7 wraps Saturday, 7, round to index 0, so nextDay is the value after day; for
        // example, Tuesday 3 gives index 3.
        DayOfWeek nextDay = DayOfWeek.values()[today % 7];

        // Today's entry is used even though the other day's entry comes first in the list, and its
        // closing time 23:59 is returned.
        assertEquals("23:59", OpeningHoursKt.obtainOpeningInformation(List.of(
                new OpeningHours(nextDay, "00:00", "23:58"), new OpeningHours(day, "00:00", "23:59"))));
        // With no entry for today, the result is the empty string.
        assertEquals("", OpeningHoursKt.obtainOpeningInformation(List.of(new OpeningHours(nextDay, "00:00", "23:59"))));
        // A closing time of 00:00 is not ahead of the current time, so the result is empty.
        assertEquals("", OpeningHoursKt.obtainOpeningInformation(List.of(new OpeningHours(day, "00:00", "00:00"))));
    }
}
