/*
 * Runs a camera barcode scanner screen: a SurfaceView preview feeds frames through a main-thread
 * Handler to a thread pool that calls BarcodeScanner, and each recognised code is routed to a
 * product lookup or to URL navigation. Scanning stays behind a loading view until the host
 * whitelist loads, and the preview is shown only when that list is non-empty. Control moves as
 * Handler messages (restart, decode, success, autofocus, stop) that switch the volatile state
 * between STOPPED and PREVIEW. Restart only acts from STOPPED, and every stop path sets STOPPED,
 * so a stop must come before a restart. After a hit, the preview stays stopped until something
 * sends ID_RESTART_PREVIEW, such as a dialog closing, the back stack emptying or the scan-now
 * button. Sites whose country type is "G" scan QR codes only, hide the help button and drop
 * EAN/UPC results.
 */
package com.esprit.espritapp.scanner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.loaders.AbstractDataLoader;
import com.esprit.espritapp.loaders.EANDetailsLoader;
import com.esprit.espritapp.loaders.ScannerWhitelistLoader;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.models.ScannerWhiteListHolder;
import com.esprit.espritapp.presentation.base.AbstractFragment;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.manateeworks.BarcodeScanner;
import com.manateeworks.CameraManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Also acts as the preview surface's callback, so camera setup and teardown follow the surface
 * lifecycle rather than the fragment lifecycle alone.
 */
public class ScannerFragment extends AbstractFragment implements SurfaceHolder.Callback {

    /**
     * Prefix for the camera error dialog; the exception message is appended directly after it.
     */
    private static final String MSG_CAMERA_FRAMEWORK_BUG =
            "Sorry, the Android camera encountered a problem: ";

    public static final boolean PDF_OPTIMIZED = false;
    /**
     * Set as the scanner's result format in setupBarcodeScanner, and checked again in decode
     * before the raw bytes are parsed as MWResults.
     */
    public static final int USE_RESULT_TYPE = BarcodeScanner.MWB_RESULT_TYPE_MW;

    /**
     * Decode pool, recreated on each restart from STOPPED and torn down with shutdownNow when
     * scanning stops or the fragment is destroyed; it is only touched on the main thread through
     * the handler.
     */
    private ThreadPoolExecutor mExecutor;

    public static final Rect RECT_LANDSCAPE_1D = new Rect(3, 20, 94, 60);
    public static final Rect RECT_PORTRAIT_1D = new Rect(20, 3, 60, 94);
    public static final Rect RECT_DOTCODE = new Rect(30, 20, 40, 60);

    /**
     * Used as both the core and the maximum pool size, so 8 processors give 8 decode threads;
     * extra frames wait in the unbounded queue instead of adding threads.
     */
    public static int MAX_THREADS = Runtime.getRuntime().availableProcessors();

    @Inject
    EANDetailsLoader mEANDetailsLoader;
    @BindView(R.id.preview_view)
    SurfaceView preview_view;
    @BindView(R.id.errorView)
    RelativeLayout errorView;
    @BindView(R.id.errorIcon)
    ImageView errorIcon;
    @BindView(R.id.flashButton)
    ImageButton flashButton;
    @BindView(R.id.flashButtonImage)
    ImageView flashButtonImage;
    @BindView(R.id.flashButtonArrow)
    ImageView flashButtonArrow;
    @BindView(R.id.helpButtonArrow)
    ImageView helpButtonArrow;
    @BindView(R.id.helpButton)
    Button helpButton;
    @BindView(R.id.overlayView)
    RelativeLayout overlayView;
    @BindView(R.id.helpView)
    RelativeLayout helpView;
    @BindView(R.id.scanNowButton)
    Button scanNowButton;
    @BindView(R.id.rl_loading_view)
    View rl_loading_view;

    @Inject
    CameraManager mCameraManager;

    @Inject
    ScannerWhiteListHolder mScannerWhiteListHolder;

    @Inject
    ScannerWhitelistLoader scannerWhitelistLoader;

    @Inject
    ActivityNavigator mActivityNavigator;

    /**
     * Created in onCreateView on the main thread, so every message it handles, including decode
     * dispatch, runs there.
     */
    private Handler mDecodeHandler;

    private boolean flashIsOn = false;

    /**
     * Volatile because decode worker threads read it in shouldInterrupt while the main thread
     * writes it.
     */
    private volatile State state = State.STOPPED;
    /**
     * Lets startPreview skip its work when onResume runs before the surface exists; camera start
     * then comes from surfaceChanged instead.
     */
    private boolean mSurfaceCreated;

    public ScannerFragment() {
        Timber.d("ScannerFragment()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreate: ");

        // activity and context are set first because listeners, dialogs and the vibrator lookup
        // use them later.
        activity = getActivity();
        context = activity.getBaseContext();

        // Injection must run before the loaders, camera manager and navigator fields are used
        // below.
        App.getAppComponent().inject(this);
        LocaleItem countryData = AppData.getAppData().countryData;

        mRootView = inflater.inflate(R.layout.fragment_scanner, container, false);
        ButterKnife.bind(this, mRootView);

        // Consumes every touch on the root view, so only the keyboard is dismissed and nothing
        // underneath receives the event.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Timber.d("onTouch: ");
                hideKeyboard(activity);
                return true;
            }
        });

        setupBarcodeScanner(countryData);

        // The handler must exist before any listener fires and before the whitelist result makes
        // the preview visible and starts the camera.
        mDecodeHandler = createHandler();

        setupViewsVisibility(countryData);

        setupListeners();

        // The progress view stays up until one of the whitelist loader callbacks hides it.
        showProgessBar();

        loadScannerWhitelist("dummy");

        return mRootView;
    }

    private void setupViewsVisibility(LocaleItem countryData) {
        // Keeping the SurfaceView GONE holds off its surface callbacks, so camera setup waits
        // until the whitelist loader makes it visible.
        preview_view.setVisibility(View.GONE);

        overlayView.setVisibility(View.VISIBLE);
        helpView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        errorIcon.setVisibility(View.GONE);

        // for global site, hide the help button
        if (countryData.getCountryType().equals("G")) {
            helpButton.setVisibility(View.GONE);
            helpButtonArrow.setVisibility(View.GONE);
        } else {
            helpButton.setVisibility(View.VISIBLE);
            helpButtonArrow.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first sets the state to STOPPED, which is what lets the scan-now
                // button's restart message take effect later.
                mDecodeHandler.sendEmptyMessage(ID_STOP_DECODE);
                mAnalytics.trackAction(".scanner.how_it_works");

                helpView.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.GONE);
            }
        });

        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash();
            }
        });

        scanNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restart message only acts if the state is STOPPED, as it is after the help
                // button's stop.
                if (mCameraManager != null) {
                    mCameraManager.startPreview();
                    mDecodeHandler.sendEmptyMessage(ID_RESTART_PREVIEW);
                }

                helpView.setVisibility(View.GONE);
                overlayView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers this fragment for surface events; surfaceChanged then opens the camera and
        // starts decoding.
        SurfaceHolder surfaceHolder = preview_view.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only takes effect when the surface exists and the state is STOPPED, for example after
        // onPause stopped decoding.
        startPreview();
        int version = BarcodeScanner.MWBgetLibVersion();
        // The version packs its fields by byte, so 0x020A03 gives 2 from the bits above 16, 0x0A =
        // 10 from the middle byte and 3 from the low byte, printed as "2.10.3".
        String strVersion = "Lib version: "
                + (version >> 16) + "."
                + ((version >> 8) & 0x00ff) + "."
                + (version & 0x0000ff);

        Timber.d("Lib version: %s", strVersion);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The current display rotation is passed on so that the camera orientation follows the
        // device.
        int rotation = manager.getDefaultDisplay().getRotation();

        if (mCameraManager != null) {
            mCameraManager.updateCameraOrientation(rotation);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the state to STOPPED through the handler, so the next onResume can restart the
        // preview.
        mDecodeHandler.sendEmptyMessage(ID_STOP_DECODE);
    }

    @Override
    public void onStop() {
        Timber.d("onStop");

        analyticsResetContentId();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The idle core threads of the last executor would otherwise outlive the fragment.
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        super.onDestroy();
    }

    @Override
    protected void unsubscribeLoaders() {
        Timber.d("Unsubscribing loaders");
        scannerWhitelistLoader.dismissResult();
        mEANDetailsLoader.dismissResult();
    }

    /**
     * Opens the camera at the preferred preview size in the current orientation, shows the flash
     * controls only if a torch exists, and then starts preview and decoding.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.setDesiredPreviewSize(800, 480);
            mCameraManager.openDriver(surfaceHolder, getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

            if (mCameraManager.isTorchAvailable()) {
                Timber.d("device has a torch");
                flashButton.setVisibility(View.VISIBLE);
                flashButtonImage.setVisibility(View.VISIBLE);
                flashButtonArrow.setVisibility(View.VISIBLE);
            } else {
                Timber.d("device does not have a torch");
                flashButton.setVisibility(View.GONE);
                flashButtonImage.setVisibility(View.GONE);
                flashButtonArrow.setVisibility(View.GONE);
            }

        } catch (IOException | RuntimeException e) {
            Timber.e(e);
            displayFrameworkBugMessageAndExit(e.getMessage());
            return;
        }

        Timber.i("start preview.");
        restartPreviewAndDecode();
    }

    /**
     * Pressing OK finishes the whole activity, not only this fragment.
     */
    private void displayFrameworkBugMessageAndExit(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(MSG_CAMERA_FRAMEWORK_BUG + msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * Handles one preview frame: data, width and height come from the ID_DECODE message's obj,
     * arg1 and arg2, and the scan runs on the pool so the main thread is not blocked.
     */
    private void decode(final byte[] data, final int width, final int height) {

        // Without a usable pool the frame is dropped and decoding is stopped.
        if (mExecutor == null || mExecutor.isTerminating() ||
                mExecutor.isTerminated() || mExecutor.isShutdown()) {
            mDecodeHandler.sendEmptyMessage(ID_STOP_DECODE);
            return;
        }

        // A frame that arrives after a stop tears down the pool; shutdownNow discards queued tasks
        // and interrupts running ones.
        if (state == State.STOPPED) {
            mExecutor.shutdownNow();
            mExecutor = null;
            return;
        }

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked before and after the native scan so that a stop or pool shutdown during
                // the scan prevents a stale result from being posted.
                if (shouldInterrupt()) {
                    return;
                }

                byte[] bytes = BarcodeScanner.MWBscanGrayscaleImage(data, width, height);
                if (shouldInterrupt()) {
                    return;
                }

                BarcodeScanner.MWResult result = null;
                // Only results in the configured result format are parsed, and only the first of
                // several results is used.
                if (bytes != null && BarcodeScanner.MWBgetResultType() == USE_RESULT_TYPE) {

                    BarcodeScanner.MWResults results = new BarcodeScanner.MWResults(bytes);
                    if (results.count > 0) {
                        result = results.getResult(0);
                    }

                }

                if (shouldInterrupt()) {
                    return;
                }

                if (result != null) {
                    // The result goes back to the main thread with its type in arg1; the handler
                    // stops the preview before handleDecode runs.
                    Message message = Message.obtain(mDecodeHandler, ID_DECODE_SUCCEED, result);
                    message.arg1 = result.type;
                    message.sendToTarget();
                }
            }

            private boolean shouldInterrupt() {
                return Thread.currentThread().isInterrupted() || state == State.STOPPED;
            }
        });
    }

    /**
     * Does nothing unless the state is STOPPED, so repeated restart messages while scanning are
     * harmless; each real restart replaces the pool and requests a frame and autofocus.
     */
    private void restartPreviewAndDecode() {
        if (state == State.STOPPED) {
            if (mExecutor != null) {
                mExecutor.shutdownNow();
            }
            mExecutor = createExecutor();

            state = State.PREVIEW;
            Timber.i("requestPreviewFrame.");

            if (mCameraManager != null) {
                mCameraManager.startPreview();
                mCameraManager.requestPreviewFrame(mDecodeHandler, ID_DECODE);
                mCameraManager.requestAutoFocus(mDecodeHandler, ID_AUTO_FOCUS);
            }
        }
    }

    /**
     * Turns the scanned bytes into trimmed text and routes it. A numeric QR text goes to the EAN
     * lookup, for example "4006381333931" parses to a positive long. Text that fails to parse, or
     * that parses to zero or less, goes to URL handling. Every other code type goes to the EAN
     * lookup.
     */
    private void handleDecode(final BarcodeScanner.MWResult rawResult) {
        if (rawResult == null) {
            mDecodeHandler.sendEmptyMessage(ID_STOP_DECODE);
            return;
        }

        // With null bytes the text is empty. For a QR code the parse then fails, so handleURL("")
        // raises MalformedURLException and shows the invalid-URL dialog.
        byte[] bytes = new byte[0];
        if (rawResult.bytes != null) {
            bytes = rawResult.bytes;
        }

        String resultString = "";

        try {
            resultString = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {

            // Fallback that maps each byte to a char one by one.
            for (int i = 0; i < bytes.length; i++) {
                char symbol = (char) bytes[i];
                resultString += symbol;
            }
            Timber.e(e);
        }

        final int barcodeType = rawResult.type;

        // For a negative type nothing else happens, and the preview stays stopped from the success
        // message.
        if (barcodeType >= 0) {

            final String final_result_string = resultString.trim();

            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 500 ms as feedback for the scan.
            v.vibrate(500);

            // lets show the progress bar while we handle this
            showProgessBar();

            // 13 is the result type of a QR code
            if (barcodeType == BarcodeScanner.FOUND_QR) {
                Timber.d("handleDecode: FOUND_QR");
                // Stays 0 when parsing fails, for example for a URL or for a number too large for
                // a long, which sends the text to handleURL.
                long ean_code = 0;

                try {
                    ean_code = Long.parseLong(final_result_string);
                } catch (NumberFormatException e) {
                    Timber.e(e);
                }

                Timber.d("handleDecode: ean_code: " + ean_code);
                if (ean_code > 0) {
                    Timber.d("handleDecode: call handleEANCode");
                    handleEANCode(final_result_string, barcodeType);
                } else {
                    Timber.d("handleDecode: call handleURL");
                    handleURL(final_result_string);
                }
            } else {
                Timber.d("handleDecode: FOUND_OTHER");
                Timber.d("handleDecode: call handleEANCode");
                handleEANCode(final_result_string, barcodeType);
            }

        }

    }

    public void toggleFlash() {
        if (flashIsOn) {
            flashOff();
        } else {
            flashOn();
        }
    }

    private void showProgessBar() {
        rl_loading_view.setVisibility(View.VISIBLE);
    }

    private void hideProgessBar() {
        rl_loading_view.setVisibility(View.GONE);
    }

    private void loadScannerWhitelist(String countryCode) {
        Timber.d("loadScannerWhitelist");

        scannerWhitelistLoader.setLoaderListener(new AbstractDataLoader.LoaderListener() {
            @Override
            public void onLoaderSuccess(Object data) {
                Timber.d("SUCCESS EVENT FIRED");
                hideProgessBar();

                if (mScannerWhiteListHolder.getWhiteListedHosts().size() > 0) {
                    preview_view.setVisibility(View.VISIBLE);
                } else {
                    errorIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoaderError(int errorStringID) {
                Timber.d("ERROR EVENT FIRED");

                hideProgessBar();
                errorIcon.setVisibility(View.VISIBLE);
            }
        });
        scannerWhitelistLoader.load();
    }

    /**
     * This method handles found EAN&UPC
     */
    private void handleEANCode(String ean_code, final int barcodeType) {
        Timber.d("handleEANCode");

        // 12 digit codes get a leading 0
        if (ean_code.length() == 12) {
            // For example "123456789012" becomes "0123456789012", 13 characters; strings of any
            // other length pass through unchanged.
            ean_code = "0" + ean_code;
        }

        final String final_ean_code = ean_code;
        LocaleItem countryData = AppData.getAppData().countryData;

        // for global, lets not handle EANs/UPCs
        if (countryData.getCountryType().equals("G")) {
            // The progress view is hidden and scanning restarts at once, so the scanned code is
            // simply ignored.
            hideProgessBar();

            if (mDecodeHandler != null) {
                mDecodeHandler.sendEmptyMessage(ID_RESTART_PREVIEW);
            }
            return;
        }

        // The listener is replaced before each request, so the callbacks see this scan's EAN and
        // barcode type.
        mEANDetailsLoader.setLoaderListener(new AbstractDataLoader.LoaderListener() {
            @Override
            public void onLoaderSuccess(Object data) {
                hideProgessBar();
                Timber.d("SUCCESS EVENT FIRED");
                // The loader's data is cast to a map of strings that must hold "product_code" and
                // "style_code"; the padded EAN is added to it.
                HashMap<String, String> result = (HashMap<String, String>) data;
                result.put("ean", final_ean_code);
                Timber.d("result: " + result);

                String generalHost = DevSettings.getDevSettings().getEshopHost(countryData.getEshopHost());
                String productCode = result.get("product_code");
                String styleCode = result.get("style_code");
                String final_scanner_url = "http://" + generalHost + "/" + productCode + "_" + styleCode;
                final_scanner_url = mAnalytics.addAnalyticsParamsToUrlWithMc(final_scanner_url);

                Timber.d("WebtrekkContext: final_scanner_url: " + final_scanner_url);
                result.put("url", final_scanner_url);

                // Navigation uses only the product and style codes; scanning resumes through
                // onBackStackChanged when the back stack empties.
                mActivityNavigator.openSingleProductScreen(getActivity(), productCode, "", styleCode, Analytics.ProductNavigationSource.NAVIGATION);
            }

            @Override
            public void onLoaderError(int errorStringID) {

                Timber.d("ERROR EVENT FIRED");

                Timber.d("errorStringID: " + errorStringID);
                Timber.d("errorStringID: " + getResources().getString(errorStringID));

                hideProgessBar();

                // lets track the error
                if (barcodeType == BarcodeScanner.FOUND_QR) {
                    mAnalytics.trackAction(".scanner.not_available.qrcode");
                } else {
                    mAnalytics.trackAction(".scanner.not_available.barcode");
                }

                showScannerDialog(R.string.scanner_title_eshopError, errorStringID, R.string.scanner_button_cancel_eshopError);
            }
        });
        mEANDetailsLoader.getEANDetails(ean_code);
    }

    /**
     * Closing the dialog by its button or by cancelling restarts scanning, since the preview was
     * stopped on the hit.
     */
    private void showScannerDialog(@StringRes int titleStringID, @StringRes int messageStringID, @StringRes int buttonStringID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titleStringID);
        builder.setMessage(messageStringID);

        builder.setPositiveButton(buttonStringID, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (mDecodeHandler != null) {
                    mDecodeHandler.sendEmptyMessage(ID_RESTART_PREVIEW);
                }

            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                if (mDecodeHandler != null) {
                    mDecodeHandler.sendEmptyMessage(ID_RESTART_PREVIEW);
                }

            }
        });

        builder.show();
    }

    private void handleURL(String qrCodeContent) {
        Timber.d("handleURL");
        Boolean foundThisHost = false;

        try {
            // Text that is not a valid URL is caught below; foundThisHost stays false, so the
            // invalid-URL dialog is shown.
            URL qrUrl = new URL(qrCodeContent);

            Timber.d("qrUrl host: " + qrUrl.getHost());
            List<String> scannerWhiteList = mScannerWhiteListHolder.getWhiteListedHosts();

            Timber.d("using scannerWhiteList: " + scannerWhiteList);
            for (String host : scannerWhiteList) {
                Timber.d("host: " + host);
                // Each whitelist entry is compiled as a regex that must match the whole host, so
                // "shop.*" matches "shop2" but not "myshop".
                Pattern pattern = Pattern.compile(host);
                Matcher matcher = pattern.matcher(qrUrl.getHost());

                if (matcher.matches()) {
                    Timber.d("host found");
                    foundThisHost = true;
                    break;
                } else {
                    Timber.d("host not found");
                }
            }

            if (foundThisHost) {
                mAnalytics.trackAction(".scanner.success.url");
                Map<String, String> data = new HashMap<>();
                data.put("url", qrCodeContent);
                ((MainActivity) getActivity()).handleNavigationAction("esprit://external", data);
            }

        } catch (MalformedURLException e) {
            Timber.e(e);
        }

        // Runs on both the found and not-found paths, and also after a malformed URL.
        hideProgessBar();
        if (!foundThisHost) {
            // lets track the error
            mAnalytics.trackAction(".scanner.not_available.url");
            showScannerDialog(R.string.scanner_title_urlNotValidError, R.string.scanner_description_urlNotValidError, R.string.scanner_button_cancel_urlNotValid);
        }
    }

    /**
     * Records the state that toggleFlash reads to decide the next switch.
     */
    private void flashOff() {
        flashIsOn = false;
        mCameraManager.setTorch(false);
    }

    private void flashOn() {
        flashIsOn = true;
        mCameraManager.setTorch(true);
    }

    /**
     * Both the preview and the frame request start here, and the restart message then replaces the
     * pool and sets the state to PREVIEW.
     */
    private void startPreview() {
        if (mSurfaceCreated && mCameraManager != null && state == State.STOPPED) {
            mCameraManager.startPreview();
            mCameraManager.requestPreviewFrame(mDecodeHandler, ID_DECODE);
            mDecodeHandler.sendEmptyMessage(ID_RESTART_PREVIEW);
        }
    }

    /**
     * The state only changes to STOPPED when a camera manager is present.
     */
    private void stopPreview() {
        if (mCameraManager != null) {
            mCameraManager.stopPreview();
            state = State.STOPPED;
        }
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        hideProgessBar();

        if (isAdded()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                Timber.i("stack %1$d fragments on the wall", fragmentManager.getBackStackEntryCount());

                // An empty back stack means the scanner is on top again, so scanning is restarted.
                if (mDecodeHandler != null && fragmentManager.getBackStackEntryCount() == 0) {
                    mDecodeHandler.sendEmptyMessage(ID_RESTART_PREVIEW);
                }
            }
        }

        webtrekkTrackPage();
    }

    private void webtrekkTrackPage() {
        mAnalytics.setPageName(".scanner");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Timber.i("On Surface created");
        mSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Timber.i("On Surface changed");
        // Each surface change reopens the camera and restarts decoding.
        initCamera(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Timber.i("On Surface destroyed");
        mSurfaceCreated = false;
        // Closes the camera; the state is left unchanged here, and onPause has already sent a
        // stop.
        mCameraManager.closeDriver();
    }

    /**
     * Message codes handled in createHandler; ID_DECODE and ID_AUTO_FOCUS are also given to the
     * camera manager as the message types of its callbacks.
     */
    public static final int ID_AUTO_FOCUS = 1;
    public static final int ID_DECODE = 2;
    public static final int ID_RESTART_PREVIEW = 4;
    public static final int ID_DECODE_SUCCEED = 8;
    public static final int ID_STOP_DECODE = 16;

    /**
     * Core size equals maximum size, so the 1-second keep-alive has no extra threads to expire,
     * and idle threads live until shutdown.
     */
    private ThreadPoolExecutor createExecutor() {
        return new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, 1, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
    }

    private Handler createHandler() {
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case ID_RESTART_PREVIEW:
                        restartPreviewAndDecode();

                        break;
                    case ID_DECODE_SUCCEED:
                        stopPreview();
                        handleDecode((BarcodeScanner.MWResult) message.obj);
                        // Only the success case returns true; the others return false, so the
                        // Handler also calls its own handleMessage, which does nothing for a plain
                        // Handler.
                        return true;
                    case ID_DECODE:
                        decode((byte[]) message.obj, message.arg1, message.arg2);
                        break;
                    case ID_AUTO_FOCUS:
                        // Autofocus is requested again only while scanning, so the focus loop ends
                        // once the state is STOPPED.
                        if (state == State.PREVIEW || state == State.DECODING) {
                            mCameraManager.requestAutoFocus(mDecodeHandler, ID_AUTO_FOCUS);
                        }
                        break;
                    case ID_STOP_DECODE:
                        stopPreview();
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Configures the global scanner once per view creation: the registrations, scan directions,
     * active code masks, a scanning rectangle for each listed mask, confirmation level, result
     * format and minimum lengths.
     */
    private void setupBarcodeScanner(LocaleItem countryData) {
        BarcodeScanner.MWBregisterCode(16, "YOUR_EANUPC_LICENSE_USER", "YOUR_EANUPC_LICENSE_KEY");
        BarcodeScanner.MWBregisterCode(1, "YOUR_QR_LICENSE_USER", "YOUR_QR_LICENSE_KEY");

        // Scans in both the horizontal and the vertical direction, so codes are found whichever
        // way they are held.
        BarcodeScanner.MWBsetDirection(BarcodeScanner.MWB_SCANDIRECTION_HORIZONTAL | BarcodeScanner.MWB_SCANDIRECTION_VERTICAL);

        // global site scans QR only, other sites QR and EAN/UPC
        if (countryData.getCountryType().equals("G")) {
            BarcodeScanner.MWBsetActiveCodes(BarcodeScanner.MWB_CODE_MASK_QR);
        } else {
            BarcodeScanner.MWBsetActiveCodes(BarcodeScanner.MWB_CODE_MASK_QR | BarcodeScanner.MWB_CODE_MASK_EANUPC);
        }

        // Each listed mask gets the portrait rectangle, except mask 2048, which gets RECT_DOTCODE.
        BarcodeScanner.MWBsetScanningRect(256, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(8, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(512, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(32, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(128, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(2, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(BarcodeScanner.MWB_CODE_MASK_EANUPC, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(64, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(BarcodeScanner.MWB_CODE_MASK_QR, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(4, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(1024, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(2048, RECT_DOTCODE);
        BarcodeScanner.MWBsetScanningRect(4096, RECT_PORTRAIT_1D);
        BarcodeScanner.MWBsetScanningRect(8192, RECT_PORTRAIT_1D);

        // set confirmation level to 2
        BarcodeScanner.MWBsetLevel(2);

        BarcodeScanner.MWBsetResultType(USE_RESULT_TYPE);

        // Sets a minimum length of 5 for each of these masks.
        BarcodeScanner.MWBsetMinLength(256, 5);
        BarcodeScanner.MWBsetMinLength(8192, 5);
        BarcodeScanner.MWBsetMinLength(8, 5);
        BarcodeScanner.MWBsetMinLength(1024, 5);
        BarcodeScanner.MWBsetMinLength(4096, 5);

    }

    /**
     * STOPPED is the only state from which restartPreviewAndDecode acts; restartPreviewAndDecode
     * sets PREVIEW, and stopPreview sets STOPPED.
     */
    private enum State {
        STOPPED,
        PREVIEW,
        DECODING,
    }
}
