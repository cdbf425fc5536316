/*
 * Starts the app in the German shop and checks push registration and incoming messages against
 * what the backend and the logs recorded. Registration uploads are found by reading the form of
 * every recorded backend call and keeping those whose request field is pushUpdate; uploads waits
 * for exactly n of them. Tags are read from the log lines under the "A4S" tag. Messages are
 * injected with app.push and read back from app.notifications, and tapping one shows which screen
 * its link opens.
 */
package com.esprit.espritapp;

import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.models.AppData;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.ShopBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push token upload, tagging, and messages that arrive and are tapped, against the backend stand-in. */
public class PushTest extends AppTest {

    private static final long TIMEOUT_MS = 15000;

    private static AppRunner home() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS);
    }

    @Test
    public void tokenIsSentAtStartAndAMessageOpensItsLink() {
        try (AppRunner app = home()) {
            // The first upload is sent at start, before any login, so it carries an empty customer
            // id.
            Map<String, String> upload = uploads(app, 1).get(0);
            assertTrue(upload.get("token").startsWith("APA91b"));
            assertEquals("update", upload.get("push_action"));
            assertEquals("de_DE", upload.get("locale"));
            assertEquals("", upload.get("customer_id"));
            assertTrue(tags().contains("login_status=N"));
            assertTrue(tags().contains("app_country=DE, app_language=de"));

            // The message is given as key=value fields separated by semicolons: title, text and a
            // link.
            app.push("title=New in;message=The spring looks are here;url=esprit://specials").idle(300);
            assertEquals(1, app.notifications().size());
            // A notification reads as "title / message -> " followed by its target.
            assertTrue(app.notifications().get(0).startsWith("New in / The spring looks are here -> "));
            app.perform("notification:0").waitFor(MainActivity.class, TIMEOUT_MS).idle(500);
            assertEquals("MainActivity / SpecialsFragment", app.screen());
        }
    }

    @Test
    public void afterTheLoginTheTokenGoesWithTheMemberAndTheMemberTags() {
        try (AppRunner app = home()) {
            // Waits for the upload sent at start, so the one sent after login is the second.
            uploads(app, 1);
            app.perform("link:esprit://login").waitFor(LoginActivity.class, TIMEOUT_MS)
                    .perform("usernameField=anna.schmidt@shop.example").perform("passwordField=Secret123")
                    .perform("loginButton").waitFor(MainActivity.class, TIMEOUT_MS);
            List<Map<String, String>> uploads = uploads(app, 2);
            // The token stays the same; only the member's data is added.
            assertEquals(uploads.get(0).get("token"), uploads.get(1).get("token"));
            assertEquals("100001", uploads.get(1).get("customer_id"));
            assertEquals("9000100001", uploads.get(1).get("main_card_id"));
            assertTrue(tags().contains("firstname=Anna"));
            assertTrue(tags().contains("friendid=100001"));
            assertTrue(tags().contains("login_status=Y"));
        }
    }

    @Test
    public void anUploadForAnUnknownMemberIsRefusedAndDropped() {
        // Set before the app starts, so even the first upload carries this id.
        AppData.getAppData().getUserData().setCustomerId("999999"); // left over from a member the shop no longer has
        try (AppRunner app = home()) {
            uploads(app, 1);
            app.idle(500);
            // The refusal is logged with the server's code and message. Because no listener is
            // waiting on the loader, the error is dropped and not shown.
            assertTrue(log("PushUpdateLoader").contains("webservice Error: AAS001:Unknown member 999999 with card "));
            assertTrue(log("AbstractDataLoader").contains("Loader error dropped, no listener"));
            // The app stays on the start page.
            assertEquals("MainActivity / StartPageFragment", app.screen());
        }
    }

    @Test
    public void aMessageWithoutTextShowsNothingAndOneWithoutLinkOpensTheApp() {
        try (AppRunner app = home()) {
            // A message with empty text produces no notification.
            app.push("title=Empty;message=").idle(300);
            assertTrue(app.notifications().isEmpty());

            app.push("message=Your order has shipped").idle(300);
            assertEquals(1, app.notifications().size());
            // With no title, the app name takes its place.
            assertTrue(app.notifications().get(0).startsWith(app.activity().getString(R.string.app_name)
                    + " / Your order has shipped -> "));
            app.perform("notification:0").waitFor(MainActivity.class, TIMEOUT_MS).idle(300);
            // With no link, the tap opens the start page.
            assertEquals("MainActivity / StartPageFragment", app.screen());
        }
    }

    /** The push uploads the stand-in got, once there are n of them. */
    private static List<Map<String, String>> uploads(AppRunner app, int n) {
        // Idles up to 100 times for 100 ms each, about 10 s, and stops as soon as n uploads have
        // arrived.
        for (int i = 0; i < 100 && pushUpdates().size() < n; i++) {
            app.idle(100);
        }
        List<Map<String, String>> uploads = pushUpdates();
        // Requires exactly n, so an extra upload fails the test just as a missing one does.
        assertEquals(n, uploads.size());
        return uploads;
    }

    private static List<Map<String, String>> pushUpdates() {
        // equals is called on the constant, so a call whose form has no request field is skipped
        // without a NullPointerException.
        return AppRunner.backend().calls().stream().map(ShopBackend.Call::form)
                .filter(form -> "pushUpdate".equals(form.get("request"))).collect(Collectors.toList());
    }

    private static String tags() {
        return log("A4S");
    }

    private static String log(String tag) {
        // Joins all messages of the tag with newlines, so a contains check can match any one of
        // them.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }
}
