/*
 * Starts the app from the launcher and checks that the first screen is SplashScreenActivity, with
 * its logo, background image and progress bar each found by id name.
 */
package com.esprit.espritapp;

import com.esprit.espritapp.startup.SplashScreenActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheSplashScreen() {
        try (AppRunner app = AppRunner.start(null)) {
            assertTrue(app.activity() instanceof SplashScreenActivity);
            assertNotNull(app.view("espritLogo"));
            assertNotNull(app.view("backgroundImage"));
            assertNotNull(app.view("progressBar"));
        }
    }
}
