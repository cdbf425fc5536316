/*
 * Redeems a coupon code for the member by sending a convertVoucher request, and reports the
 * outcome through the inherited loading listener. load() adds the code and credentials to the
 * default parameters and sends them with AQuery. The callback checks the transport status and then
 * feed_status, and always ends in one listener call: success with null, or an error string
 * resource id.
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

@Singleton
public class VoucherLoader extends AbstractDataLoader {
    private final DefaultParamsRepository mParamsRepository;
///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    @Inject
    VoucherLoader(Context context,DefaultParamsRepository defaultParamsRepository) {
        super(context);
        mParamsRepository = defaultParamsRepository;
    }

    ///////////////////////////////////////////////////////////////////////////

    public void load(String username,String password,String couponCode) {
        Timber.d("load()");
        AQuery aq = new AQuery(mContext.getApplicationContext());

        // The keys put below overwrite any same-named defaults.
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request","convertVoucher");
        params.put("code",couponCode);
        params.put("username",username);
        params.put("password",password);
        // The call is asynchronous, so the listener is notified only from callback().
        aq.ajax(DevSettings.getDevSettings().getBackendUrl("https://www.rewards-backend.example/apiV4/index.php"), params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Timber.d("callback start");
                if (status.getError() == null) {
                    if (json != null) {
                        Timber.d("callback status: " + status.getCode() + ":" + json.toString());

                        // The value defaults to empty, so a reply lacking feed_status ends in
                        // aasInternalServerError.
                        String feed_status = "";
                        try {
                            feed_status = json.getString("feed_status");
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                        if(feed_status.equals("valid")) {
                            // The listener learns only that redemption succeeded; no reply data is
                            // passed on.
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

                                // The error id is mapped to a resource, and the message is only
                                // logged. A missing id reaches the converter as the empty string.
                                getLoadingListener().onLoaderError(LoadingErrorConverter.convertAasErrorToResourceId(id));
                            } else {
                                getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                            }
                        }
                    } else {
                        // A null body with no transport error counts as a server fault.
                        getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                    }
                } else {
                    Timber.d("callback Error:" + status.getCode() + ":" + status.getMessage());
                    // For transport failures, the resource id comes from the AjaxStatus.
                    getLoadingListener().onLoaderError(LoadingErrorConverter.convertAjaxErrorToResourceId(status));
                }
            }
        });
    }
}
