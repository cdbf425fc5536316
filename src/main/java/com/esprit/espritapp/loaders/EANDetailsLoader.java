/*
 * Sends one lookup request per scanned code and turns the JSON reply into either a success map or
 * an error resource id. The result goes to the listener held by AbstractDataLoader. The parameters
 * start from the repository's default set, and then the request name and code are added. Results
 * arrive from the AQuery callback, so after dismissResult they are dropped.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.loaders.utils.LoadingErrorConverter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Looks up the product behind a scanned EAN/UPC code with a "getEANDetails" request. Success
 * carries a HashMap with "product_code" and "style_code"; failures are reported as string
 * resource ids.
 */
@Singleton
public class EANDetailsLoader extends AbstractDataLoader {

    /**
     * Default endpoint. It is passed through DevSettings.getBackendUrl before each request.
     */
    private static final String URL = "https://www.member-service.example/v4/index.php";

    private final DefaultParamsRepository mParamsRepository;

    @Inject
    EANDetailsLoader(Context context, DefaultParamsRepository paramsRepository) {
        super(context);
        mParamsRepository = paramsRepository;
    }

    public void getEANDetails(String eanCode) {
        Timber.d("getEANDetails: " + eanCode);

        // Uses the application context, which outlives any screen that started the lookup.
        AQuery query = new AQuery(mContext.getApplicationContext());
        // Map.put means the two keys added below overwrite any default entries with the same
        // names.
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request", "getEANDetails");
        params.put("ean", eanCode);
        Timber.d("params: " + params);

        query.ajax(DevSettings.getDevSettings().getBackendUrl(URL), params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // A transport or HTTP error is checked first, and its status is mapped to a
                // message id by LoadingErrorConverter.
                if (status.getError() != null) {
                    Timber.d("callback Error:" + status.getCode() + ":" + status.getMessage());
                    getLoadingListener().onLoaderError(LoadingErrorConverter.convertAjaxErrorToResourceId(status));
                    return;
                }
                // A missing JSON body without a transport error is reported as an internal server
                // error.
                if (json == null) {
                    getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                    return;
                }
                Timber.d("callback status: " + status.getCode() + ":" + json.toString());

                // optString returns "" for a missing key, so a reply without feed_status falls
                // through to the last branch instead of throwing.
                String feedStatus = json.optString("feed_status");
                if (feedStatus.equals("valid")) {
                    HashMap<String, String> result = new HashMap<>();
                    // Missing codes become empty strings in the map, never nulls.
                    result.put("product_code", json.optString("product_code"));
                    result.put("style_code", json.optString("style_code"));
                    getLoadingListener().onLoaderSuccess(result);
                } else if (feedStatus.equals("error")) {
                    // Only the service's error id decides the message shown; the message text from
                    // the reply is just logged.
                    String id = json.optString("id");
                    Timber.d("webservice Error: " + id + ":" + json.optString("message"));
                    getLoadingListener().onLoaderError(LoadingErrorConverter.convertAasErrorToResourceId(id));
                } else {
                    getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                }
            }
        });
    }
}
