/*
 * Activity shell that hosts a single AbstractFragment, created by the subclass, in a container. It
 * takes the header type and toolbar title from intent extras and hands both to the fragment. The
 * toolbar becomes the action bar and is made visible only when a title was passed.
 */
package com.esprit.espritapp.presentation.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.models.locale.LocaleUtils;
import com.esprit.espritapp.presentation.utils.LocaleContextWrapper;

import java.util.Locale;

public abstract class
        BaseFragmentWrapperActivity extends AppCompatActivity {

  public static final String HEADER_TYPE_KEY = "HEADER_TYPE_KEY";
  public static final String HEADER_TITLE_KEY = "HEADER_TITLE_KEY";

  @BindView(R.id.activity_toolbar)
  protected Toolbar mToolbar;


  private String mHeaderType;
  private String mHeaderTitle;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);
    ButterKnife.bind(this);
    // Extras must be read before the title check below, which depends on mHeaderTitle.
    loadArgs();
    setSupportActionBar(mToolbar);
    // With no title extra the toolbar keeps whatever visibility the layout gives it.
    if (!TextUtils.isEmpty(mHeaderTitle) && getSupportActionBar() != null) {
              mToolbar.setVisibility(View.VISIBLE);
              getSupportActionBar().setTitle(mHeaderTitle);
    }

    // On recreation the fragment manager restores the fragment, which restores its own title and
    // header type, so adding another one here would duplicate it.
    if(savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      AbstractFragment fragment = createFragment();
      fragment.setHeaderType(mHeaderType);
      fragment.setWindowTitle(mHeaderTitle);
      transaction.add(R.id.act_fragment_container, fragment);
      transaction.commit();
    }
  }

  @CallSuper
  protected void loadArgs() {
    mHeaderType = getIntent().getStringExtra(HEADER_TYPE_KEY);
    mHeaderTitle = getIntent().getStringExtra(HEADER_TITLE_KEY);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    EspritSecuredPrefs prefs = new EspritSecuredPrefs(newBase);
    Locale userLocale = LocaleUtils.getLocale(prefs.getUserCountry(), prefs.getUserLanguage());
    // Wraps the base context with the locale mapped from the stored country and language.
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase, userLocale));
  }

  @NonNull
  protected abstract AbstractFragment createFragment();
}
