/*
 * Builds the launch intent for the browser-based feedback screen and gives its action bar a close
 * icon as the up button.
 */
package com.esprit.espritapp.presentation.view.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import com.esprit.espritapp.R;
import com.esprit.espritapp.browser.AppBrowserActivity;

/**
 * Activity to display a screen that allows submitting feedback. The content is loaded from a
 * given url.
 */
public class FeedbackActivity extends AppBrowserActivity {

  /**
   * The URL and both header values travel as extras under fixed string keys, so whatever reads
   * them must use the same keys.
   */
  public static Intent getCallingIntent(final Context context, final String url,
                                        final String headerType, final String headerTitle) {
    final Intent intent = new Intent(context, FeedbackActivity.class);
    intent.putExtra("APP_BROWSER_URL", url);
    intent.putExtra("HEADER_TYPE_KEY", headerType);
    intent.putExtra("HEADER_TITLE_KEY", headerTitle);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar supportActionBar = getSupportActionBar();
    // getSupportActionBar returns null when the theme provides no action bar, so the up icon is
    // set only when one exists.
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar.setHomeAsUpIndicator(R.drawable.icon_close);
    }
  }
}
