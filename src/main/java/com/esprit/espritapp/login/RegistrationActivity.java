/*
 * Hosts a RegisterFragment as its fragment and builds the Intent that opens it, with a header type
 * and title as extras.
 */
package com.esprit.espritapp.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.presentation.base.BaseFragmentWrapperActivity;

public class RegistrationActivity extends BaseFragmentWrapperActivity {
    @NonNull
    @Override
    protected AbstractFragment createFragment() {
        return new RegisterFragment();
    }

    public static Intent getCallingIntent(Context context,
                                          String headerType,
                                          String headerTitle) {

        Intent i = new Intent(context, RegistrationActivity.class);

        // Both extras are stored as given, null included, under these fixed key strings.
        i.putExtra("HEADER_TYPE_KEY", headerType);
        i.putExtra("HEADER_TITLE_KEY", headerTitle);

        return i;
    }

}
