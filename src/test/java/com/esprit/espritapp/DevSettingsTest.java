/*
 * Checks the developer overrides of hosts: one test sees that the app's requests reach the
 * recorded test backend, the other sets overrides and reads the rewritten hosts and URLs back.
 */
package com.esprit.espritapp;

import com.esprit.espritapp.dev.DevSettings;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The developer overrides are stored and read by the network layer. */
public class DevSettingsTest extends AppTest {

    @Test
    public void backendOverrideIsReadByTheNetworkLayer() {
        try (AppRunner app = AppRunner.start(null)) {
            // No screen to wait for: one second of idle lets the start send its first requests.
            app.idle(1000);
            assertTrue(AppRunner.backend().requests().toString(), AppRunner.backend().requests().stream()
                    .anyMatch(r -> r.startsWith("POST /aasV4/index.php/") && r.contains("request=getAppDefaults")));
        }
    }

    @Test
    public void storedOverridesWinOverDefaultsAfterARestart() {
        DevSettings settings = DevSettings.getDevSettings();
        settings.setEshopHost("shop.test:8080");
        settings.setBackendHost("http://127.0.0.1:1234");
        // Reloads the stored overrides, as a restart would, before the getters are read.
        settings.initDevSettings();

        assertEquals("shop.test:8080", settings.getEshopHost("www.shop.example"));
        // No website override was set, so the given default comes back.
        assertEquals("www.website.example", settings.getWebsiteHost("www.website.example"));
        // Only the scheme and host are replaced; path and query are kept.
        assertEquals("http://127.0.0.1:1234/adapter/v1/x?y=1",
                settings.getBackendUrl("https://adapter.backend.example/adapter/v1/x?y=1"));
    }
}
