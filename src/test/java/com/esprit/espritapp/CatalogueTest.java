/*
 * Drives the app through its category screens against the recorded test backend and checks both
 * the screens and the exact requests sent. Each test starts from home with country DE and language
 * de, or CN for the web shop case. It opens the Shop tab or the T-shirts grid, then steps into the
 * filter screen and back. startHome and openTShirts bring the app to a known screen. waitUntil
 * polls between steps because loading is asynchronous. titles reads the visible texts, and
 * requests reads the backend's request log.
 */
package com.esprit.espritapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewActivity;
import com.esprit.espritapp.presentation.view.filter.FilterActivity;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Shop tab, a category's product grid, and filter and sort, against the stand-in. */
@Config(qualifiers = "w360dp-h1400dp-mdpi") // tall enough for a whole page of the grid
public class CatalogueTest extends AppTest {

    /**
     * Used by every wait here; polls and waits for an activity give up after this long.
     */
    private static final long TIMEOUT_MS = 15000;
    /**
     * The grid's paged request for category 1410, the T-shirts; the page number and any filter
     * query string are appended to it.
     */
    private static final String OVERVIEW = "GET /adapter/v1/eshop/product-overview/de-DE/1410/";

    /**
     * Setting country and language before start makes the splash go straight to MainActivity
     * instead of the language chooser, as ColdStartTest shows for a stored choice.
     */
    private static AppRunner startHome() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        AppRunner app = AppRunner.start(null);
        app.waitFor(MainActivity.class, TIMEOUT_MS);
        return app;
    }

    /** Shop tab → Women → Tops (expands) → T-shirts: the grid of 1410 with both pages loaded. */
    private static AppRunner openTShirts(String... firstSteps) {
        // Each of firstSteps runs on the home screen with 300 ms idle after it; for example a
        // cartcounter link sets the basket badge before the grid opens.
        AppRunner app = startHome();
        for (String step : firstSteps) app.perform(step).idle(300);
        app.perform("action_categories");
        // Waits for the category headers, because the navigation tree is loaded asynchronously
        // after the tab opens.
        waitUntil(app, () -> titles(app, "header_title").contains("Tops"));
        // Index 3 is Tops in the header order Dresses, Knitwear, Jeans, Tops; expanding it inserts
        // its children right after it, so index 4 is then its first child, T-shirts.
        app.perform("recycler_view#3").idle(300).perform("recycler_view#4");
        app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);
        // Five products fill both pages of the grid, so reaching five means page 2 has loaded too.
        waitUntil(app, () -> titles(app, "item_product_title").size() == 5);
        return app;
    }

    /**
     * Returns silently when TIMEOUT_MS runs out without the condition, so the assertion that
     * follows is what reports a timeout.
     */
    private static void waitUntil(AppRunner app, BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling lets the main looper run queued work, such as responses and layout, between
            // checks.
            app.idle(100);
        }
    }

    /** The texts of the text views with that id name on the screen, in layout order. */
    private static List<String> titles(AppRunner app, String idName) {
        // Resolves the id name at run time so tests can name views as strings; the ids live in the
        // app's package.
        int id = app.activity().getResources().getIdentifier(idName, "id", app.activity().getPackageName());
        List<String> out = new ArrayList<>();
        for (View v : AppRunner.all(app.activity().getWindow().getDecorView(), new ArrayList<>())) {
            // isShown drops views that are hidden or sit under a hidden parent, such as the
            // children of a collapsed category.
            if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /**
     * The backend's log of requests as method and path strings; tests assert on exact entries in
     * it.
     */
    private static List<String> requests() {
        return AppRunner.backend().requests();
    }

    @Test
    public void shopTabShowsTheWorldsTheirCategoriesAndTheChildrenOfAParent() {
        // The try-with-resources closes the runner at the end of the test, even when an assertion
        // fails.
        try (AppRunner app = startHome()) {
            app.perform("action_categories");
            waitUntil(app, () -> titles(app, "header_title").contains("Tops"));

            assertEquals("MainActivity / CategoryFragment", app.screen());
            // Passing the request list as the message shows every request made when the check
            // fails.
            assertTrue(requests().toString(), requests().contains("GET /adapter/v2/eshop/navigation/navigation-tree/de-DE"));
            assertTrue(requests().toString(), requests().contains("GET /adapter/v1/eshop/resource/background-image/de-DE/105"));
            assertEquals(List.of("Dresses", "Knitwear", "Jeans", "Tops", "Shirts", "Knitwear", "Jackets"),
                    titles(app, "header_title"));
            // Expanding Tops, index 3, shows its two children under the item_title id.
            app.perform("recycler_view#3").idle(300);
            assertEquals(List.of("T-shirts", "Blouses"), titles(app, "item_title"));

            // Tab 1 is the second world; the pager must follow the tab selection.
            app.perform("tabs#1").idle(300);
            assertEquals(1, ((ViewPager) app.view("pager")).getCurrentItem());
            // the background fades to the men's picture: the colour of their newest product, the camel coat
            TransitionDrawable background = (TransitionDrawable) ((ImageView) app.view("background_image")).getDrawable();
            // The second layer of the transition is the picture the background fades to; its
            // top-left pixel must carry the expected colour.
            Bitmap men = ((BitmapDrawable) background.findDrawableByLayerId(R.id.transition_second_layer)).getBitmap();
            assertEquals(Color.parseColor("#B98A5A"), men.getPixel(0, 0));
            // the page selection reaches the presenter: the chosen world is kept for the next visit
            assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("local_config", Context.MODE_PRIVATE)
                    .getInt("last_selected_category_page_index", -1));
        }
    }

    @Test
    public void aCategoryOfAWebBasketCountryOpensItsShopPage() {
        // Set before AppRunner.start, so the app starts with the CN country data.
        AppData.getAppData().setCountry("CN"); // type G: the categories are the web shop's pages
        AppData.getAppData().setLang("cn");
        try (AppRunner app = AppRunner.start(null)) {
            app.waitFor(MainActivity.class, TIMEOUT_MS).perform("action_categories");
            waitUntil(app, () -> titles(app, "header_title").contains("Dresses"));
            // Index 0 is Dresses, the first header.
            app.perform("recycler_view#0");
            // Waits on ServedWebView.LOADS, the record of web view loads, rather than on a screen,
            // because the shop page opens inside MainActivity.
            waitUntil(app, () -> ServedWebView.LOADS.stream().anyMatch(l -> l.contains("/women/dresses?")));

            assertEquals("MainActivity / EShopWebViewFragment", app.screen());
            // The load record must name the country's shop host and contain "-> 200", so the page
            // was loaded, not only requested.
            assertTrue(ServedWebView.LOADS.toString(), ServedWebView.LOADS.stream()
                    .anyMatch(l -> l.startsWith("http://www.shop-cn.example/women/dresses?") && l.contains("-> 200")));
        }
    }

    @Test
    public void categoryGridLoadsItsSecondPageShowsTheBadgeAndATileOpensTheProductInItsColour() {
        // The cartcounter link runs on the home screen before the grid opens, so the grid's badge
        // shows 2.
        try (AppRunner app = openTShirts("link:esprit://cartcounter?items=2")) {
            assertEquals(List.of("Striped cotton T-shirt", "Slub jersey T-shirt", "Organic cotton V-neck T-shirt",
                    "Long-sleeve boat-neck top", "Ribbed tank top"), titles(app, "item_product_title"));
            assertTrue(requests().toString(), requests().contains(OVERVIEW + "1"));
            assertTrue(requests().toString(), requests().contains(OVERVIEW + "2"));
            assertEquals("2", ((TextView) app.view("badge")).getText().toString());

            // The second tile is the slub jersey T-shirt; its intent extras carry the style number
            // and colour the tile shows.
            app.perform("recyclerview#1");
            app.waitFor(SingleProductActivity.class, TIMEOUT_MS);

            assertEquals("101WT02", app.activity().getIntent().getStringExtra("SingleProductActivity_EXTRA_STYLE_NUMBER"));
            assertEquals("001", app.activity().getIntent().getStringExtra("SingleProductActivity_EXTRA_STYLE_COLOR"));
            // The product title arrives only after the details load, so it is awaited before the
            // exact check.
            waitUntil(app, () -> titles(app, "product_title").contains("Slub jersey T-shirt"));
            assertEquals(List.of("Slub jersey T-shirt"), titles(app, "product_title"));
        }
    }

    @Test
    public void aChosenSizeNarrowsTheGridToItsStockAndRemovingTheChipBringsTheProductsBack() {
        try (AppRunner app = openTShirts()) {
            // The menu: prefix picks an action bar item rather than a view.
            app.perform("menu:action_filter");
            app.waitFor(FilterActivity.class, TIMEOUT_MS);
            // The size tags appear only after the metadata request for 1410 returns.
            waitUntil(app, () -> app.view("filters_tag_element") != null);
            // The first size tag is S, as the request with filter-size-id=S shows; confirming
            // returns to the grid with one product fewer, 4 of 5.
            app.perform("filters_tag_element").perform("button_confirm_filter");
            app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);
            waitUntil(app, () -> titles(app, "item_product_title").size() == 4);

            assertTrue(requests().toString(), requests().contains("GET /adapter/v1/eshop/product-overview/metadata/de-DE/1410"));
            assertTrue(requests().toString(), requests().contains(OVERVIEW + "1?filter-size-id=S"));
            // the slub jersey T-shirt has no size S in stock
            assertTrue(!titles(app, "item_product_title").contains("Slub jersey T-shirt"));
            assertEquals(List.of("Size S"), titles(app, "tag_title"));

            // Removing the only chip clears the filter, so the grid reloads with all 5 products
            // and no tags.
            app.perform("tag_remove_button");
            waitUntil(app, () -> titles(app, "item_product_title").size() == 5);
            assertEquals(5, titles(app, "item_product_title").size());
            assertEquals(List.of(), titles(app, "tag_title"));
        }
    }

    @Test
    public void colourAndPriceOrderServeTheMatchingProductsInThatOrderAndResetBringsAllBack() {
        try (AppRunner app = openTShirts()) {
            app.perform("menu:action_filter");
            app.waitFor(FilterActivity.class, TIMEOUT_MS);
            waitUntil(app, () -> app.view("filters_section_colors_container") != null);
            // the swatches: White, Navy, Black, Berry, Off white; the price sorter's rows: "Price" (no order), then low
            // to high, high to low
            app.perform("filters_section_colors_container#1").perform("sorting_other").idle(200)
                    .perform("select_dialog_listview#2").perform("button1").idle(200).perform("button_confirm_filter");
            app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);
            waitUntil(app, () -> titles(app, "item_product_title").size() == 2);

            assertTrue(requests().toString(), requests().contains(OVERVIEW + "1?sort-other=price-desc&filter-color=400"));
            // Only two products come in Navy, and the order from most to least expensive puts the
            // long-sleeve top first.
            assertEquals(List.of("Long-sleeve boat-neck top", "Striped cotton T-shirt"), titles(app, "item_product_title"));
            // One tag for the colour and one for the sort order.
            assertEquals(2, titles(app, "tag_title").size());
            // the tile shows the product in the chosen colour and opens it so
            app.perform("recyclerview#1");
            app.waitFor(SingleProductActivity.class, TIMEOUT_MS);
            assertEquals("101WT01", app.activity().getIntent().getStringExtra("SingleProductActivity_EXTRA_STYLE_NUMBER"));
            assertEquals("400", app.activity().getIntent().getStringExtra("SingleProductActivity_EXTRA_STYLE_COLOR"));
            // Returns to the grid, which still holds the filter, before the filter screen is
            // reopened.
            app.perform("back");
            app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);

            app.perform("menu:action_filter");
            app.waitFor(FilterActivity.class, TIMEOUT_MS);
            waitUntil(app, () -> app.view("filters_section_colors_container") != null);
            // Reset clears the colour and the order in the filter screen; confirming reloads the
            // unfiltered grid of 5.
            app.perform("menu:filter_reset").perform("button_confirm_filter");
            app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);
            waitUntil(app, () -> titles(app, "item_product_title").size() == 5);
            assertEquals(5, titles(app, "item_product_title").size());
        }
    }

    @Test
    public void filtersWithoutAMatchShowTheEmptyGridAndCancelKeepsTheGrid() {
        try (AppRunner app = openTShirts()) {
            app.perform("menu:action_filter");
            app.waitFor(FilterActivity.class, TIMEOUT_MS);
            waitUntil(app, () -> app.view("filters_section_colors_container") != null);
            // Choosing a colour and then leaving with back must not apply it.
            app.perform("filters_section_colors_container#3"); // Berry
            app.perform("back");
            app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);
            // Nothing should change here, so there is no condition to wait on; a fixed idle gives
            // a reload time to show up.
            app.idle(500);
            assertEquals(5, titles(app, "item_product_title").size());

            app.perform("menu:action_filter");
            app.waitFor(FilterActivity.class, TIMEOUT_MS);
            waitUntil(app, () -> app.view("filters_section_colors_container") != null);
            app.perform("filters_section_colors_container#2"); // Black
            // Black, sent as filter-color=001, together with the first size tag, S, matches no
            // product.
            app.perform("filters_tag_element").perform("button_confirm_filter");
            app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);
            // empty_view is looked up again on each poll; the grid swaps to it when the filtered
            // first page finds nothing.
            waitUntil(app, () -> app.view("empty_view").isShown());

            // black comes in size S only as the slub jersey T-shirt, out of stock: the stand-in has no page 1
            assertTrue(requests().toString(), requests().contains(OVERVIEW + "1?filter-size-id=S&filter-color=001"));
            assertEquals(List.of("Nothing found."), titles(app, "empty_view"));
            assertEquals(List.of(), titles(app, "item_product_title"));
        }
    }

    /** Filter screen → the price sorter, high to low → confirm. */
    private static void sortByPriceDescending(AppRunner app) {
        // Opens the filter screen from a category grid; the caller must be on
        // CategoryOverviewActivity.
        app.perform("menu:action_filter");
        app.waitFor(FilterActivity.class, TIMEOUT_MS);
        // Waits for the sorter to be laid out, since the screen fills after its metadata request.
        waitUntil(app, () -> app.view("sorting_other") != null);
        app.perform("sorting_other").idle(200).perform("select_dialog_listview#2").perform("button1").idle(200)
                .perform("button_confirm_filter");
        app.waitFor(CategoryOverviewActivity.class, TIMEOUT_MS);
    }

    @Test
    public void thePriceOrderOfOneCategoryCanAlsoBeChosenForItsNeighbour() {
        try (AppRunner app = startHome()) {
            // The naviid link opens the grid straight from home; its requests use OVERVIEW, so
            // they go to category 1410.
            app.perform("link:esprit://shop?naviid=1400").waitFor(CategoryOverviewActivity.class, TIMEOUT_MS); // Tops
            waitUntil(app, () -> titles(app, "item_product_title").size() == 5);
            sortByPriceDescending(app);
            // The sort must reach the backend for the first category before the tab changes, or
            // the two requests could not be told apart in time.
            waitUntil(app, () -> requests().contains(OVERVIEW + "1?sort-other=price-desc"));
            // The second category tab, whose products are requested under category 1420.
            app.perform("mTabs#1").idle(500); // Blouses
            sortByPriceDescending(app);
            String blouses = "GET /adapter/v1/eshop/product-overview/de-DE/1420/1?sort-other=price-desc";
            waitUntil(app, () -> requests().contains(blouses));

            // Repeats the awaited condition so a timeout fails here with the request log as
            // message.
            assertTrue(requests().toString(), requests().contains(blouses));
        }
    }
}
