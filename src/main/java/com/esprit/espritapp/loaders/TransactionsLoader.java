/*
 * Requests the member's transaction list from the backend and reports it through the loading
 * listener that AbstractDataLoader provides. load() starts from the repository's default
 * parameters, adds the request name and credentials, and sends them with AQuery. The anonymous
 * callback later turns the JSON reply into a list of Transaction objects, or into a string
 * resource id for an error. Every branch of the callback ends in exactly one listener call, either
 * onLoaderSuccess or onLoaderError.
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
import com.esprit.espritapp.models.Transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Singleton scope means every injection point in the same component receives this one loader.
 */
@Singleton
public class TransactionsLoader extends AbstractDataLoader {

    /**
     * Supplies the base parameter map that each request starts from, before the request-specific
     * keys are added.
     */
    private final DefaultParamsRepository mParamsRepository;
///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    @Inject
    TransactionsLoader(Context context,DefaultParamsRepository defaultParamsRepository) {
        super(context);
        mParamsRepository = defaultParamsRepository;
    }

    ///////////////////////////////////////////////////////////////////////////

    public void load(String username,String password) {
        Timber.d("load()");
        // Built on the application context rather than on mContext itself.
        AQuery aq = new AQuery(mContext.getApplicationContext());

        // The keys put below overwrite any defaults that have the same name.
        Map<String, Object> params = mParamsRepository.getDefaultObjectParams();
        params.put("request","getTransactions");
        params.put("username",username);
        params.put("password",password);

        // The call returns at once, and callback() runs later with the body parsed as a
        // JSONObject. The literal URL goes through DevSettings.getBackendUrl, and whatever that
        // returns is the address actually used.
        aq.ajax(DevSettings.getDevSettings().getBackendUrl("https://www.rewards-backend.example/apiV4/index.php"), params, JSONObject.class, new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Timber.d("callback start");
                // A non-null error means a transport failure, so the reply is not parsed and the
                // final else maps the AjaxStatus instead.
                if (status.getError() == null) {
                    // A reply that arrives without a transport error but has a null body is
                    // reported as aasInternalServerError.
                    if (json != null) {
                        Timber.d("callback status: " + status.getCode() + ":" + json.toString());

                        // The value defaults to empty, so a reply without feed_status fails both
                        // checks below. For example, {"transactions":[]} on its own yields
                        // aasInternalServerError, not an empty success.
                        String feed_status = "";
                        try {
                            feed_status = json.getString("feed_status");
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                        // Only the exact, case-sensitive string "valid" counts as success.
                        if(feed_status.equals("valid")) {
                            List<Transaction>transactionsList=new ArrayList<>();

                            try {
                                // If "transactions" is missing or is not an array, the outer catch
                                // leaves the list empty, and success is still reported with zero
                                // items.
                                JSONArray jsonArray=json.getJSONArray("transactions");
                                for(int i=0;i<jsonArray.length();i++){
                                    Transaction transaction=new Transaction();
                                    JSONObject jsonObjectTransaction;
                                    // an unreadable entry is skipped, the rest are still parsed
                                    try {
                                        jsonObjectTransaction=jsonArray.getJSONObject(i);
                                    } catch (JSONException e) {
                                        Timber.e(e);
                                        continue;
                                    }
                                    // Each field is read in its own try. A missing "location",
                                    // say, leaves only that field as new Transaction() set it,
                                    // while date, title and the amounts are still filled, and the
                                    // object is added to the list either way.
                                    try {
                                        transaction.date=jsonObjectTransaction.getString("date");
                                    } catch (JSONException e) {
                                        Timber.e(e);
                                    }
                                    try {
                                        transaction.title=jsonObjectTransaction.getString("title");
                                    } catch (JSONException e) {
                                        Timber.e(e);
                                    }
                                    try {
                                        transaction.location=jsonObjectTransaction.getString("location");
                                    } catch (JSONException e) {
                                        Timber.e(e);
                                    }
                                    try {
                                        transaction.amountEpoints=jsonObjectTransaction.getString("amountEpoints");
                                    } catch (JSONException e) {
                                        Timber.e(e);
                                    }
                                    try {
                                        transaction.amountCurrency=jsonObjectTransaction.getString("amountCurrency");
                                    } catch (JSONException e) {
                                        Timber.e(e);
                                    }
                                    try {
                                        transaction.currency=jsonObjectTransaction.getString("currency");
                                    } catch (JSONException e) {
                                        Timber.e(e);
                                    }

                                    transactionsList.add(transaction);
                                }
                            } catch (JSONException e) {
                                Timber.e(e);
                            }


                            // This is reached for every "valid" reply, even when the array could
                            // not be read, so listeners must accept an empty list.
                            getLoadingListener().onLoaderSuccess(transactionsList);
                        }else {
                            // The backend's error id picks the string resource. If the reply has
                            // no id, the empty string is what is passed to the converter.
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
                                // The message is only logged, and the listener receives nothing
                                // but the resource id derived from id.
                                Timber.d("webservice Error: " + id + ":" + message);

                                getLoadingListener().onLoaderError(LoadingErrorConverter.convertAasErrorToResourceId(id));
                            } else {
                                // Any other feed_status, including the empty default when the key
                                // is missing, is reported as a server fault.
                                getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                            }
                        }
                    } else {
                        getLoadingListener().onLoaderError(R.string.aasInternalServerError);
                    }
                } else {
                    Timber.d("callback Error:" + status.getCode() + ":" + status.getMessage());
                    // For transport failures, the resource id comes from the AjaxStatus rather
                    // than from a backend id.
                    getLoadingListener().onLoaderError(LoadingErrorConverter.convertAjaxErrorToResourceId(status));
                }
            }
        });
    }
}
