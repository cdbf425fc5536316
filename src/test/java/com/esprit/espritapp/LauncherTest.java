package com.esprit.espritapp;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.esprit.espritapp.models.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app from the manifest's launcher activity under Robolectric. Left
 * out of the test run; started by name. Options: -Dlaunch.uri (start with a link), -Dlaunch.waitMs (main looper
 * time after the start and after each step), -Dlaunch.clicks=step1,step2 (the user's steps: id clicks,
 * id=text types, id#N picks row N, back (the popup or dialog in front first), menu:id (toolbar, options
 * or popup menu), allow or deny a permission, link:URI), -Dlaunch.qualifiers,
 * -Dlaunch.png (default target/screenshots/NAME.png), -Dlaunch.country and -Dlaunch.lang (a stored
 * country/language choice), -Dlaunch.push=key=value;key=value (a push message after the start; the
 * posted notifications are printed, the step notification:N taps one), -Dlaunch.camera=FILE (the picture the
 * stand-in camera sees), -Dlaunch.location=LAT,LON (the device's position); step web:URL follows a link in the
 * showing WebView, ime:id presses the keyboard's action key,
 * form:name=value&name=value sends its page's form, row/id is the view id inside the view row. Points the app at the backend stand-in,
 * prints the view tree of each screen the app opens and the toasts shown, and saves a PNG of each screen.
 *
 * <pre>mvn -q test -Dtest=LauncherTest -Dlaunch.waitMs=3000</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out; // the app's log (Timber) goes with the view trees
        String qualifiers = System.getProperty("launch.qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        long waitMs = Long.getLong("launch.waitMs", 0L);
        String country = System.getProperty("launch.country", "");
        if (!country.isEmpty()) { // a choice stored by an earlier run
            AppData.getAppData().setCountry(country);
            AppData.getAppData().setLang(System.getProperty("launch.lang", ""));
        }
        String location = System.getProperty("launch.location", "");
        if (!location.isEmpty()) DeviceLocation.set(location);
        AppRunner.onOpen = app -> show(app, "");
        try (AppRunner app = AppRunner.start(System.getProperty("launch.uri", ""))) {
            show(app.idle(waitMs), "");
            String push = System.getProperty("launch.push", "");
            if (!push.isEmpty()) { // a push message arrives
                app.push(push).idle(waitMs);
                app.notifications().forEach(n -> System.out.println("[launch] notification " + n));
            }
            int n = 0;
            for (String step : System.getProperty("launch.clicks", "").split(",")) {
                if (step.isBlank()) continue;
                if (app.activity() == null) break;
                app.perform(step.trim()).idle(waitMs);
                System.out.println("[launch] step " + ++n + " " + step.trim() + " -> " + app.screen());
                if (app.activity() != null) show(app, "-" + n);
            }
        }
    }

    private static int sToasts; // toasts printed so far

    private static void show(AppRunner app, String suffix) {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; sToasts < toasts.size(); sToasts++) {
            View view = toasts.get(sToasts).getView(); // the app's toasts have their own layout
            TextView text = view == null ? null : view.findViewById(R.id.toast_text);
            System.out.println("[launch] toast " + (text != null ? text.getText() : ShadowToast.getTextOfLatestToast()));
        }
        String name = app.activity().getClass().getSimpleName();
        System.out.println("[launch] " + name + " view tree:");
        System.out.print(app.tree());
        File png = new File(System.getProperty("launch.png", "target/screenshots/" + name + suffix + ".png"));
        try {
            System.out.println("[launch] screenshot " + app.screenshot(png).getAbsolutePath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
