/*
 * Sends a password-reset request for one username to the member backend and reports the result to
 * the inherited loading listener. load() starts from the shared default parameters, adds the
 * request name and username, and posts them asynchronously. The callback then maps the JSON reply
 * to one listener call: success with a null payload, or an error given as a string resource id.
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

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Requests a password reset for a user.
 */
@Singleton
public class PWForgottenLoader extends AbstractDataLoader {

    /**
     * Supplies the base parameter map that each request builds on.
     */
    private final DefaultParamsRepository mParamsRepository;

    @Inject
    PWForgottenLoader(Context context, DefaultParamsRepository paramsRepository) {
        super(context);
        mParamsRepository = paramsRepository;
    }

    /**
     * Trigger data loading
     */
    public void load(String username) {
        Timber.d("load()");
        Timber.d("username: " + username);


        AQuery query = new AQuery(mContext.getApplicationContext());
        // put() is called on the returned map, so the repository must hand back a mutable map.
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request", "pwForgotten");
        params.put("username", username);

        query.ajax(DevSettings.getDevSettings().getBackendUrl("https://www.member-service.example/v4/index.php"), params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Timber.d("callback start");

                // A null error means the HTTP exchange itself succeeded; transport failures are
                // converted from the AjaxStatus in the last branch instead of from the body.
                if (status.getError() == null) {
                    if (object != null) {
                        Timber.d("callback status: " + status.getCode() + ":" + object.toString());

                        // Starts empty, so a missing feed_status key, which makes getString throw,
                        // falls to the final else and reports aasInternalServerError.
                        String feedStatus = "";
                        try {
                            feedStatus = object.getString("feed_status");
                        } catch (JSONException e) {
                            Timber.e(e);
                        }

                        // Example: {"feed_status":"error","id":"X"} reaches the middle branch and
                        // passes "X" to the converter, while {"feed_status":"ok"} or no key at all
                        // reaches the last branch.
                        if (feedStatus.equals("valid")) {
                            getLoadingListener().onLoaderSuccess(null);
                        } else if (feedStatus.equals("error")) {
                            // id and message each stay empty when absent; only id selects the
                            // reported error, and message is only logged.
                            String id = "";
                            try {
                                id = object.getString("id");
                            } catch (JSONException e) {
                                Timber.e(e);
                            }
                            String message = "";
                            try {
                                message = object.getString("message");
                            } catch (JSONException e) {
                                Timber.e(e);
                            }
                            Timber.d("webservice Error: " + id + ":" + message);
                            getLoadingListener().onLoaderError(LoadingErrorConverter.convertAasErrorToResourceId(id));

                        } else {
                            getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                        }

                    } else {
                        // With no transport error but a null JSONObject, the outcome is the
                        // generic server error.
                        getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                    }


                } else {
                    Timber.d("callback Error:" + status.getCode() + ":" + status.getMessage());
                    getLoadingListener().onLoaderError(LoadingErrorConverter.convertAjaxErrorToResourceId(status));
                }
            }
        });

    }


}
