/*
 * Keeps ScannerWhiteListHolder filled with the host lines of a whitelist. load() serves the list
 * from the cached CSV while the inherited cache check passes, and otherwise fetches it as plain
 * text. A non-empty reply is saved and timestamped, while an empty reply or a failed request falls
 * back to the cached file. The text then goes to parseDataString, which fills the holder and
 * reports success, or reports error 0 when there is no text.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.loaders.utils.LoadingErrorConverter;
import com.esprit.espritapp.models.ScannerWhiteListHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * get the latest whitelist of scannable hosts.
 */
@Singleton
public class ScannerWhitelistLoader extends AbstractDataLoader {

    private final ScannerWhiteListHolder mScannerWhiteListHolder;
    private final DefaultParamsRepository mParamsRepository;

    @Inject
    ScannerWhitelistLoader(Context context, ScannerWhiteListHolder scannerWhiteListHolder,
                           DefaultParamsRepository paramsRepository) {
        super(context);
        mScannerWhiteListHolder = scannerWhiteListHolder;
        mParamsRepository = paramsRepository;
        // Assigns the inherited filename field in the constructor, so it is set before load() can
        // run.
        filename = "scannerWhitelist.csv";
    }


    /**
     * Trigger data loading
     */
    public void load() {
        Timber.d("load()");


        // A valid cache with a non-null file skips the network entirely; an empty file still
        // returns here and reports error 0 through parseDataString, while a null file falls
        // through to a fresh request.
        if (isCacheStillValid()) {
            Timber.d("Feed is still valid");
            String fileContent = updateContentsFromFile();
            if (fileContent != null) {
                Timber.d("parsing data from file");
                parseDataString(fileContent);
                return;
            }
        }

        AQuery query = new AQuery(mContext.getApplicationContext());
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request", "getScannerWhitelist");
        Timber.d("params: " + params);

        AjaxCallback<String> callback = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String data, AjaxStatus status) {
                Timber.d("callback start");
                Timber.d("callback status:" + status.getCode() + ":" + status.getMessage());

                if (status.getError() == null) {
                    if (data != null) {
                        Timber.d("callback status: " + status.getCode());
                    } else {
                        Timber.d("data is null");
                        // A successful request without a body is treated like an empty reply
                        // below.
                        data = "";
                    }

                } else {
                    Timber.d("callback Error:" + status.getCode() + ":" + status.getMessage());
                    // The cached file stands in for the failed download; the error is reported
                    // only when there is none, so the listener gets one outcome.
                    String fileContent = updateContentsFromFile();
                    // An empty cache counts the same as no cache.
                    if (fileContent == null || fileContent.equals("")) {
                        getLoadingListener().onLoaderError(LoadingErrorConverter.convertAjaxErrorToResourceId(status));
                    } else {
                        parseDataString(fileContent);
                    }
                    return;
                }

                // Example: an empty reply with cached text "a.com\nb.com" re-parses the cache and
                // leaves the timestamp untouched; with no cached text, parseDataString reports
                // error 0.
                if (data.equals("")) {
                    Timber.d("data is still empty");

                    String fileContent = updateContentsFromFile();
                    parseDataString(fileContent);
                } else {
                    // Only a non-empty download replaces the cache and renews the timestamp.
                    saveContentsToFile(data);
                    setTimestampNow();
                    parseDataString(data);
                }
            }
        };

        // raise the global request timeout to 30 seconds
        AbstractAjaxCallback.setTimeout(30000);

        // Runs after the static timeout setter, so this request uses the 30-second value; nothing
        // here resets it afterwards.
        query.ajax(DevSettings.getDevSettings().getBackendUrl("https://www.member-service.example/v4/index.php"), params, String.class, callback);

    }

    private void parseDataString(String data) {
        // Null or empty text reports error code 0 rather than a string resource id.
        if (data == null || data.equals("")) {
            getLoadingListener().onLoaderError(0);
        } else {
            saveContentsToFile(data);
            // Splits on newlines; Java's split drops trailing empty strings and the loop drops the
            // inner ones, e.g. "a.com\n\nb.com\n" gives [a.com, b.com].
            String[] scannerWhiteListArray = data.split("(\\n)");

            Timber.d("callback lines.length: " + scannerWhiteListArray.length);

            List scannerWhiteList = new ArrayList<>();
            for (String aScannerWhiteListArray : scannerWhiteListArray) {
                if (!aScannerWhiteListArray.equals("")) {
                    scannerWhiteList.add(aScannerWhiteListArray);
                }
            }
            Timber.d("scannerWhiteList: " + scannerWhiteList);

            // Hands the new list to the holder before signalling success, so the listener runs
            // after the holder is updated.
            mScannerWhiteListHolder.setWhiteListedHosts(scannerWhiteList);
            getLoadingListener().onLoaderSuccess(null);
        }
    }
}
