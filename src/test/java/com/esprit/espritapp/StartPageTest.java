/*
 * Drives the start page end to end. Each test sets the country and language in AppData, starts the
 * app through AppRunner, and idles until served content shows up in the RecyclerView. It then
 * checks the texts drawn, the requests the backend recorded, and the activity or intent that a tap
 * leads to. The helpers texts and text walk the view tree depth-first, so the assertions read
 * visible strings rather than adapter state. The last test makes the servers unreachable before
 * launch to reach the empty page and its toast.
 */
package com.esprit.espritapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewActivity;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start page, its banner, greeting, tile and slider rows from the stand-in, and their taps. */
@Config(qualifiers = "w360dp-h2400dp-mdpi") // tall enough to lay out every row of the page
public class StartPageTest extends AppTest {

    /**
     * One budget for both waitFor and waitUntil, counted in wall-clock time: 15 seconds.
     */
    private static final long TIMEOUT_MS = 15000;

    /**
     * The locale is set before the start so that the requests carry it; DE and de give the de-DE
     * paths checked below. Returns only once MainActivity is shown.
     */
    private static AppRunner startHome(String country, String lang) {
        AppData.getAppData().setCountry(country);
        AppData.getAppData().setLang(lang);
        AppRunner app = AppRunner.start(null);
        app.waitFor(MainActivity.class, TIMEOUT_MS);
        return app;
    }

    /**
     * Idles in steps of 100 ms until done holds. On timeout it returns without failing, so the
     * caller's next assertion is the one that reports what is missing.
     */
    private static void waitUntil(AppRunner app, BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            app.idle(100);
        }
    }

    /** The text views under a view, in layout order. */
    private static List<TextView> texts(View view, List<TextView> out) {
        // A parent comes before its children, so the list follows layout order and its first entry
        // is the topmost text.
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Needs an exact match of the whole text. Returns null when no view matches, and the waitUntil
     * lambdas read that as not shown yet.
     */
    private static TextView text(View root, String text) {
        for (TextView view : texts(root, new ArrayList<>())) {
            if (view.getText().toString().equals(text)) return view;
        }
        return null;
    }

    @Test
    public void startPageShowsTheServedRowsAndATileOpensItsCategory() {
        try (AppRunner app = startHome("DE", "de")) {
            RecyclerView page = (RecyclerView) app.view("startpage_recycler");
            // Waiting for a served label makes sure the rows from the network are bound before the
            // texts are collected.
            waitUntil(app, () -> text(page, "Oxford shirt") != null);

            List<String> shown = new ArrayList<>();
            for (TextView view : texts(page, new ArrayList<>())) shown.add(view.getText().toString());
            // greeting, standard banners, tile title and tiles, then the two product sliders
            for (String expected : new String[] {"Autumn layers are here", "Discover women", "New this week",
                    "Knitwear season", "Join our newsletter", "Shop by category", "Dresses", "All women",
                    "Recommended for you", "Cable-knit jumper", "New arrivals", "Wool blend coat"}) {
                assertTrue(expected + " in " + shown, shown.contains(expected));
            }
            // The first text in layout order is the greeting, which ends with a comma.
            assertTrue(shown.get(0), shown.get(0).endsWith(","));
            assertEquals(View.VISIBLE, page.getVisibility());
            // After a successful feed the empty view stays gone.
            assertEquals(View.GONE, app.view("emptyView").getVisibility());
            List<String> requests = AppRunner.backend().requests();
            assertTrue(requests.toString(), requests.contains("GET /adapter/v1/eshop/resource/banners-for-gender/de-DE/female"));
            assertTrue(requests.toString(), requests.contains("GET /adapter/v2/eshop/recommendations/de-DE/startpage_women"));
            // The image is matched by prefix, so anything the request adds after the path does not
            // matter.
            assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /images/101wk01_110.png")));

            ((View) text(page, "Dresses").getParent()).performClick();
            // The tap goes to the label's parent, the tile itself; waiting lets the started
            // activity come up.
            app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);

            assertTrue(String.valueOf(app.activity()), app.activity() instanceof CategoryOverviewActivity);
            // The tile's navigation id comes as a long extra; the default of 0 makes a missing
            // extra fail.
            assertEquals(1100L, app.activity().getIntent().getLongExtra("CategoryOverviewActivity_EXTRA_NAVIGATION_ID", 0));
        }
    }

    @Test
    public void sliderProductOpensTheProductInItsColour() {
        try (AppRunner app = startHome("DE", "de")) {
            RecyclerView page = (RecyclerView) app.view("startpage_recycler");
            waitUntil(app, () -> text(page, "Cable-knit jumper") != null);

            ((View) text(page, "Cable-knit jumper").getParent()).performClick();

            // getNextStartedActivity returns the intent without waiting for the activity, so no
            // waitFor is needed here.
            Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(product);
            assertEquals(SingleProductActivity.class.getName(), product.getComponent().getClassName());
            // Style number and colour travel as two separate string extras.
            assertEquals("101WK01", product.getStringExtra("SingleProductActivity_EXTRA_STYLE_NUMBER"));
            assertEquals("110", product.getStringExtra("SingleProductActivity_EXTRA_STYLE_COLOR"));
        }
    }

    @Test
    public void failingBannerFeedShowsTheEmptyPageAndTheError() throws Exception {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        // Called before the launch, so the very first banner request already fails.
        unreachableServers(); // the banner feed fails (the locale data is the bundled one)
        try (AppRunner app = AppRunner.launch(null)) {
            app.waitFor(MainActivity.class, TIMEOUT_MS);
            // The empty view may not exist until the layout is inflated, hence the null check.
            waitUntil(app, () -> app.view("emptyView") != null && app.view("emptyView").getVisibility() == View.VISIBLE);

            assertEquals(View.VISIBLE, app.view("emptyView").getVisibility());
            // INVISIBLE rather than GONE, so the recycler keeps its place in the layout.
            assertEquals(View.INVISIBLE, app.view("startpage_recycler").getVisibility());
            assertNotNull(ShadowToast.getLatestToast()); // the error's message
        }
    }
}
