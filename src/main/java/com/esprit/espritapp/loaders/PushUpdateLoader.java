/*
 * Registers or updates this device's push token with the member backend for the stored user.
 * load() combines the default parameters with the locale and with card and customer ids from user
 * storage, then adds the token, platform and action. It posts them asynchronously and reports the
 * JSON reply to the inherited loading listener, either as success with a null payload or as an
 * error resource id. The reply handling follows the same branches as PWForgottenLoader.
 */
package com.esprit.espritapp.loaders;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.esprit.espritapp.R;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.loaders.utils.LoadingErrorConverter;
import com.esprit.espritapp.models.AppData;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sends the push token and push action to the server.
 */
@Singleton
public class PushUpdateLoader extends AbstractDataLoader {

    /**
     * Source of the main card id and customer id sent with each update; it is read at load time,
     * so the values are those stored when load() is called.
     */
    private final UserStorage mUserStorage;
    private final DefaultParamsRepository mParamsRepository;

    @Inject
    PushUpdateLoader(Context context, UserStorage userStorage, DefaultParamsRepository paramsRepository) {
        super(context);
        mUserStorage = userStorage;
        mParamsRepository = paramsRepository;
        Timber.d("PushUpdateLoader");
    }

    /**
     * Trigger data loading
     */
    public void load(String token, String action) {
        Timber.d("load: action: " + action);

        AQuery query = new AQuery(mContext.getApplicationContext());
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request", "pushUpdate");
        // Locale is the language and the country joined by an underscore, e.g. lang "de" and
        // country "DE" give "de_DE".
        params.put("locale", AppData.getAppData().getLang() + "_" + AppData.getAppData().getCountry());
        // getUserData() is dereferenced directly, so load() expects user data to be present in
        // storage.
        params.put("main_card_id", mUserStorage.getUserData().getMainCardId());
        params.put("customer_id", mUserStorage.getUserData().getCustomerId());
        // Logged before the token, platform and action are added, so this log line omits them.
        Timber.d("params: " + params);

        params.put("token", token);
        // Platform is fixed; only the token and the action vary between calls.
        params.put("push_platform", "Android");
        params.put("push_action", action);
        Timber.d("https://www.member-service.example/v4/index.php");
        query.ajax(DevSettings.getDevSettings().getBackendUrl("https://www.member-service.example/v4/index.php"), params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Timber.d("callback start");

                // Transport failures are converted from the AjaxStatus; otherwise the body's
                // feed_status decides the outcome.
                if (status.getError() == null) {
                    if (object != null) {
                        Timber.d("callback status: " + status.getCode() + ":" + object.toString());

                        // An absent feed_status leaves this empty and leads to the generic server
                        // error branch, as does a null body.
                        String feedStatus = "";
                        try {
                            feedStatus = object.getString("feed_status");
                        } catch (JSONException e) {
                            Timber.e(e);
                        }

                        if (feedStatus.equals("valid")) {
                            getLoadingListener().onLoaderSuccess(null);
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
                            // The backend's id, not its message, selects the error resource.
                            getLoadingListener().onLoaderError(LoadingErrorConverter.convertAasErrorToResourceId(id));

                        } else {
                            getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                        }

                    } else {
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
