package com.esprit.espritapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.esprit.espritapp.dev.DevSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
    private final Map<ActivityController<? extends Activity>, Integer> mRequestCodes = new HashMap<>();
    private final List<String> mOpened = new ArrayList<>();
    private Activity mActivity;
    private ShadowActivity.PermissionsRequest mAnswered;

    private static ShopBackend sBackend;

    /** Told of each activity the app opens, once it is set up (the start command shows them). */
    public static Consumer<AppRunner> onOpen;

    /**
     * The backend stand-in, started on first use. The example hosts of its data resolve to it, as in the web engine
     * stand-in: plain http to them goes through it as a proxy (the in-app browser's upload and download use the
     * page's host).
     */
    public static ShopBackend backend() {
        if (sBackend == null) {
            sBackend = ShopBackend.start();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    if (!"http".equals(uri.getScheme()) || uri.getHost() == null || !uri.getHost().endsWith(".example")) {
                        return List.of(Proxy.NO_PROXY);
                    }
                    String[] host = backend().host().split(":");
                    return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host[0], Integer.parseInt(host[1]))));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
        }
        return sBackend;
    }

    /** Stops the stand-in; the next use starts it anew, with the shop as its data files have it. */
    public static void stopBackend() {
        if (sBackend != null) {
            sBackend.stop();
            sBackend = null;
        }
    }

    /** Points the app at the backend stand-in, then starts it as {@link #launch(String)} does. */
    public static AppRunner start(String link) {
        DevSettings.getDevSettings().setBackendHost(backend().baseUrl());
        return launch(link);
    }

    /**
     * Starts the launcher activity; with a link, the activity whose intent filter takes it, as
     * the system starts the app for a link.
     */
    public static AppRunner launch(String link) {
        if (System.getProperty("launch.camera") != null) { // a camera app for the app's picture requests
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "com.example.camera";
            camera.activityInfo.name = "com.example.camera.Capture";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        }
        AppRunner runner = new AppRunner();
        if (link != null && !link.isEmpty()) {
            runner.link(link);
        } else {
            runner.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()), -1);
        }
        return runner;
    }

    /** The system hands a link to the app, started or running. */
    public AppRunner link(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (resolve(intent) == null) {
            throw new AssertionError("no activity of the app takes " + link);
        }
        open(intent, -1);
        return this;
    }

    /**
     * Opens a started activity as the system does: an app activity that is singleTask, or
     * singleTop and in front, or asked for with CLEAR_TOP while it runs, closes the ones above it
     * and gets the intent; any other app activity goes on top (a noHistory one in front is
     * finished). Intents for other apps (browser, share, settings) are only printed.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        ActivityInfo info = resolve(intent);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (info == null || !pkg.equals(info.packageName)) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            String picture = System.getProperty("launch.camera");
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && output != null && picture != null) {
                try { // the camera app takes the picture into the app's file and answers OK
                    Files.copy(Paths.get(picture), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                System.out.println("[launch] the camera app takes " + picture);
                shadowOf(mActivity).receiveResult(intent, Activity.RESULT_OK, null);
                return;
            }
            System.out.println("[launch] system opens " + intent);
            return;
        }
        int existing = -1;
        for (int i = 0; i < mControllers.size(); i++) {
            if (mControllers.get(i).get().getClass().getName().equals(info.name)) existing = i;
        }
        boolean top = existing == mControllers.size() - 1;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (existing >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || clearTop
                || top && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP)) {
            while (mControllers.size() > existing + 1) finishTop(false);
            ActivityController<? extends Activity> controller = mControllers.get(existing);
            mActivity = controller.get();
            if (info.launchMode == ActivityInfo.LAUNCH_MULTIPLE) { // CLEAR_TOP on a standard activity: a new one
                finishTop(false);
            } else {
                if (top) controller.pause();
                controller.newIntent(intent);
                if (!top) controller.restart();
                controller.resume();
                return;
            }
        }
        if (mActivity != null) {
            ActivityController<? extends Activity> below = mControllers.get(mControllers.size() - 1);
            if (ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(below.get()) == Stage.RESUMED) {
                below.pause().stop();
            }
            if ((activityInfo(below.get()).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) {
                below.destroy();
                mControllers.remove(below);
            }
        }
        try {
            intent.setClassName(pkg, info.name);
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            mControllers.add(controller);
            mOpened.add(cls.getSimpleName());
            mRequestCodes.put(controller, requestCode);
            mActivity = controller.get();
            if (onOpen != null) onOpen.accept(this);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + info.name, e);
        }
    }

    /** The activity the intent names, else the first whose intent filter takes it. */
    private static ActivityInfo resolve(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        if (intent.getComponent() != null) {
            try {
                return pm.getActivityInfo(intent.getComponent(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        List<ResolveInfo> found = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        return found.isEmpty() ? null : found.get(0).activityInfo;
    }

    private static ActivityInfo activityInfo(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the activity in front; its result goes to the one below, which comes back when asked. */
    private void finishTop(boolean resumeBelow) {
        ActivityController<? extends Activity> top = mControllers.remove(mControllers.size() - 1);
        Activity finished = top.get();
        int requestCode = mRequestCodes.getOrDefault(top, -1);
        try {
            top.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already down
        }
        mActivity = mControllers.isEmpty() ? null : mControllers.get(mControllers.size() - 1).get();
        if (mActivity != null) {
            ActivityController<? extends Activity> below = mControllers.get(mControllers.size() - 1);
            if (requestCode >= 0) {
                shadowOf(mActivity).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            }
            if (resumeBelow) below.restart().resume();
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
        ShadowActivity.IntentForResult next = mActivity == null ? null
                : shadowOf(mActivity).getNextStartedActivityForResult();
        if (next != null) {
            open(next.intent, next.requestCode);
        }
        if (mActivity != null && mActivity.isFinishing()) {
            finishTop(true);
            if (mActivity == null) System.out.println("[launch] the app was left");
        }
        runServices();
        sleep();
    }

    /** Idles until the condition holds or timeoutMs has passed. */
    public AppRunner until(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            step();
        }
        return this;
    }

    /** Runs the services the app started, as the system does (an IntentService works on its own thread). */
    @SuppressWarnings("unchecked")
    private static void runServices() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()),
                        service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError("no service " + service, e);
            }
        }
    }

    /** The push service delivers a message ("key=value;key=value") to the app, as GCM broadcasts it. */
    public AppRunner push(String message) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(pkg).setPackage(pkg);
        for (String pair : message.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        return this;
    }

    /** The notifications posted so far, in order: "title / text -> intent". */
    public List<String> notifications() {
        List<String> out = new ArrayList<>();
        for (Notification n : postedNotifications()) {
            Intent tap = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
            out.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " -> " + tap);
        }
        return out;
    }

    private static List<Notification> postedNotifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The user taps notification N (in posted order); its intent goes out as the system sends it. */
    private void tapNotification(int n) {
        PendingIntent tap = postedNotifications().get(n).contentIntent;
        if (tap == null) throw new AssertionError("notification " + n + " opens nothing");
        open(shadowOf(tap).getSavedIntent(), -1);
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
        return new ArrayList<>(mOpened);
    }

    /** The user leaves the current screen and comes back to it. */
    public AppRunner leaveAndReturn() {
        mControllers.get(mControllers.size() - 1).pause().stop().restart().resume();
        return this;
    }

    /**
     * The view with that id name in the dialog in front, else in the current screen: the app's id of
     * that name or the framework's, such as a dialog's button1 (positive) and button2 (negative) or
     * the list of an android.app.AlertDialog (select_dialog_listview, a name appcompat has too);
     * "row/id" is the view with that id inside the view row.
     */
    public View view(String idName) {
        int slash = idName.indexOf('/');
        if (slash > 0) { // "row/id": the view with that id inside the row (form rows repeat their inner ids)
            View row = view(idName.substring(0, slash));
            return row == null ? null : row.findViewById(mActivity.getResources().getIdentifier(idName.substring(slash + 1), "id", mActivity.getPackageName()));
        }
        int[] ids = {mActivity.getResources().getIdentifier(idName, "id", mActivity.getPackageName()),
                mActivity.getResources().getIdentifier(idName, "id", "android")};
        Dialog dialog = frontDialog();
        for (Window window : dialog == null ? List.of(mActivity.getWindow()) : List.of(dialog.getWindow(), mActivity.getWindow())) {
            for (int id : ids) {
                View v = id == 0 ? null : window.findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The dialog showing over the screen in front, or null. */
    private Dialog frontDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && ownedByFront(dialog.getContext()) ? dialog : null;
    }

    /** The popup window (such as a popup menu) showing over the screen in front, or null. */
    private PopupWindow frontPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && ownedByFront(popup.getContentView().getContext()) ? popup : null;
    }

    private boolean ownedByFront(Context owner) {
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return owner == mActivity;
    }

    private View need(String idName) {
        View v = view(idName);
        if (v == null) throw new AssertionError("no view with id " + idName + " in " + mActivity);
        return v;
    }

    /** A tap on the view; a disabled view takes none, as on the device. */
    public AppRunner click(String idName) {
        View v = need(idName);
        if (v.isEnabled()) v.performClick();
        else System.out.println("[launch] " + idName + " is disabled: not tapped");
        return this;
    }

    /**
     * One step of a user: "id" clicks, "id=text" types, "id#N" picks row N of a list, grid or
     * pager (in another view, its Nth view that takes clicks), "back" presses back (closing the popup
     * or dialog in front first), "menu:id" picks a menu item (of the popup menu shown too), "allow" or
     * "deny" answers the permission request, "link:URI" hands the running app a link,
     * "notification:N" taps notification N, "web:URL" follows a link in the showing
     * WebView, "ime:id" presses the keyboard's action key in that text field, "swipe:id" swipes up
     * across that view, "form:name=value&name=value" fills the showing page's form and sends it;
     * {host} is the shop's host.
     */
    public AppRunner perform(String step) {
        step = step.replace("{host}", backend().host()); // the shop's host on this machine, as in the stand-in's data
        if (step.equals("back")) { // closes the popup or dialog in front first, as on the device
            PopupWindow popup = frontPopup();
            Dialog dialog = frontDialog();
            if (popup != null) popup.dismiss();
            else if (dialog != null) dialog.onBackPressed();
            else mActivity.onBackPressed();
        } else if (step.equals("allow") || step.equals("deny")) {
            answerPermissions(step.equals("allow"));
        } else if (step.startsWith("link:")) {
            link(step.substring(5));
        } else if (step.startsWith("notification:")) {
            tapNotification(Integer.parseInt(step.substring(13)));
        } else if (step.startsWith("web:")) {
            web(step.substring(4));
        } else if (step.startsWith("form:")) { // the showing page's form: "name=value&name=value", then sent
            Map<String, String> typed = new HashMap<>();
            for (String pair : step.substring(5).split("&")) if (pair.contains("=")) typed.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
            ((ServedWebView) Shadow.extract(showingWebView())).submit(typed);
        } else if (step.startsWith("menu:")) {
            menu(step.substring(5));
        } else if (step.startsWith("ime:")) { // the keyboard's action key (search, go, done) in that text field
            TextView field = (TextView) need(step.substring(4));
            field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (step.startsWith("swipe:")) { // a finger swipes up the screen from the middle of that view's shown part
            Rect shown = new Rect();
            need(step.substring(6)).getGlobalVisibleRect(shown);
            for (int i = 0; i <= 4; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                mActivity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action,
                        shown.centerX(), shown.centerY() * (1 - i * 0.2f), 0));
            }
        } else if (step.contains("=")) {
            int eq = step.indexOf('=');
            ((TextView) need(step.substring(0, eq))).setText(step.substring(eq + 1));
        } else if (step.contains("#")) {
            int hash = step.indexOf('#');
            row(need(step.substring(0, hash)), Integer.parseInt(step.substring(hash + 1)));
        } else {
            click(step);
        }
        return this;
    }

    /**
     * The showing WebView follows a link as a tap on the page does: its WebViewClient first, then
     * the load. A link is named by its URL, or (no ":") by its text on the page.
     */
    private void web(String link) {
        WebView web = showingWebView();
        java.util.regex.Matcher a = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">"
                + java.util.regex.Pattern.quote(link) + "</a>").matcher(((ServedWebView) shadowOf(web)).html());
        String href = link.contains(":") || !a.find() ? link : a.group(1).replace("&amp;", "&");
        Uri page = Uri.parse(String.valueOf(web.getUrl())); // a path is one on the page's site
        String url = href.startsWith("/") ? page.getScheme() + "://" + page.getEncodedAuthority() + href : href;
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceRequest tap = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        if (client == null || !client.shouldOverrideUrlLoading(web, tap)) web.loadUrl(url);
    }

    private WebView showingWebView() {
        WebView web = null;
        for (View v : all(mActivity.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof WebView && v.isShown()) web = (WebView) v;
        }
        if (web == null) throw new AssertionError("no WebView showing in " + mActivity);
        return web;
    }

    private void row(View list, int n) {
        if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(n);
        } else if (list instanceof TabLayout) {
            ((TabLayout) list).getTabAt(n).select();
        } else if (list instanceof Spinner) {
            ((Spinner) list).setSelection(n);
        } else if (list instanceof android.widget.NumberPicker) { // the wheel turned to n
            ((android.widget.NumberPicker) list).setValue(n);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View item = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(item, n, adapterView.getItemIdAtPosition(n));
        } else if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(n);
            ShadowLooper.idleMainLooper();
            recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
            recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
            if (holder == null) throw new AssertionError("no row " + n + " in " + list);
            View target = clickable(holder.itemView);
            (target == null ? holder.itemView : target).performClick();
        } else if (list instanceof ViewGroup) { // a grid of views, such as colour swatches: the Nth that takes clicks
            List<View> cells = new ArrayList<>();
            for (View v : all(list, new ArrayList<>())) if (v != list && v.hasOnClickListeners()) cells.add(v);
            cells.get(n).performClick();
        } else {
            throw new AssertionError(list + " has no rows");
        }
    }

    /** The row itself when it takes clicks, else its first child view that does. */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = clickable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void menu(String idName) {
        int id = mActivity.getResources().getIdentifier(idName, "id", mActivity.getPackageName());
        PopupWindow popup = frontPopup();
        if (popup != null) { // a popup menu: a tap on its row of that item
            for (View v : all(popup.getContentView(), new ArrayList<>())) {
                if (!(v instanceof ListView)) continue;
                ListView list = (ListView) v;
                for (int i = 0; i < list.getCount(); i++) {
                    Object item = list.getItemAtPosition(i);
                    if (item instanceof MenuItem && ((MenuItem) item).getItemId() == id) {
                        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                        return;
                    }
                }
            }
        }
        for (View v : all(mActivity.getWindow().getDecorView(), new ArrayList<>())) {
            Menu menu = v instanceof Toolbar ? ((Toolbar) v).getMenu()
                    : v instanceof android.widget.Toolbar ? ((android.widget.Toolbar) v).getMenu() : null;
            if (menu != null && menu.findItem(id) != null) {
                menu.performIdentifierAction(id, 0);
                return;
            }
        }
        if (!shadowOf(mActivity).clickMenuItem(id)) throw new AssertionError("no menu item " + idName);
    }

    /** The view and all views under it, in layout order. */
    static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) all(g.getChildAt(i), out);
        }
        return out;
    }

    /** The user answers the system's permission dialog; the answer comes back as the system sends it. */
    private void answerPermissions(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        if (request == null || request == mAnswered) throw new AssertionError("no permission request open");
        mAnswered = request;
        int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(mActivity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, answer);
    }

    /** "Activity" or "Activity / Fragment": the screen in front and the fragment it shows on top. */
    public String screen() {
        if (mActivity == null) return "(none)";
        String name = mActivity.getClass().getSimpleName();
        if (mActivity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) mActivity).getSupportFragmentManager().getFragments();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i).isVisible()) return name + " / " + fragments.get(i).getClass().getSimpleName();
            }
        }
        return name;
    }

    public String tree() {
        StringBuilder out = new StringBuilder();
        dump(mActivity.getWindow().getDecorView(), "  ", out);
        Dialog dialog = frontDialog();
        if (dialog != null) dump(dialog.getWindow().getDecorView(), "  (dialog) ", out);
        PopupWindow popup = frontPopup();
        if (popup != null) dump(laidOut(popup), "  (popup) ", out);
        return out.toString();
    }

    /** The popup's content laid out at its size (Robolectric adds no window for a popup). */
    private View laidOut(PopupWindow popup) {
        View root = mActivity.getWindow().getDecorView();
        View content = popup.getContentView();
        content.measure(popup.getWidth() > 0 ? View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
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
        if (v instanceof MenuView.ItemView && ((MenuView.ItemView) v).getItemData().getItemId() != 0) { // a popup menu's row
            out.append(" menu:").append(mActivity.getResources().getResourceEntryName(((MenuView.ItemView) v).getItemData().getItemId()));
        }
        if (v instanceof TextView) out.append(" text=\"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) out.append(" (not visible)");
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }

    /** A PNG of the screen, with a dialog or popup in front drawn over it. */
    @SuppressWarnings("unchecked")
    public File screenshot(File png) throws Exception {
        ShadowLooper.idleMainLooper(); // lays the new screen out
        View root = mActivity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = frontDialog();
        if (dialog != null) { // over the dimmed screen, centred, as the system shows it
            View top = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            canvas.clipRect(0, 0, top.getWidth(), top.getHeight());
            canvas.drawColor(android.graphics.Color.WHITE);
            top.draw(canvas);
            canvas.restore();
        }
        PopupWindow popup = frontPopup();
        if (popup != null) { // below its anchor, kept on the screen, as the system drops it down
            View content = laidOut(popup);
            View anchor = ((java.lang.ref.WeakReference<View>) ReflectionHelpers.getField(popup, "mAnchor")).get();
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int below = at[1] + anchor.getHeight();
            int y = below + content.getHeight() <= root.getHeight() ? below : Math.max(0, at[1] - content.getHeight());
            canvas.translate(Math.min(at[0], root.getWidth() - content.getWidth()), y);
            canvas.clipRect(0, 0, content.getWidth(), content.getHeight());
            canvas.drawColor(android.graphics.Color.WHITE);
            content.draw(canvas);
        }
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
