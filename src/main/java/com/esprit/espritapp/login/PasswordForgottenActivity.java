/*
 * Hosts a new PWForgottenFragment inside the base wrapper activity and builds the Intent that
 * opens it. getCallingIntent stores the user key and two header values as string extras.
 */
package com.esprit.espritapp.login;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.presentation.base.BaseFragmentWrapperActivity;

public class PasswordForgottenActivity extends BaseFragmentWrapperActivity {

    private static final String USER_KEY = "USER_KEY";

    @NonNull
    @Override
    protected AbstractFragment createFragment() {
        return new PWForgottenFragment();
    }

    public static Intent getCallingIntent(Context context, String headerTitleType, String headerTitle,
                                          String userKey) {
        Intent intent = new Intent(context, PasswordForgottenActivity.class);
        // USER_KEY is a private constant, but the header keys are literal strings, so code reading
        // them must use the same spellings.
        intent.putExtra(USER_KEY, userKey);

        intent.putExtra("HEADER_TYPE_KEY", headerTitleType);
        intent.putExtra("HEADER_TITLE_KEY", headerTitle);
        return intent;
    }
}
