package com.esprit.espritapp.loaders;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import timber.log.Timber;

/**
 * Base of the loaders that call the legacy web services. A loader reports its result to one
 * listener; dismissResult drops the listener, so replies that arrive afterwards go nowhere.
 * Loaders that set a filename can keep the last reply in a file of the app's private storage,
 * which counts as fresh for one day after setTimestampNow.
 */
public abstract class AbstractDataLoader {

    private static final String TIMESTAMP_PREFERENCES = "loader_timestamps";
    private static final long CACHE_VALIDITY_MS = 24L * 60L * 60L * 1000L;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Receives the result of a load: a payload that depends on the loader (often null), or the
     * string resource id of the error message.
     */
    public interface LoaderListener {
        void onLoaderSuccess(Object result);

        void onLoaderError(int errorStringId);
    }

    private static final LoaderListener NO_LISTENER = new LoaderListener() {
        @Override
        public void onLoaderSuccess(Object result) {
            Timber.d("Loader result dropped, no listener");
        }

        @Override
        public void onLoaderError(int errorStringId) {
            Timber.d("Loader error dropped, no listener");
        }
    };

    protected final Context mContext;

    /**
     * Name of the cache file; null for loaders that keep no file.
     */
    protected String filename;

    private LoaderListener mLoaderListener = NO_LISTENER;

    protected AbstractDataLoader(Context context) {
        mContext = context;
    }

    public void setLoaderListener(LoaderListener loaderListener) {
        mLoaderListener = loaderListener != null ? loaderListener : NO_LISTENER;
    }

    /**
     * Never null: without a listener the results are dropped.
     */
    public LoaderListener getLoadingListener() {
        return mLoaderListener;
    }

    /**
     * Forgets the listener, so a reply still on its way is not delivered.
     */
    public void dismissResult() {
        mLoaderListener = NO_LISTENER;
    }

    /**
     * True when the cache file exists and was stamped less than a day ago.
     */
    protected boolean isCacheStillValid() {
        if (filename == null || !getCacheFile().exists()) {
            return false;
        }
        long timestamp = getTimestampPreferences().getLong(filename, 0L);
        return System.currentTimeMillis() - timestamp < CACHE_VALIDITY_MS;
    }

    protected void setTimestampNow() {
        if (filename != null) {
            getTimestampPreferences().edit().putLong(filename, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Reads the cache file; null when there is none or it cannot be read.
     */
    protected String updateContentsFromFile() {
        if (filename == null || !getCacheFile().exists()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(getCacheFile()), UTF8))) {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
        } catch (IOException e) {
            Timber.e(e, "Could not read %s", filename);
            return null;
        }
        return builder.toString();
    }

    protected void saveContentsToFile(String contents) {
        if (filename == null || contents == null) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(getCacheFile()), UTF8)) {
            writer.write(contents);
        } catch (IOException e) {
            Timber.e(e, "Could not write %s", filename);
        }
    }

    private File getCacheFile() {
        return new File(mContext.getFilesDir(), filename);
    }

    private SharedPreferences getTimestampPreferences() {
        return mContext.getSharedPreferences(TIMESTAMP_PREFERENCES, Context.MODE_PRIVATE);
    }
}
