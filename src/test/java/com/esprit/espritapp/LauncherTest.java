package com.esprit.espritapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Runs the program": starts the activity named by -Dlaunch.activity under Robolectric, optionally clicks views
 * (-Dlaunch.clicks=id1,id2), prints the view tree and saves a PNG of the screen (-Dlaunch.png, default
 * target/screenshots/NAME.png; screen size from -Dlaunch.qualifiers, e.g. w411dp-h891dp-xxhdpi; -Dlaunch.waitMs=N
 * keeps the main looper running N ms after start and after each click). Skipped when -Dlaunch.activity is not given, so `mvn verify` passes over it.
 *
 * <pre>mvn -q test -Dtest=LauncherTest -Dlaunch.activity=com.esprit.espritapp.startup.SplashScreenActivity -Dlaunch.clicks=press_button</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity");
        Assume.assumeTrue("no -Dlaunch.activity given", name != null && !name.isEmpty());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        String qualifiers = System.getProperty("launch.qualifiers", ""); // e.g. w411dp-h891dp-xxhdpi
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup()) {
            Activity activity = c.get();
            idle(Long.getLong("launch.waitMs", 0L)); // let background work (Rx, executors) post its results
            String clicks = System.getProperty("launch.clicks", "");
            for (String id : clicks.split(",")) {
                if (id.isBlank()) continue;
                int resId = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
                View v = activity.findViewById(resId);
                if (v == null) throw new AssertionError("no view with id " + id);
                System.out.println("[launch] click " + id + ": " + v.performClick());
                idle(Long.getLong("launch.waitMs", 0L));
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("[launch] " + name + " view tree:");
            dump(activity, root, "  ");

            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("launch.png", "target/screenshots/" + cls.getSimpleName() + ".png"));
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[launch] screenshot " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }
    }

    private static void idle(long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        do {
            ShadowLooper.idleMainLooper();
            if (waitMs > 0) Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void dump(Activity a, View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(a.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id=").append(v.getId());
            }
        }
        if (v instanceof TextView) line.append(" text=\"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) line.append(" (not visible)");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(a, g.getChildAt(i), indent + "  ");
        }
    }
}
