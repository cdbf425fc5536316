package com.esprit.espritapp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's web engine (Robolectric's WebView loads nothing): a page asked for
 * over http is fetched with the cookies of the CookieManager, its Set-Cookie headers are kept, the
 * WebViewClient hears onPageStarted/onPageFinished (or onReceivedError) on the main thread, and the
 * page's text is drawn in the view. Each load is printed as "[web] load URL -> status". Hosts of
 * the example domain resolve to the backend stand-in, as a hosts file would.
 */
@Implements(WebView.class)
public class ServedWebView extends ShadowWebView {

    /** Every URL a WebView was asked to load, oldest first, as "URL -> status". */
    public static final List<String> LOADS = new ArrayList<>();

    @RealObject
    private WebView mReal;
    private volatile String mTitle = "";
    private volatile List<String> mLines = new ArrayList<>();
    private volatile String mHtml = "";

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url != null && url.startsWith("javascript:")) { // runs in the page shown
            WebViewClient client = getWebViewClient();
            new Handler(Looper.getMainLooper()).post(() -> runScript(url.substring(11), client));
            return;
        }
        super.loadUrl(url, headers);
        pushEntryToHistory(url);
        fetch(url, headers, null);
    }

    /** Back and forward show the history's page again, as the engine does (from its cache; here fetched anew). */
    @Override
    @Implementation
    protected void goBack() {
        int index = copyBackForwardList().getCurrentIndex();
        super.goBack();
        if (copyBackForwardList().getCurrentIndex() != index) fetch(getUrl(), null, null);
    }

    @Override
    @Implementation
    protected void goForward() {
        int index = copyBackForwardList().getCurrentIndex();
        super.goForward();
        if (copyBackForwardList().getCurrentIndex() != index) fetch(getUrl(), null, null);
    }

    /** A form sent with POST: the body goes to the URL, the answer is shown as a page. */
    @Implementation
    protected void postUrl(String url, byte[] postData) {
        pushEntryToHistory(url);
        fetch(url, null, postData);
    }

    /**
     * The user fills the shown page's form (name to value) and sends it, as the engine does: a
     * required field left empty stops the sending; else all its fields (hidden ones with their
     * value) go to the form's action with its method.
     */
    public void submit(Map<String, String> typed) {
        Matcher form = Pattern.compile("(?is)<form([^>]*)>(.*?)</form>").matcher(mHtml);
        if (!form.find()) throw new AssertionError("no form on " + getUrl());
        StringBuilder body = new StringBuilder();
        List<String> names = new ArrayList<>();
        Matcher field = Pattern.compile("(?is)<(?:input|textarea|select)([^>]*)>").matcher(form.group(2));
        while (field.find()) {
            String name = attribute(field.group(1), "name");
            if (name.isEmpty()) continue;
            names.add(name);
            String value = typed.getOrDefault(name, attribute(field.group(1), "value"));
            if (value.isEmpty() && field.group(1).matches("(?is).*\\srequired\\b.*")) {
                print(getUrl(), "form not sent: " + name + " is required");
                return;
            }
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        if (!names.containsAll(typed.keySet())) throw new AssertionError("the form has the fields " + names);
        String action = URI.create(getUrl()).resolve(attribute(form.group(1), "action")).toString();
        if (attribute(form.group(1), "method").equalsIgnoreCase("post")) {
            mReal.postUrl(action, body.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            mReal.loadUrl(action.replaceFirst("\\?.*", "") + "?" + body);
        }
    }

    /** The value of an HTML attribute, else "". */
    private static String attribute(String attributes, String name) {
        Matcher m = Pattern.compile("(?i)\\s" + name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1) : "";
    }

    /** The HTML of the page shown. */
    public String html() {
        return mHtml;
    }

    private void fetch(String url, Map<String, String> headers, byte[] post) {
        Handler main = new Handler(Looper.getMainLooper());
        WebViewClient client = getWebViewClient();
        if (client != null) main.post(() -> client.onPageStarted(mReal, url, null)); // after the call, as the engine does
        if (url == null || !url.startsWith("http")) {
            print(url, "not fetched (no http page)");
            return;
        }
        new Thread(() -> {
            String status;
            String html = "";
            int code = -1;
            try {
                String next = url;
                StringBuilder redirects = new StringBuilder();
                HttpURLConnection connection;
                while (true) {
                    URL target = new URL(next);
                    String backend = AppRunner.backend().host();
                    if (target.getHost().endsWith(".example")) { // the example hosts resolve to the stand-in
                        target = new URL("http://" + backend + target.getFile());
                    } else if (target.getAuthority().equals(backend)) { // the stand-in speaks plain http
                        target = new URL("http://" + backend + target.getFile());
                    }
                    connection = (HttpURLConnection) target.openConnection();
                    connection.setInstanceFollowRedirects(false);
                    String cookie = CookieManager.getInstance().getCookie(next);
                    if (cookie != null) connection.setRequestProperty("Cookie", cookie);
                    if (headers != null) headers.forEach(connection::setRequestProperty);
                    if (post != null && redirects.length() == 0) { // a redirect after the post is a GET
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.getOutputStream().write(post);
                    }
                    code = connection.getResponseCode();
                    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                        if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue; // the server may write Set-cookie
                        for (String c : header.getValue()) CookieManager.getInstance().setCookie(next, c);
                    }
                    String location = connection.getHeaderField("Location");
                    if (code / 100 != 3 || location == null || redirects.length() > 2000) break;
                    next = new URL(new URL(next), location).toString();
                    redirects.append(code).append(" to ").append(next).append(", ");
                }
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    html = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                status = (post != null ? "POST " : "") + redirects + code + " " + connection.getContentType() + " " + html.length() + " bytes";
            } catch (Exception e) {
                status = "failed: " + e;
            }
            String finalHtml = html;
            String finalStatus = status;
            int finalCode = code;
            main.post(() -> show(url, finalHtml, finalCode, finalStatus, client));
        }).start();
    }

    private void show(String url, String html, int code, String status, WebViewClient client) {
        print(url, status);
        mHtml = html;
        java.util.regex.Matcher title = java.util.regex.Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
        mTitle = title.find() ? title.group(1).trim() : url;
        List<String> lines = new ArrayList<>();
        for (String line : html.replaceAll("(?is)<head>.*?</head>", "")
                .replaceAll("(?is)<script.*?</script>", "")
                .replaceAll("(?is)<a [^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", "\u2192 $2 [$1]")
                .replaceAll("(?i)<(br|p|li|h1|h2|div|tr)[^>]*>", "\n").replaceAll("<[^>]*>", "")
                .replace("&amp;", "&").split("\n")) {
            if (!line.isBlank()) lines.add(line.trim());
        }
        mLines = lines;
        mReal.setBackground(new Page());
        if (client == null) return;
        if (code < 0) {
            client.onReceivedError(mReal, WebViewClient.ERROR_CONNECT, status, url);
        }
        client.onPageFinished(mReal, url);
        if (getWebChromeClient() != null) {
            getWebChromeClient().onProgressChanged(mReal, 100);
            if (html.contains("navigator.geolocation.getCurrentPosition")) askForPosition(url, html);
        }
    }

    /**
     * Runs the scripts the app hands the page, as far as this engine knows them: a call of a
     * JavaScript interface with an attribute of the page's body, and a navigation to an app link
     * with the count of the page's data-cart-count attribute (which the WebViewClient is asked
     * about, as for any navigation).
     */
    private void runScript(String script, WebViewClient client) {
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(document\\.body\\.getAttribute\\('([^']+)'\\)\\)").matcher(script);
        if (call.find() && getJavascriptInterface(call.group(1)) != null) {
            Matcher body = Pattern.compile("<body[^>]*\\s" + Pattern.quote(call.group(3)) + "=\"([^\"]*)\"").matcher(mHtml);
            String value = body.find() ? body.group(1) : null;
            print("javascript:" + call.group(1) + "." + call.group(2) + "(" + value + ")", "run");
            ReflectionHelpers.callInstanceMethod(getJavascriptInterface(call.group(1)), call.group(2),
                    ReflectionHelpers.ClassParameter.from(String.class, value));
            return;
        }
        Matcher count = Pattern.compile("data-cart-count=\"([^\"]*)\"").matcher(mHtml);
        Matcher target = Pattern.compile("'(\\w+://cartcounter\\?items=)'").matcher(script);
        if (script.contains("data-cart-count") && target.find()) {
            if (count.find()) {
                String link = target.group(1) + count.group(1);
                print("javascript: navigation to " + link, "run");
                if (client != null) client.shouldOverrideUrlLoading(mReal, link);
            } else {
                print("javascript: cart counter", "run, the page has no data-cart-count");
            }
            return;
        }
        print("javascript:" + script, "not run (a script this engine does not know)");
    }

    /**
     * The page's script asks for the position: the WebChromeClient is asked, and when it grants,
     * the device's position (the location manager's, as -Dlaunch.location sets it) is handed to the
     * script, whose "location.search +=" adds it to the page's URL; with none known the script gets
     * the error POSITION_UNAVAILABLE, as from the engine (the store finder's script has no error
     * callback: its page stays).
     */
    private void askForPosition(String url, String html) {
        Uri uri = Uri.parse(url);
        String origin = uri.getScheme() + "://" + uri.getAuthority() + "/";
        System.out.println("[web] " + origin + " asks for the position");
        getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> {
            Location position = allow ? DeviceLocation.get() : null;
            System.out.println("[web] position for " + o + (!allow ? " denied"
                    : position == null ? " granted, none known: POSITION_UNAVAILABLE" : " granted"));
            if (position != null && html.contains("location.search +=")) {
                mReal.loadUrl(url + (url.contains("?") ? "&" : "?") + "lat=" + position.getLatitude()
                        + "&lng=" + position.getLongitude());
            }
        });
    }

    private static void print(String url, String status) {
        String line = (url != null && url.length() > 200 ? url.substring(0, 200) + "..." : url) + " -> " + status;
        synchronized (LOADS) {
            LOADS.add(line);
        }
        System.out.println("[web] load " + line);
    }

    @Implementation
    protected String getTitle() {
        return mTitle;
    }

    /** Takes the room the layout offers, as a browser view does. */
    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReflectionHelpers.callInstanceMethod(View.class, mReal, "setMeasuredDimension",
                ReflectionHelpers.ClassParameter.from(int.class, View.getDefaultSize(0, widthMeasureSpec)),
                ReflectionHelpers.ClassParameter.from(int.class, View.getDefaultSize(0, heightMeasureSpec)));
    }

    /** Takes the frame the layout gives, as a browser view does (the engine would tell the view). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, mReal).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /** The page's title and text lines, drawn as the view's content, as a browser shows them. */
    private class Page extends android.graphics.drawable.Drawable {
        @Override
        public void draw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float size = 14 * mReal.getResources().getDisplayMetrics().density;
            paint.setTextSize(size * 1.3f);
            paint.setFakeBoldText(true);
            paint.setColor(Color.BLACK);
            float y = size * 2;
            canvas.drawText(mTitle, size, y, paint);
            paint.setTextSize(size);
            paint.setFakeBoldText(false);
            for (String line : mLines) {
                y += size * 1.5f;
                paint.setColor(line.startsWith("\u2192") ? Color.BLUE : Color.DKGRAY);
                canvas.drawText(line, size, y, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter filter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.OPAQUE;
        }
    }
}
