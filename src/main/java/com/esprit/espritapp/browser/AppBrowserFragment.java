/*
 * Runs a web page inside a WebView and lets it pick, upload, download and share media, with each
 * outcome reported back through dialogs and the loading view. onCreateView sets up the WebView,
 * its clients and its cookies. The page's file request opens showPictureDialog, whose gallery or
 * camera intents return to onActivityResult; that method turns the result into a file path and
 * passes it to uploadContent. A successful upload reloads the current page with a filesrc
 * parameter through loadWebViewWithURL, which also records the scheme and host that the next
 * upload address is built from. Download and share requests run a DownloadMediaTask, then either
 * register the saved file with the media scanner or hand it to a fixed share package.
 */
package com.esprit.espritapp.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.utils.FileUtils;
import com.esprit.espritapp.presentation.utils.UrlUtils;
import com.esprit.espritapp.presentation.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class AppBrowserFragment extends BaseWebViewFragment {

    /**
     * Request codes for the four pickers; onActivityResult tells the results apart by these
     * values, so each must stay distinct.
     */
    protected static final int CAMERA_PICTURE_REQUEST = 0;
    protected static final int CAMERA_VIDEO_REQUEST = 1;
    protected static final int GALLERY_PICTURE = 2;
    protected static final int GALLERY_VIDEO = 3;

    /**
     * Supplies the default parameter map that uploadContent starts from; it is filled by injection
     * in onCreate.
     */
    @Inject
    DefaultParamsRepository mParamsRepository;

    /**
     * Set on every call to loadWebViewWithURL and read by uploadContent, so an upload goes to the
     * scheme and host of the page loaded most recently.
     */
    public String scheme;
    public String host;

    /**
     * Written by createImageFile before the camera starts, and read back when the camera picture
     * result arrives, because that branch takes its path from here and not from the result intent.
     */
    String mCurrentPhotoPath;

    public AppBrowserFragment() {
        Timber.d("AppBrowserFragment()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView and the upload path use
        // mParamsRepository.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Timber.d("onActivityResult: resultCode: " + resultCode);

        if(data == null){
            Timber.d("onActivityResult: data is null");
        } else {
            Timber.d("onActivityResult: data is NOT null");
        }

        // The base class gets the result first; the branches below only decide what to upload.
        super.onActivityResult(requestCode, resultCode, data);

        String contentPath;
        // The picture branch does not need data to be non-null, because the camera was told where
        // to write through EXTRA_OUTPUT and the path is already held in mCurrentPhotoPath.
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_PICTURE_REQUEST) {
            Timber.d("onActivityResult: back from camera with a picture");

            contentPath = mCurrentPhotoPath;
            Timber.d("onActivityResult: contentPath: " + contentPath);

            uploadContent(contentPath);

        } else if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_VIDEO_REQUEST && data != null) {
            Timber.d("onActivityResult: back from camera with a video");

            Uri videoUri = data.getData();
            Timber.d("onActivityResult: videoUri: " + videoUri);

            // Video capture was started without an output file, so the location comes only from
            // the Uri in the result intent, which is resolved to a file path here.
            contentPath = UrlUtils.getRealPathFromURI(context, videoUri);
            Timber.d("onActivityResult: contentPath: " + contentPath);

            uploadContent(contentPath);

        } else if ((resultCode == Activity.RESULT_OK) &&
                (requestCode == GALLERY_PICTURE || requestCode == GALLERY_VIDEO) &&
                data != null) {
            Timber.d("onActivityResult: back from gallery");

            if(requestCode == GALLERY_PICTURE){
                Timber.d("onActivityResult: we got a photo");
            } else {
                Timber.d("onActivityResult: we got a video");
            }

            // Get the Uri of the selected file
            Uri uri = data.getData ();
            // Get the path
            String[] filePathColumn = { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
            // Reads the file path and MIME type from the first row of the media store for the
            // chosen Uri. The MIME type is only logged, so pictures and videos are uploaded the
            // same way.
            Cursor cursor = activity.getContentResolver ().query (
                    uri, filePathColumn, null, null, null);
            cursor.moveToFirst ();

            int columnIndex = cursor.getColumnIndex (filePathColumn[0]);
            int mimeTypeColumnIndex = cursor.getColumnIndex (filePathColumn[1]);

            String filePath = cursor.getString (columnIndex);
            String mimeType = cursor.getString (mimeTypeColumnIndex);
            cursor.close ();

            if(mimeType != null && mimeType.startsWith("image")){
                Timber.d("It's an image");
            } else if(mimeType != null && mimeType.startsWith("video")){
                Timber.d("It's a video");
            }

            Timber.d("onActivityResult: contentPath: " + filePath);
            uploadContent(filePath);

        } else {
            // Reached on a cancelled or failed result and on any request code other than the four
            // above; no upload starts, so the spinner is hidden here.
            mLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        Timber.d("onCreate: ");

        App.getAppComponent().inject(this);

        configureHeader();

        LocaleItem formData = AppData.getAppData().countryData;
        Boolean eshopAvailable = formData.isAppEshopAvailable();

        // When the shop is not available, the WebView's bottom margin is set to zero while its
        // other three margins are kept.
        if (!eshopAvailable) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, 0);
            webView.setLayoutParams(lp);
        }

        AppBrowserWebViewClient webViewClient = new AppBrowserWebViewClient(activity, this, mLoadingView);
        webView.setWebViewClient(webViewClient);
        WebChromeClient client = new WebChromeClient(){

            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                progressBarHorizontal.setVisibility(View.VISIBLE);
                progressBarHorizontal.setProgress(newProgress);

                // The bar is made visible on every progress update and hidden only when progress
                // reaches 100, so each new load shows it again.
                if(newProgress == 100){
                    progressBarHorizontal.setVisibility(View.GONE);
                }
            }

            // Returning true claims the page's file request, which is answered with null at once.
            // The app shows its own picture dialog, and the pick is uploaded from onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                filePathCallback.onReceiveValue(null);
                showPictureDialog();
                return true;
            }

            // A third argument of false means the answer is not kept, so the page asks again next
            // time. Dismissing the dialog is treated as a refusal.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // ask the user before sharing the location with the page
                new AlertDialog.Builder(activity)
                        .setTitle(origin)
                        .setMessage(origin + " wants to use your device location.")
                        .setPositiveButton(getString(android.R.string.ok), (dialog, which) ->
                                callback.invoke(origin, true, false))
                        .setNegativeButton(getString(android.R.string.cancel), (dialog, which) ->
                                callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .create()
                        .show();
            }
        };
        webView.setWebChromeClient(client);

        // Geolocation data is stored under the app's private files directory.
        String databasePath = context.getFilesDir().getPath();
        webView.getSettings().setGeolocationDatabasePath(databasePath);

        String fragmentTag = getTag();
        Timber.d("fragmentTag: " + fragmentTag);

        if (fragmentTag != null) {

            switch (fragmentTag) {
                case "benefits_fragment":
                case "storefinder_fragment":
                    // An initial scale of 1 percent, the lowest value, makes these two pages start
                    // fully zoomed out; every other tag keeps the default scale.
                    webView.setInitialScale(1);
                    break;

            }
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        String cookieUrl = formData.getEshopUrl();
        String eshopHost = formData.getEshopHost();
        String globalHost = formData.getGlobalEshopHost();
        if (formData.getEshopUrl().startsWith("/")) {
            cookieUrl = "http://" + eshopHost + formData.getEshopUrl();
        }

        try {
            URI uri = new URI(cookieUrl);
            // The cookie URL becomes whatever Utils.getGlobalDomain returns for the host. If
            // parsing fails, the exception is ignored and cookieUrl stays the full URL built
            // above.
            cookieUrl = Utils.getGlobalDomain(uri.getHost());
        } catch (URISyntaxException e) {
        }

        Timber.d("cookie_url: " + cookieUrl);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(cookieUrl, "appaccess=1;");
        cookieManager.setCookie(cookieUrl, "policy=1;");

        // When analytics is off, the opt-out cookie is set on the global host and not on the
        // cookie URL.
        if(!mAnalytics.isAnalyticsEnabled()){
            cookieManager.setCookie(globalHost, mAnalytics.getDisabledCookie());
        }

        syncCookies(cookieManager);

        return mRootView;
    }

    private void syncCookies(CookieManager cookieManager) {
        // flush writes the cookies set above to persistent storage, so they are not held only in
        // memory.
        cookieManager.flush();
    }


    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        Timber.d("onBackStackChanged");
    }

    @Override
    public boolean handleBackButton() {
        Timber.d("handleBackButton");
        boolean handledBackButton = false;
        if (webView.canGoBack()) {
            webView.goBack();
            handledBackButton = true;
        }

        return handledBackButton;
    }

    public void showPictureDialog() {
        Timber.d("showPictureDialog");

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.wysiwyg_title_selectPicture));
        dialog.setMessage(getString(R.string.wysiwyg_description_selectPicture));
        // The positive button picks an existing image from the gallery, and the negative button
        // opens the camera.
        dialog.setPositiveButton(getString(R.string.wysiwyg_button_optionGallery_selectPicture),
                (dialogInterface, which) -> {
                    Timber.d("showPictureDialog: getting picture from gallery");
                    Intent mediaChooser = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(mediaChooser, GALLERY_PICTURE);
                });
        dialog.setNegativeButton(getString(R.string.wysiwyg_button_optionCamera_selectPicture),
                (dialogInterface, which) -> {
                    Timber.d("showPictureDialog: getting picture from camera");
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (pictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        // An IOException leaves photoFile null, and then the camera is not started
                        // at all.
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                        }
                        if (photoFile != null) {
                            Timber.d("showPictureDialog: Uri.fromFile(photoFile): " + Uri.fromFile(photoFile));
                            // The camera writes the full picture to this file; onActivityResult
                            // later reads the same path back from mCurrentPhotoPath.
                            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            startActivityForResult(pictureIntent, CAMERA_PICTURE_REQUEST);
                        }
                    }
                });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                       @Override
                                       public void onCancel(DialogInterface dialog) {
                                           // Dismissing the dialog without choosing is the only
                                           // way out of the dialog that hides the loading view
                                           // here.
                                           mLoadingView.setVisibility(View.GONE);
                                       }
                                   }
        );

        dialog.show();
    }

    /**
     * Builds the name as "JPEG_" plus a timestamp in yyyyMMdd_HHmmss form, so two calls within the
     * same second give the same file. Errors while creating or writing the file are caught and
     * logged, and mCurrentPhotoPath is set in every case.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        Timber.d("createImageFile");

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;

        File storageDir = FileUtils.getAlbumStorageDir("imperfect");

        File image = new File(storageDir, imageFileName + ".jpg");


        try {
            image.createNewFile();
            FileOutputStream fos = new FileOutputStream(image);
            fos.write(123);
            fos.close();
            fos.flush();
        } catch (IOException e) {
            Timber.e(e);
        }

        if (image.exists()) {
            Timber.d("createImageFile: image exists");
        } else {
            Timber.d("createImageFile: image does not exist");
        }

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Like showPictureDialog, but the camera branch passes no output file, so the video's location
     * comes back in the result intent.
     */
    public void showVideoDialog() {
        Timber.d("showVideoDialog");

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.wysiwyg_title_selectVideo));
        dialog.setMessage(getString(R.string.wysiwyg_description_selectVideo));
        dialog.setPositiveButton(getString(R.string.wysiwyg_button_optionGallery_selectVideo),
                (dialogInterface, which) -> {
                    Timber.d("showVideoDialog: getting video from gallery");
                    Intent mediaChooser = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(mediaChooser, GALLERY_VIDEO);
                });
        dialog.setNegativeButton(getString(R.string.wysiwyg_button_optionCamera_selectVideo),
                (dialogInterface, which) -> {
                    Timber.d("showVideoDialog: getting video from camera");
                    Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (videoIntent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivityForResult(videoIntent, CAMERA_VIDEO_REQUEST);
                    }
                });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                       @Override
                                       public void onCancel(DialogInterface dialog) {
                                           mLoadingView.setVisibility(View.GONE);
                                       }
                                   }
        );

        dialog.show();

    }

    /**
     * Only the confirm button starts the download; cancelling just hides the loading view.
     */
    public void downloadContentDialog(final String imageURLString){
        Timber.d("downloadContentDialog: imageURLString: " + imageURLString);
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.wysiwyg_title_download))
                .setMessage(getString(R.string.wysiwyg_description_download))
                .setNegativeButton(getString(R.string.wysiwyg_button_cancel_download), (dialog, which) -> {
                    Timber.d("Cancel clicked");
                    mLoadingView.setVisibility(View.GONE);
                })
                .setPositiveButton(getString(R.string.wysiwyg_button_confirm_download), (dialog, which) -> {
                    Timber.d("OK clicked");
                    downloadContent(imageURLString);
                })
                .create()
                .show();
    }

    private void downloadContent(String imageURLString){

        // A null or empty URL returns quietly, and the loading view keeps its current state.
        if(imageURLString == null || imageURLString.equals("")){
            return;
        }

        Uri imageUri = Uri.parse(imageURLString);
        String fileURLString = imageUri.toString();

        Timber.d("downloadContent: fileURLString: " + fileURLString);

        // The task receives the URL and the mode string "download"; sendToInstagram passes
        // "instagram" instead. The result string is treated as a local file path on success.
        String[] params = {fileURLString, "download"};

        DownloadMediaTask.ResultCallback<String> resultCallback = new DownloadMediaTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                saveToGallery(result);
            }

            @Override
            public void onError(String errorMessage) {
                downloadContentError(errorMessage);
            }
        };

        new DownloadMediaTask(resultCallback).execute(params);
    }

    public void sendToInstagramDialog(final String imageURLString){
        Timber.d("sendToInstagramDialog: imageURLString: " + imageURLString);

        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.wysiwyg_title_share_instagram))
                .setMessage(getString(R.string.wysiwyg_description_share_instagram))
                .setNegativeButton(getString(R.string.wysiwyg_button_cancel_download), (dialog, which) -> {
                    Timber.d("Cancel clicked");
                    mLoadingView.setVisibility(View.GONE);
                })
                .setPositiveButton(getString(R.string.wysiwyg_button_confirm_download), (dialog, which) -> {
                    Timber.d("OK clicked");
                    // The caption is a fixed string that is passed on unchanged.
                    String caption = "caption";
                    sendToInstagram(imageURLString, caption);
                })
                .create()
                .show();
    }

    private void sendToInstagram(String imageURLString, String caption){
        Timber.d("sendToInstagram: imageURLString: " + imageURLString);

        if(imageURLString == null || imageURLString.equals("")){
            return;
        }

        Uri imageUri = Uri.parse(imageURLString);
        String fileURLString = imageUri.toString();

        Timber.d("sendToInstagram: fileURLString: " + fileURLString);

        // The task receives the URL and the mode string "instagram". On success its result is used
        // as the local file path to share.
        String[] params = {fileURLString, "instagram"};

        DownloadMediaTask.ResultCallback<String> resultCallback = new DownloadMediaTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                shareWithInstagram(result);
            }

            @Override
            public void onError(String errorMessage) {
                showInstagramError(errorMessage);
            }
        };

        new DownloadMediaTask(resultCallback).execute(params);
    }

    public void showInstagramError(final String errorMessage){
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.wysiwyg_title_share_errorInstagram))
                .setMessage(getString(R.string.wysiwyg_description_share_errorInstagram))
                .setNegativeButton(getString(R.string.wysiwyg_button_confirm_download), (dialog, which) -> {
                    Timber.d("Cancel clicked");
                    mLoadingView.setVisibility(View.GONE);
                })
                .create()
                .show();
    }

    /**
     * Stops early on a null or empty path, hiding the loading view. Otherwise it logs orientation,
     * size and memory details, then starts an UploadMediaTask with the path and the upload
     * address.
     */
    private void uploadContent(String contentPath){
        Timber.d("uploadContent contentPath: " + contentPath);

        if(contentPath == null){
            mLoadingView.setVisibility(View.GONE);
            return;
        }

        if(contentPath.equals("")){
            mLoadingView.setVisibility(View.GONE);
            return;
        }

        // log the image orientation
        try {
            ExifInterface exif = new ExifInterface(contentPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Timber.d("ExifInterface orientation: " + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    Timber.d("ExifInterface.ORIENTATION_ROTATE_90");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    Timber.d("ExifInterface.ORIENTATION_ROTATE_180");
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    Timber.d("ExifInterface.ORIENTATION_ROTATE_270");
                    break;
            }
        } catch (IOException e1) {
            Timber.e(e1);
        }

        // Built from the scheme and host saved by the last loadWebViewWithURL, not from the URL
        // currently shown in the WebView.
        String uploadURL = scheme + "://" + host + "/service-video/upload.php";

        Map<String, Object> paramsMap = mParamsRepository.getDefaultObjectParams();

        paramsMap.put("imageid", 12345);
        paramsMap.put("request", "getAppContent");
        File snap = new File(contentPath);
        paramsMap.put("upload-image", snap);

        // Integer division truncates at each step. For example, 3,500,000 from getFolderSize gives
        // 3417, which is at least 1024, so the log reads "3 Mb".
        long size = (FileUtils.getFolderSize(snap) / 1024);
        String fileSizeString;
        if (size >= 1024) {
            fileSizeString = ((size / 1024) + " Mb");
        } else {
            fileSizeString = (size + " Kb");
        }

        Timber.d("uploadContent Your File size is " + fileSizeString);

        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        String memMessage = String.format("Memory: Pss=%.2f MB, Private=%.2f MB, Shared=%.2f MB",
                memoryInfo.getTotalPss() / 1024.0,
                memoryInfo.getTotalPrivateDirty() / 1024.0,
                memoryInfo.getTotalSharedDirty() / 1024.0);
        Timber.d("uploadContent memMessage " + memMessage);

        long max = Runtime.getRuntime().maxMemory();
        // getTotalPss is in kilobytes, so it is multiplied by 1024 to compare with maxMemory in
        // bytes. For example, a 268,435,456 maximum and a 102,400 kB PSS leave 156 MB.
        long currentMem = memoryInfo.getTotalPss() * 1024L;

        long memoryLeft = (max - currentMem) / 1024 / 1024;
        Timber.d("uploadContent memoryLeft " + memoryLeft);

        // The task gets the local path first and the upload address second.
        String[] params = {contentPath, uploadURL};

        UploadMediaTask.ResultCallback<String> resultCallback = new UploadMediaTask.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                uploadContentSuccess(result);
            }

            @Override
            public void onError(String errorMessage) {
                uploadContentError(errorMessage);
            }
        };

        UploadMediaTask task = new UploadMediaTask(resultCallback);
        task.execute(params);
    }

    private void uploadContentSuccess(String path) {

        Timber.d("uploadContentSuccess path: " + path);

        String redirectURL;
        String currentUrl = webView.getUrl();
        // Appends the uploaded path as filesrc, using "&" when the URL already has a query and "?"
        // when it does not. For example, a page URL ending in "?a=1" becomes "?a=1&filesrc=" plus
        // the path.
        if (currentUrl.contains("?")) {
            redirectURL = currentUrl + "&filesrc=" + path;
        } else {
            redirectURL = currentUrl + "?filesrc=" + path;
        }

        Timber.d("uploadContentSuccess redirectURL: " + redirectURL);

        // Loading through this method also refreshes scheme and host, so later uploads go to the
        // page reloaded here.
        loadWebViewWithURL(redirectURL);
    }

    public void loadWebViewWithURL(String urlString) {
        Timber.d("loadWebViewWithURL: " + urlString);

        if(urlString == null){
            return;
        }
        try {
            Uri uri = Uri.parse(urlString);
            this.scheme = uri.getScheme();
            // The encoded authority includes any port, so a URL with authority "host:8080" stores
            // all of "host:8080" in host and uploads keep that port.
            this.host = uri.getEncodedAuthority();
            String path = uri.getPath();
            String queryString = uri.getQuery();

            Timber.d("loadWebViewWithURL: scheme: " + scheme);
            Timber.d("loadWebViewWithURL: host: " + host);
            Timber.d("loadWebViewWithURL: path: " + path);
            Timber.d("loadWebViewWithURL: queryString: " + queryString);

            webView.loadUrl(urlString);
            webtrekkTrackPage(urlString);

        } catch (Exception e) {
            Timber.e("loadWebViewWithURL: exception: " + e.getLocalizedMessage());
        }
    }

    private void webtrekkTrackPage(String urlString){
        String baseUrl = "https://www.app-portal.example/aasV4/";
        String benefitsUrl = baseUrl + AppData.getAppData().countryData.getBenefitsUrl();
        String faqUrl      = baseUrl + AppData.getAppData().countryData.getFaqUrl();

        // Exact string matches against the base address plus the country's benefits and FAQ paths
        // pick the page name. Otherwise an external header sets ".external", and any other case
        // leaves the page name as it was.
        if (urlString.equals(benefitsUrl)) {
            mAnalytics.setPageName(".myaccount.benefits");
        } else if (urlString.equals(faqUrl)) {
            mAnalytics.setPageName(".myaccount.support.faq");
        } else if(getHeaderType().equals("external")) {
            mAnalytics.setPageName(".external");
        }
    }

    private void uploadContentError(String errorMessage){
        String actualMessage = errorMessage;
        // A null error message is replaced with the default upload error text.
        if(actualMessage == null){
            actualMessage = getString(R.string.WWUploadErrorText);
        }
        Timber.d("uploadContentError message: " + actualMessage);

        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.WWUploadErrorTitle))
                .setMessage(actualMessage)
                .setNegativeButton(getString(R.string.WWUploadOkButton), (dialog, which) -> {
                    Timber.d("Cancel clicked");
                    mLoadingView.setVisibility(View.GONE);
                })
                .create()
                .show();
    }


    private void saveToGallery(String result){
        // A media scanner broadcast with a file Uri for the downloaded path registers the file, so
        // it shows up in the device gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        String path = "file://" + result;
        Uri contentUri = Uri.parse(path);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);

        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.wysiwyg_title_downloadSuccessful))
                .setMessage(getString(R.string.wysiwyg_description_downloadSuccessful))
                .setPositiveButton(getString(R.string.wysiwyg_button_confirm_download), (dialog, which) -> {
                    Timber.d("Ok clicked");
                    mLoadingView.setVisibility(View.GONE);
                })
                .create()
                .show();

    }

    private void downloadContentError(String errorMessage){
        Timber.d("downloadContentError string: " + errorMessage);

        String actualMessage = errorMessage;

        // A null message from the download task is replaced with the default failure text.
        if(actualMessage == null){
            actualMessage = getString(R.string.wysiwyg_description_downloadFailed);
        }
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.wysiwyg_title_downloadFailed))
                .setMessage(actualMessage)
                .setNegativeButton(getString(R.string.wysiwyg_button_confirm_download), (dialog, which) -> {
                    Timber.d("Cancel clicked");
                    mLoadingView.setVisibility(View.GONE);
                })
                .create()
                .show();
    }

    private void shareWithInstagram(String filepath){
        // spaces in the file path are replaced with %20 before building the share Uri
        String newFilePath = filepath.replaceAll(" ", "%20");

        // The MIME type is looked up after the spaces are replaced, so it is derived from the
        // encoded path.
        String mimeType = UrlUtils.getMimeType(newFilePath);
        Timber.d("shareWithInstagram: shareWithInstagram: " + mimeType);

        try {
            Timber.d("Trying to share with Instagram");
            Intent share = new Intent(Intent.ACTION_SEND);
            // Only image and video types set the intent type; a null or any other type leaves it
            // unset.
            if(mimeType != null) {
                if (mimeType.startsWith("image")) {
                    Timber.d("It's an image");
                    share.setType("image/*");
                } else if (mimeType.startsWith("video")) {
                    Timber.d("It's a video");
                    share.setType("video/*");
                }
            }

            String path = "file://" + newFilePath;

            Uri shareUri = Uri.parse(path);
            Timber.d("shareWithInstagram: shareUri: " + shareUri);

            share.putExtra(Intent.EXTRA_STREAM, shareUri);
            // Limiting the intent to one package means startActivity throws
            // ActivityNotFoundException when that app is missing, which the catch below turns into
            // a dialog.
            share.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(share, ""));

            // The loading view is hidden only when the share activity starts; on failure the
            // dialog's button hides it instead.
            mLoadingView.setVisibility(View.GONE);

        } catch (ActivityNotFoundException ex) {
            Timber.d("Instagram not installed");

            showInstagramNotInstalledError();
        }
    }

    public void showInstagramNotInstalledError(){
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.wysiwyg_title_share_instagramNotInstalled))
                .setMessage(getString(R.string.wysiwyg_description_share_instagramNotInstalled))
                .setNegativeButton(getString(R.string.wysiwyg_button_confirm_download), (dialog, which) -> {
                    Timber.d("Cancel clicked");
                    mLoadingView.setVisibility(View.GONE);
                })
                .create()
                .show();
    }

}
