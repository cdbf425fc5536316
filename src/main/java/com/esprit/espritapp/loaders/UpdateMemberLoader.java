/*
 * Sends a member's edited profile to the backend as a changeMember request and reports the outcome
 * through the inherited loading listener. load() copies a fixed set of keys from the caller's
 * fields map onto the default parameters, adds the credentials and a fixed sourceID, and sends
 * everything with AQuery. The callback checks the transport status first and then the reply's
 * feed_status. Success is reported with a null result, because no reply data beyond the status is
 * read.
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
 * Singleton scope means every injection point in the same component shares this one loader.
 */
@Singleton
public class UpdateMemberLoader extends AbstractDataLoader {
    /**
     * Provides the base parameter map that each changeMember request is built on.
     */
    private final DefaultParamsRepository mParamsRepository;
///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    @Inject
    UpdateMemberLoader(Context context,DefaultParamsRepository defaultParamsRepository) {
        super(context);
        mParamsRepository = defaultParamsRepository;
    }

    ///////////////////////////////////////////////////////////////////////////

    public void load(String username, String password,Map<String, String> fields) {
        Timber.d("load()");
        AQuery aq = new AQuery(mContext.getApplicationContext());

        // The request-specific keys below overwrite any same-named defaults.
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request", "changeMember");
        params.put("username", username);
        params.put("password", password);
        params.put("gender", fields.get("gender"));
        params.put("title", fields.get("title"));
        params.put("firstname", fields.get("firstname"));
        params.put("lastname", fields.get("lastname"));
        params.put("address1", fields.get("address1"));
        params.put("address1b", fields.get("address1b"));
        params.put("address2", fields.get("address2"));
        params.put("country_residence", fields.get("country_residence"));
        params.put("zip", fields.get("zip"));
        params.put("city", fields.get("city"));
        params.put("region", fields.get("region"));
        params.put("birthday", fields.get("birthday"));
        params.put("email", fields.get("email"));
        params.put("phone", fields.get("phone"));
        params.put("mobile", fields.get("mobile"));
        params.put("country_account", fields.get("country_account"));
        params.put("customer_id", fields.get("customer_id"));
        params.put("customer_state", fields.get("customer_state"));
        params.put("lang", fields.get("lang"));
        params.put("newsletter", fields.get("newsletter"));
        params.put("frequency", fields.get("frequency"));
        params.put("appData_extlogintype", fields.get("appData_extlogintype"));
        params.put("appData_extloginid", fields.get("appData_extloginid"));
        // This value is put as an Integer, unlike the String values from fields above it.
        params.put("sourceID", 1505);


        // The call returns at once, and callback() runs later when the reply arrives.
        aq.ajax(DevSettings.getDevSettings().getBackendUrl("https://www.rewards-backend.example/apiV4/index.php"), params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Timber.d("callback start");
                // A transport failure skips parsing, and the resource id is then derived from the
                // AjaxStatus.
                if (status.getError() == null) {
                    if (json != null) {
                        Timber.d("callback status: " + status.getCode() + ":" + json.toString());

                        // The value defaults to empty, so a reply without feed_status is reported
                        // as aasInternalServerError rather than as success.
                        String feed_status = "";
                        try {
                            feed_status = json.getString("feed_status");
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                        if(feed_status.equals("valid")) {
                            // The payload is null because nothing in the reply beyond feed_status
                            // is read.
                            getLoadingListener().onLoaderSuccess(null);
                        }else {
                            if (feed_status.equals("error")) {
                                String id="";
                                try {
                                    id = json.getString("id");
                                } catch (JSONException e) {
                                    Timber.e(e);
                                }
                                String message="";
                                try {
                                    message = json.getString("message");
                                } catch (JSONException e) {
                                    Timber.e(e);
                                }
                                Timber.d("webservice Error: " + id + ":" + message);

                                // Only id decides which resource the listener receives; message is
                                // only logged. A missing id is passed on as the empty string.
                                getLoadingListener().onLoaderError(LoadingErrorConverter.convertAasErrorToResourceId(id));
                            } else {
                                // Any feed_status other than "valid" or "error" is treated as a
                                // server fault.
                                getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                            }
                        }
                    } else {
                        // A reply with no transport error but a null body is reported the same way
                        // as an unknown feed_status.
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
