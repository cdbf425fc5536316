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

import com.esprit.espritapp.dev.DevSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.ShopBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: starts the manifest's launcher activity (or a link), lets the main
 * looper run, follows each activity that the current one starts, clicks views by id name.
 */
public final class AppRunner implements AutoCloseable {

    private static final long STEP_MS = 20;

    private final List<ActivityController<? extends Activity>> mControllers = new ArrayList<>();
    private Activity mActivity;

    private static ShopBackend sBackend;

    /** Told of each activity the app opens, once it is set up (the start command shows them). */
    public static Consumer<AppRunner> onOpen;

    /** The backend stand-in, started once. */
    public static ShopBackend backend() {
        if (sBackend == null) {
            sBackend = ShopBackend.start();
        }
        return sBackend;
    }

    /** Points the app at the backend stand-in, then starts it as {@link #launch(String)} does. */
    public static AppRunner start(String link) {
        DevSettings.getDevSettings().setBackendHost(backend().baseUrl());
        return launch(link);
    }

    /** Starts the launcher activity; with a link, as the system starts the app for it. */
    public static AppRunner launch(String link) {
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
            if (onOpen != null) onOpen.accept(this);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + intent.getComponent(), e);
        }
    }

    /**
     * Runs the main looper for about waitMs, its clock in step with real time (background work
     * runs on real threads), and opens the activities started meanwhile.
     */
    public AppRunner idle(long waitMs) {
        long end = System.currentTimeMillis() + waitMs;
        do {
            step();
        } while (System.currentTimeMillis() < end);
        return this;
    }

    private void step() {
        ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
        }
        sleep();
    }

    /** Idles until an activity of the given class is in front or timeoutMs has passed. */
    public AppRunner waitFor(Class<? extends Activity> cls, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cls.isInstance(mActivity) && System.currentTimeMillis() < end) {
            step();
        }
        return this;
    }

    public Activity activity() {
        return mActivity;
    }

    /** The activities opened so far, by simple class name, in order. */
    public List<String> history() {
        List<String> names = new ArrayList<>();
        for (ActivityController<? extends Activity> c : mControllers) {
            names.add(c.get().getClass().getSimpleName());
        }
        return names;
    }

    /** The user leaves the current screen and comes back to it. */
    public AppRunner leaveAndReturn() {
        mControllers.get(mControllers.size() - 1).pause().stop().restart().resume();
        return this;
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
        ShadowLooper.idleMainLooper(); // lays the new screen out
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
            Thread.sleep(STEP_MS);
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
