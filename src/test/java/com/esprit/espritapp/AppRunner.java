package com.esprit.espritapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: starts the manifest's launcher activity (or a link), lets the main
 * looper run, follows each activity that the current one starts, clicks views by id name.
 */
public final class AppRunner implements AutoCloseable {

    private final List<ActivityController<? extends Activity>> mControllers = new ArrayList<>();
    private Activity mActivity;

    /** Starts the launcher activity; with a link, as the system starts the app for it. */
    public static AppRunner start(String link) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);
        String launcher = launchers.get(0).activityInfo.name;
        if (link != null && !link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), launcher);
        AppRunner runner = new AppRunner();
        runner.open(intent);
        return runner;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            mControllers.add(controller);
            mActivity = controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + intent.getComponent(), e);
        }
    }

    /** Runs the main looper for about waitMs, then opens the activities started meanwhile. */
    public AppRunner idle(long waitMs) {
        long end = System.currentTimeMillis() + waitMs;
        do {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            }
            if (waitMs > 0) sleep();
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Idles until an activity of the given class is in front or timeoutMs has passed. */
    public AppRunner waitFor(Class<? extends Activity> cls, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cls.isInstance(mActivity) && System.currentTimeMillis() < end) {
            idle(0);
            sleep();
        }
        return this;
    }

    public Activity activity() {
        return mActivity;
    }

    public View view(String idName) {
        int id = mActivity.getResources().getIdentifier(idName, "id", mActivity.getPackageName());
        return id == 0 ? null : mActivity.findViewById(id);
    }

    public AppRunner click(String idName) {
        View v = view(idName);
        if (v == null) throw new AssertionError("no view with id " + idName + " in " + mActivity);
        v.performClick();
        return this;
    }

    public String tree() {
        StringBuilder out = new StringBuilder();
        dump(mActivity.getWindow().getDecorView(), "  ", out);
        return out.toString();
    }

    private void dump(View v, String indent, StringBuilder out) {
        out.append(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" id=").append(mActivity.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                out.append(" id=").append(v.getId());
            }
        }
        if (v instanceof TextView) out.append(" text=\"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) out.append(" (not visible)");
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }

    public File screenshot(File png) throws Exception {
        View root = mActivity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void close() {
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            try {
                mControllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that finished itself is already down
            }
        }
    }
}
