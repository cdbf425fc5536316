/*
 * Performs the SDK's HTTP calls. One is a gzipped JSON POST that reports success only on status
 * 200. The other is a GET that sends a stored Last-Modified date per URL, so unchanged or failed
 * fetches yield null. Both pass their URL through getBackendUrl, which can swap scheme and host
 * for a developer backend kept in the "beaconservice_dev" preferences. Both send a User-Agent
 * built from package, OS, locale, display and device details, and both print failures and report
 * them as false or null rather than throwing.
 */
package com.cyrevik.androidsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * A set of Http methods for easy server access
 */
public class ServerClient {
    /**
     * Preferences are persistent, so a stored backend host stays in effect for later requests and
     * across restarts until it is replaced.
     */
    private static final String PREFS_DEV = "beaconservice_dev";
    private static final String KEY_BACKEND_HOST = "kBackendHost";

    /**
     * Developer setting, like the app's DevSettings backend host: a host ("scheme://host[:port]")
     * that replaces scheme and host of every server URL the SDK calls. Empty or null: the SDK's own
     * URLs.
     */
    public static void setBackendHost(Context context, String host) {
        // apply writes to disk asynchronously, but the in-memory value is visible to the next
        // getBackendUrl call at once.
        context.getSharedPreferences(PREFS_DEV, Context.MODE_PRIVATE).edit().putString(KEY_BACKEND_HOST, host).apply();
    }

    static String getBackendUrl(Context context, String url) {
        String host = context.getSharedPreferences(PREFS_DEV, Context.MODE_PRIVATE).getString(KEY_BACKEND_HOST, null);
        // The pattern matches a lowercase scheme, "://" and everything up to the first "/" or "?",
        // so the path and query are kept and only the scheme and host part is replaced.
        return TextUtils.isEmpty(host) ? url : url.replaceFirst("^[a-z]+://[^/?]+", host);
    }

    private static String buildUserAgent(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Configuration config = context.getResources().getConfiguration();

        int width;
        int height;
        // The swap makes the printed pair independent of rotation: since height is printed first,
        // a 1080×1920 portrait display and its 1920×1080 landscape form both give 1080X1920.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        } else {
            width = displayMetrics.heightPixels;
            height = displayMetrics.widthPixels;
        }

        String packageId = "";
        String packageVersion = "";

        // If the package lookup fails, the id and version stay empty strings.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            packageId = info.packageName;
            packageVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // The model (%12$s) appears twice, and the agent ends with the fixed SDK version and
        // "playservices".
        return String.format("%1$s/%2$s (%3$s; U; Android %4$s; %5$s-%6$s; %12$s Build/%7$s; %8$s; gzip) %9$dX%10$d %11$s %12$s SDK/%13$s %14$s",
                packageId,
                packageVersion,
                System.getProperty("os.name", "Linux"),
                Build.VERSION.RELEASE,
                config.locale.getLanguage().toLowerCase(),
                config.locale.getCountry().toLowerCase(),
                Build.ID,
                Build.BRAND,
                height,
                width,
                Build.MANUFACTURER,
                Build.MODEL,
                "2.12.1",
                "playservices"
        );
    }

    /**
     * Posts a gzipped json String to the specified url and returns if successful
     */
    public static boolean postGzipJson(Context context, String urlString, String content) {
        HttpURLConnection urlConnection = null;
        try {

            URL url = new URL(getBackendUrl(context, urlString));
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("user-agent", buildUserAgent(context));
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Content-Encoding", "gzip");

            GZIPOutputStream outputStream = new GZIPOutputStream(urlConnection.getOutputStream());
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(content);
            outputStreamWriter.flush();
            // Closing the writer finishes the gzip stream, including its trailer, before the
            // response code is read; the writer uses the platform default charset.
            outputStreamWriter.close();

            int code = urlConnection.getResponseCode();

            // Only 200 counts, so other 2xx statuses also return false.
            if (code == HttpURLConnection.HTTP_OK)
                return true;

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        return false;
    }

    /**
     * Fetches data for the specified url using Last-Modified caching.
     * Returns null if the data hasn't changed or couldn't be fetched.
     *
     * @param context Application Context
     * @param urlString The data source url
     * @return Returns data fetched from the url or null.
     */
    public static byte[] fetchCachedData(Context context, String urlString) {
        HttpURLConnection urlConnection = null;
        SharedPreferences cache = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        boolean readFailed = false;

        try {
            // The cache key is the URL as passed in, before any backend host rewrite, so changing
            // the host reuses the same stored date.
            String lastModifiedDate = cache.getString(urlString, null);

            URL url = new URL(getBackendUrl(context, urlString));
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestProperty("accept", "application/x-protobuf");
            urlConnection.setRequestProperty("accept-encoding", "gzip");
            urlConnection.setRequestProperty("user-agent", buildUserAgent(context));

            if (lastModifiedDate != null)
                urlConnection.setRequestProperty("If-Modified-Since", lastModifiedDate);

            // HttpURLConnection throws here for error statuses, which lands in the IOException
            // branch and sets readFailed.
            InputStream inputStream = urlConnection.getInputStream();

            // Any other status that gets past getInputStream returns null.
            if (urlConnection.getResponseCode() == 200) {

                if ("gzip".equals(urlConnection.getContentEncoding())) {
                    inputStream = new GZIPInputStream(inputStream);
                }

                // readAll finishes before the finally block runs. If reading fails, that is an
                // IOException too, so no new date is stored.
                return readAll(new BufferedInputStream(inputStream));
            }

        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            readFailed = true;
            ex.printStackTrace();
        } finally {
            if (urlConnection != null) {
                // Runs on every path once a connection exists. Unless an IOException occurred, a
                // non-empty Last-Modified header replaces the stored value for this URL.
                String lastModified = urlConnection.getHeaderField("Last-Modified");
                if (!readFailed && !TextUtils.isEmpty(lastModified))
                    cache.edit().putString(urlString, lastModified).apply();

                urlConnection.disconnect();
            }
        }
        return null;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int count;

        // Reads in 1024-byte chunks until end of stream; the stream is not closed here, so closing
        // is left to the caller.
        while ((count = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, count);
        }
        out.flush();

        return out.toByteArray();
    }
}
