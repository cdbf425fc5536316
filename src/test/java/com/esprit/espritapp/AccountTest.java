package com.esprit.espritapp;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.esprit.espritapp.models.AppData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 10 part A: login, logout, password reset, registration, the account menu, settings, feedback. */
public class AccountTest extends AppTest {

    private static final long TIMEOUT_MS = 15000;
    private static final String ANNA = "anna.schmidt@shop.example";

    private static AppRunner home() {
        AppData.getAppData().setCountry("DE");
        AppData.getAppData().setLang("de");
        return AppRunner.start(null).waitFor(MainActivity.class, TIMEOUT_MS);
    }

    private static AppRunner login(AppRunner app, String user, String password) {
        return app.perform("action_account").idle(300).perform("loginButton").idle(300)
                .perform("usernameField=" + user).perform("passwordField=" + password)
                .perform("loginButton").idle(2000);
    }

    private static String text(AppRunner app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The message of the dialog in front. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean requested(String part) {
        return AppRunner.backend().requests().stream().anyMatch(r -> r.contains(part));
    }

    @Test
    public void memberLogsInAndTheAccountTabShowsTheMember() {
        try (AppRunner app = login(home(), ANNA, "Secret123")) {
            assertEquals("MainActivity / MyAccountFragment", app.screen());
            assertEquals("Anna Schmidt", text(app, "tv_card_member_name"));
            assertEquals("9000100001", text(app, "tv_card_id"));
            assertEquals(View.GONE, app.view("loginButton").getVisibility());
            assertTrue(AppData.getAppData().isLoggedIn());
            assertTrue(requested("grant_type=password, password=Secret123"));
            assertTrue(requested("request=getMember"));
        }
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowTheCodesMessages() {
        try (AppRunner app = login(home(), "", "")) {
            assertEquals("LoginActivity", app.screen());
            assertEquals(View.VISIBLE, app.view("usernameErrorLabel").getVisibility());
            assertEquals(View.VISIBLE, app.view("passwordErrorLabel").getVisibility());

            app.perform("usernameField=" + ANNA).perform("passwordField=wrong").perform("loginButton").idle(2000);
            assertEquals("LoginActivity", app.screen());
            assertEquals(View.INVISIBLE, app.view("usernameErrorLabel").getVisibility());
            assertEquals(app.activity().getString(R.string.server_error_GetMembers001), dialogMessage());
            assertFalse(AppData.getAppData().isLoggedIn());
        }
    }
}
