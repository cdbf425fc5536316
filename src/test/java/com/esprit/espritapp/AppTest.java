package com.esprit.espritapp;

import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.model.LocaleData;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the tests that run the app. Robolectric keeps one class loader for all tests, so the
 * app's process-wide singletons are cleared after each test, as a new process would start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void endProcess() throws Exception {
        clear("com.esprit.espritapp.models.AppData", "appData");
        clear("com.esprit.espritapp.dev.DevSettings", "devSettings");
        LocaleData data = LocaleData.Companion.getLocaleData();
        data.setSupportedCountries(new ArrayList<>());
        data.setLocales(new HashMap<>());
        data.setCountries(new HashMap<>());
        data.setCountryNames(new HashMap<>());
        data.setCountryConfiguration(null);
        data.setUpdateNeeded(false);
        AppRunner.stopBackend(); // what the shop was sent is gone, as on another run
        // ButterKnife takes clicks again from a runnable it posts; a test that ends right after a click drops it
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** Points the app at a port nothing listens on: every request to the shop's servers fails. */
    static void unreachableServers() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            DevSettings.getDevSettings().setBackendHost("http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    private static void clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }
}
