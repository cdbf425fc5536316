/*
 * Opens the search screen from the Shop tab of the German shop and checks queries, their history
 * and the result lists per world. search fills the search field and presses its go button. titles
 * reads the texts of shown views with a given id name, on the current pager page only. Requests
 * are read from the backend's record. waitUntil polls between idles and ends silently at
 * TIMEOUT_MS, so the assertions after it report a failed wait.
 */
package com.esprit.espritapp;

import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.view.search.SearchActivity;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultActivity;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;
import com.esprit.espritapp.presentation.widget.card.CenterBulletSpan;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search box with its history and the search results per world, against the stand-in. */
@Config(qualifiers = "w360dp-h1400dp-mdpi")
public class SearchTest extends AppTest {

    private static final long TIMEOUT_MS = 15000;

    /** Home → Shop tab → the search field. */
    private static AppRunner openSearch() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        AppRunner app = AppRunner.start(null);
        app.waitFor(MainActivity.class, TIMEOUT_MS);
        // The search field sits on the Shop tab, so that tab is chosen first.
        app.perform("action_categories").idle(300).perform("search_container");
        app.waitFor(SearchActivity.class, TIMEOUT_MS);
        return app;
    }

    /** The user types the query and submits it (the field's go button). */
    private static void search(AppRunner app, String query) {
        // search_src_text and search_go_btn are the text field and go button inside the search
        // view.
        app.perform("search_src_text=" + query).perform("search_go_btn").idle(300);
    }

    private static void waitUntil(AppRunner app, BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            app.idle(100);
        }
    }

    /** The texts of the text views with that id name on the screen, in layout order. */
    private static List<String> titles(AppRunner app, String idName) {
        // Resolves the id by name at run time; getIdentifier returns 0 for an unknown name.
        int id = app.activity().getResources().getIdentifier(idName, "id", app.activity().getPackageName());
        List<String> out = new ArrayList<>();
        View root = app.activity().getWindow().getDecorView();
        ViewPager pager = (ViewPager) app.view("pager");
        // With no pager, root stays the whole window. Otherwise the shown page is the child whose
        // left edge is at currentItem × width; for example, item 2 of a 360 px pager sits at 720.
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            // the chosen page; the pager keeps its neighbours laid out beside it
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) root = pager.getChildAt(i);
        }
        for (View v : AppRunner.all(root, new ArrayList<>())) {
            // isShown also requires every ancestor to be visible, so views on hidden parts of the
            // screen are skipped.
            if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static List<String> requests() {
        return AppRunner.backend().requests();
    }

    @Test
    public void typedQueryIsSentAndKeptInTheHistoryWhoseRowSearchesAgain() {
        try (AppRunner app = openSearch()) {
            search(app, "dress");
            app.waitFor(SearchResultActivity.class, TIMEOUT_MS);
            assertTrue(requests().toString(), requests().contains("GET /adapter/v1/eshop/search/de-DE/1?query=dress"));

            app.perform("back");
            app.waitFor(SearchActivity.class, TIMEOUT_MS);
            search(app, "knit");
            app.waitFor(SearchResultActivity.class, TIMEOUT_MS);
            app.perform("back");
            app.waitFor(SearchActivity.class, TIMEOUT_MS);
            // The history refreshes after returning, so the test waits until both entries are
            // listed.
            waitUntil(app, () -> titles(app, "item_title").size() == 2);
            // The newest query comes first.
            assertEquals(List.of("knit", "dress"), titles(app, "item_title"));

            // Row 1 is "dress". Tapping it searches again, and the result screen receives the
            // query as its "query" extra.
            app.perform("recycler_view#1");
            app.waitFor(SearchResultActivity.class, TIMEOUT_MS);
            assertEquals("dress", app.activity().getIntent().getStringExtra("query"));
        }
    }

    @Test
    public void emptyQueryIsNotSent() {
        try (AppRunner app = openSearch()) {
            // A query of only spaces counts as empty.
            search(app, "   ");

            assertEquals("SearchActivity", app.screen());
            assertTrue(requests().toString(), requests().stream().noneMatch(r -> r.contains("/eshop/search/")));
            // Nothing was added to the history.
            assertEquals(List.of(), titles(app, "item_title"));
        }
    }

    @Test
    public void queryListsItsHitsPerWorld() {
        try (AppRunner app = openSearch()) {
            search(app, "knit");
            app.waitFor(SearchResultActivity.class, TIMEOUT_MS);
            // Results load after the screen opens, so the test waits for all four hits of the All
            // tab.
            waitUntil(app, () -> titles(app, "item_product_title").size() == 4);

            assertEquals(List.of("Cable-knit jumper", "Fine-knit cardigan", "Merino crew-neck jumper",
                    "Knitted zip cardigan"), titles(app, "item_product_title"));
            // The tab labels carry each world's hit count; tree() is checked as one string.
            assertTrue(app.tree(), app.tree().contains("All (4)") && app.tree().contains("Women (2)") && app.tree().contains("Men (2)"));

            // Tab 2 is Men. Choosing it sends a new request filtered by world that also carries a
            // search_id.
            app.perform("tabs#2");
            waitUntil(app, () -> titles(app, "item_product_title").size() == 2);
            assertTrue(requests().toString(), requests().stream().anyMatch(r -> r.startsWith(
                    "GET /adapter/v1/eshop/search/de-DE/1?query=knit&filter_world=Men&search_id=")));
            assertEquals(List.of("Merino crew-neck jumper", "Knitted zip cardigan"), titles(app, "item_product_title"));
        }
    }

    @Test
    public void singleHitOpensTheProductInTheNamedColourAndNoHitShowsTheEmptyState() {
        try (AppRunner app = openSearch()) {
            // A query with a single hit skips the result list and opens the product; its style
            // number and colour code arrive as intent extras.
            search(app, "navy dress");
            app.waitFor(SingleProductActivity.class, TIMEOUT_MS);
            assertEquals("101WD02", app.activity().getIntent().getStringExtra("SingleProductActivity_EXTRA_STYLE_NUMBER"));
            assertEquals("400", app.activity().getIntent().getStringExtra("SingleProductActivity_EXTRA_STYLE_COLOR"));

            app.perform("back");
            app.waitFor(SearchActivity.class, TIMEOUT_MS);
            search(app, "xyz");
            app.waitFor(SearchResultActivity.class, TIMEOUT_MS);
            // The empty state appears once the answer has arrived.
            waitUntil(app, () -> app.view("empty_view").isShown());

            assertTrue(requests().toString(), requests().contains("GET /adapter/v1/eshop/search/de-DE/1?query=xyz"));
            assertTrue(titles(app, "search_no_results_info").toString(), titles(app, "search_no_results_info").get(0).contains("xyz"));
            // The tabs are not visible when there are no hits.
            assertTrue(app.view("tabs").getVisibility() != View.VISIBLE);
            Spanned examples = (Spanned) ((TextView) app.view("search_example_info")).getText();
            assertEquals(2 * 3 + 8, examples.getSpans(0, examples.length(), CenterBulletSpan.class)[0].getLeadingMargin(true)); // 3 dp bullets, 8 dp from the text
        }
    }
}
