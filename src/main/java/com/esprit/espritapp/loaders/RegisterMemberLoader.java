/*
 * Submits a member registration, built from a map of string form fields, to the member backend and
 * reports the outcome to the inherited loading listener. load() copies a fixed set of keys from
 * the input map onto the default parameters, adds the request name and a constant sourceID, and
 * posts asynchronously. The callback reads feed_status. On "valid" it passes the reply's "return"
 * string to onLoaderSuccess; in every other case it reports an error resource id.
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
 * Registers a new member account.
 */
@Singleton
public class RegisterMemberLoader extends AbstractDataLoader {

    /**
     * Supplies the base parameter map; the registration fields are added on top of it.
     */
    private final DefaultParamsRepository mParamsRepository;

    @Inject
    RegisterMemberLoader(Context context, DefaultParamsRepository paramsRepository) {
        super(context);
        mParamsRepository = paramsRepository;
    }

    /**
     * Trigger data loading
     */
    public void load(Map<String, String> inputData) {
        Timber.d("load()");

        AQuery query = new AQuery(mContext.getApplicationContext());
        // Keys from inputData are copied under the same names; a key missing from inputData is put
        // with a null value rather than skipped, and keys not listed here are ignored.
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request", "registerFree");
        params.put("gender", inputData.get("gender"));
        params.put("title", inputData.get("title"));
        params.put("firstname", inputData.get("firstname"));
        params.put("lastname", inputData.get("lastname"));
        params.put("address1", inputData.get("address1"));
        params.put("address1b", inputData.get("address1b"));
        params.put("address2", inputData.get("address2"));
        params.put("country_residence", inputData.get("country_residence"));
        params.put("zip", inputData.get("zip"));
        params.put("city", inputData.get("city"));
        params.put("region", inputData.get("region"));
        params.put("birthday", inputData.get("birthday"));
        params.put("email", inputData.get("email"));
        params.put("phone", inputData.get("phone"));
        params.put("mobile", inputData.get("mobile"));
        params.put("country_account", inputData.get("country_account"));
        params.put("country_account_future", inputData.get("country_account_future"));
        params.put("customer_id", inputData.get("customer_id"));
        params.put("customer_state", inputData.get("customer_state"));
        params.put("lang", inputData.get("lang"));
        params.put("newsletter", inputData.get("newsletter"));
        params.put("frequency", inputData.get("frequency"));
        params.put("appData_extlogintype", inputData.get("appData_extlogintype"));
        params.put("appData_extloginid", inputData.get("appData_extloginid"));
        // Sent as an Integer, unlike the other fields, which carry whatever strings inputData
        // holds.
        params.put("sourceID", 1504);
        query.ajax(DevSettings.getDevSettings().getBackendUrl("https://www.member-service.example/v4/index.php"), params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Timber.d("callback start");

                if (status.getError() == null) {
                    if (object != null) {
                        Timber.d("callback status: " + status.getCode() + ":" + object.toString());

                        // Both fields default to empty: a missing feed_status leads to the generic
                        // error branch, and a missing return leads to an empty success payload.
                        String feedStatus = "";
                        try {
                            feedStatus = object.getString("feed_status");
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                        String returnvalue = "";
                        try {
                            // Read before the status is checked; on error replies it is simply
                            // unused.
                            returnvalue = object.getString("return");
                        } catch (JSONException e) {
                            Timber.e(e);
                        }

                        // Example: {"feed_status":"valid","return":"123"} yields
                        // onLoaderSuccess("123"), and {"feed_status":"valid"} yields
                        // onLoaderSuccess(""), never null.
                        if (feedStatus.equals("valid")) {
                            getLoadingListener().onLoaderSuccess(returnvalue);
                        } else if (feedStatus.equals("error")) {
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
                            // Only id selects the resource; message is logged for diagnosis.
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
                    // Network or HTTP failures are mapped from the AjaxStatus, not from any body.
                    getLoadingListener().onLoaderError(LoadingErrorConverter.convertAjaxErrorToResourceId(status));
                }
            }
        });

    }


}
