/*
 * Screen where a voucher code is typed and converted into points. The submit button and the
 * keyboard action both call convertVoucher. It validates the code, shows a loading overlay and
 * passes the code with the stored username and password to the injected VoucherLoader. The
 * loader's listener hides the overlay, then either swaps the entry panel for the converted panel
 * or shows an error dialog. Two literal codes skip the loader, and the continue button hands
 * navigation to MainActivity. Analytics gets its page name on back-stack changes and its content
 * id reset in onStop.
 */
package com.esprit.espritapp.promo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.loaders.AbstractDataLoader;
import com.esprit.espritapp.loaders.VoucherLoader;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.widgets.LetterSpacingButton;
import com.esprit.espritapp.widgets.LetterSpacingTextView;
import com.esprit.espritapp.widgets.Spacing;

import javax.inject.Inject;

import timber.log.Timber;

public class ConvertVoucherFragment extends AbstractFragment implements View.OnClickListener {
    private RelativeLayout rlVoucherConverted;
    private RelativeLayout rlSwapVouchers;
    private EditText etVoucherCode;
    private TextView errorLabel;
    /**
     * Loading overlay, always shown and hidden together with the progressBar view.
     */
    private View rl_loading_view;

    @Inject
    VoucherLoader voucherLoader;

    public ConvertVoucherFragment() {
        Timber.d("ConvertVoucherFragment()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Timber.d("onCreate: ");
        activity = getActivity();
        context = activity.getBaseContext();
        // Injection runs before any listener can call convertVoucher, so voucherLoader is set by
        // the first submit.
        App.getAppComponent().inject(this);
        mRootView = inflater.inflate(R.layout.fragment_convert_voucher, container, false);

        // A tap on the background hides the keyboard; returning true consumes the touch.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Timber.d("onTouch: ");
                hideKeyboard(activity);
                return true;
            }
        });

        configureHeader();

        rl_loading_view = mRootView.findViewById(R.id.rl_loading_view);
        errorLabel = mRootView.findViewById(R.id.errorLabel);

        rlSwapVouchers = mRootView.findViewById(R.id.rl_swap_vouchers);
        rlVoucherConverted = mRootView.findViewById(R.id.rl_voucher_converted);
        // The converted panel starts hidden, and only showSuccess reveals it.
        rlVoucherConverted.setVisibility(View.GONE);

        etVoucherCode = mRootView.findViewById(R.id.et_voucher_code);
        etVoucherCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For key events only ACTION_DOWN goes on to convert, so one Enter press submits
                // once while its ACTION_UP is just consumed.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                Timber.d("EditorAction " + actionId);
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etVoucherCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                convertVoucher();
                return true;
            }
        });

        LetterSpacingTextView tvSwapVouchers = mRootView.findViewById(R.id.tv_swap_vouchers);
        tvSwapVouchers.setSpacing(Spacing.SMALL);

        LetterSpacingTextView tvSwapVouchersInfo = mRootView.findViewById(R.id.tv_swap_vouchers_info);
        tvSwapVouchersInfo.setSpacing(Spacing.MEDIUM);

        LetterSpacingButton btnSubmit = mRootView.findViewById(R.id.btn_submit);
        btnSubmit.setSpacing(Spacing.SMALL);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertVoucher();
            }
        });

        LetterSpacingButton btnContinue = mRootView.findViewById(R.id.btn_continue);
        btnContinue.setSpacing(Spacing.SMALL);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host activity is MainActivity; any other host throws
                // ClassCastException on tap.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.handleNavigationAction("esprit://epoints");
            }
        });

        // The overlay starts hidden whatever the layout's default visibility.
        hideProgessBar();

        return mRootView;
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // The analytics content id is reset before the base class stops.
        analyticsResetContentId();
        super.onStop();
    }

    @Override
    protected void unsubscribeLoaders() {
        voucherLoader.dismissResult();
    }

    private void convertVoucher() {
        // Tracked on every attempt, including empty input that is rejected below.
        mAnalytics.trackAction(".myaccount.voucher.convert");

        // Clears any error from the previous attempt before the new code is checked.
        errorLabel.setVisibility(View.GONE);

        hideKeyboard(activity);
        String voucherCode = etVoucherCode.getText().toString();

        // Empty input puts the placeholder text in the error label and returns before the overlay
        // appears, so the loader is never called.
        if (voucherCode == null || voucherCode.isEmpty()) {
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(R.string.convertVoucher_placeholder_voucher);
            return;
        }

        Timber.d("convertVoucher: voucherCode: " + voucherCode);

        // Credentials are read from AppData at submit time, not cached, and go straight to load.
        final String username = AppData.getAppData().getUsername();
        final String password = AppData.getAppData().getPassword();

        showProgessBar();

        // This is for example Tests
        if (voucherCode.equals("sim")) {
            // Code "sim": the overlay stays up for 3000 ms, posted on a Handler bound to the
            // current thread's looper, then the success panel shows; the loader is never called.
            final ConvertVoucherFragment self = this;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Timber.d("now 3 seconds have passed");

                    self.hideProgessBar();
                    self.showSuccess();
                }
            }, 3000);
            return;
        }

        // Code "fail": the failure dialog shows at once with a fixed error string, again without
        // the loader.
        if (voucherCode.equals("fail")) {
            hideProgessBar();
            showFailure(R.string.server_error_ConvertVoucher001);
            return;
        }

        // The listener is set before load so the result reaches this fragment; each submit
        // replaces the previous listener.
        voucherLoader.setLoaderListener(new AbstractDataLoader.LoaderListener() {
            @Override
            public void onLoaderSuccess(Object loadedData) {
                Timber.d("SUCCESS EVENT FIRED");
                hideProgessBar();
                showSuccess();
            }

            @Override
            public void onLoaderError(int errorType) {
                Timber.d("ERROR EVENT FIRED");
                // On error the field is cleared, so the code must be typed again.
                etVoucherCode.setText("");
                hideProgessBar();
                showFailure(errorType);
            }
        });

        voucherLoader.load(username, password, voucherCode);
    }

    private void hideProgessBar() {
        rl_loading_view.setVisibility(View.GONE);
        // The progress bar is looked up on every call instead of being cached like the overlay.
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgessBar() {
        rl_loading_view.setVisibility(View.VISIBLE);
        ProgressBar progressBar = mRootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showSuccess() {
        rlSwapVouchers.setVisibility(View.GONE);
        rlVoucherConverted.setVisibility(View.VISIBLE);
    }

    private void showFailure(int errorCode) {
        AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(activity);
        MyAlertDialog.setTitle(getString(R.string.newsletter_title_serverError));
        // The int overload of setMessage resolves the value as a string resource id.
        MyAlertDialog.setMessage(errorCode);

        // The button's handler is empty, so a tap just closes the dialog.
        MyAlertDialog.setPositiveButton(R.string.newsletter_button_confirm_serverError,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        MyAlertDialog.show();
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();

        Timber.d("onBackStackChanged");

        // The analytics page name is set again on every back-stack change.
        webtrekkTrackPage();
    }

    private void webtrekkTrackPage() {
        mAnalytics.setPageName(".myaccount.voucher");
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so a click on any view hides the keyboard.
        switch (v.getId()) {

            default:
                hideKeyboard(activity);
                break;
        }
    }
}
