package com.esprit.espritapp.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.esprit.espritapp.App;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.loaders.PushUpdateLoader;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Sends the stored push registration id to the member service, after a new registration and
 * after the logged-in user changed. The intent carries no extras.
 */
public class SendTokenIntentService extends IntentService {

    private static final String NAME = "SendTokenIntentService";
    private static final String PUSH_ACTION_UPDATE = "update";

    @Inject
    PushUpdateLoader mPushUpdateLoader;
    @Inject
    UserRepository mUserRepository;

    public SendTokenIntentService() {
        super(NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.getAppComponent().inject(this);
    }

    /**
     * Without a registration id there is nothing to send.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String token = mUserRepository.getPushRegistrationId();
        if (TextUtils.isEmpty(token)) {
            Timber.d("No push registration id to send");
            return;
        }
        mPushUpdateLoader.load(token, PUSH_ACTION_UPDATE);
    }
}
