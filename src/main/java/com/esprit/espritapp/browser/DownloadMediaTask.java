/*
 * Downloads a file from a URL into the public Pictures directory on a background thread and
 * reports the saved path through ResultCallback. execute takes two strings, the file URL and an
 * action. The file name comes from the URL's last path segment unless a Content-Disposition header
 * supplies one. The body is copied in 4096-byte chunks, with percentage progress when the length
 * is known. onPostExecute calls onSuccess only when status was set to "success" after the copy;
 * every other outcome, including a null result, goes to onError.
 */
package com.esprit.espritapp.browser;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import timber.log.Timber;

class DownloadMediaTask extends AsyncTask<String, Integer, String> {
    private final ResultCallback mResultCallback;
    /**
     * These three are fields so the finally block can close them whichever step fails.
     */
    InputStream input = null;
    OutputStream output = null;
    HttpURLConnection connection = null;
    /**
     * Stays "error" unless the file is written and the response code then reads 200.
     */
    private String status = "error";
    private String response = null;
    private String action = null;

    DownloadMediaTask(ResultCallback resultCallback) {
        this.mResultCallback = resultCallback;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // At least two arguments are needed; with fewer, the outer catch returns null.
            String fileURLString = strings[0];
            action = strings[1];

            // get the filename and extension from the fileUrl
            String filename = fileURLString.substring(fileURLString.lastIndexOf("/") + 1);
            Timber.d("filename: " + filename);

            // encode the spaces of the url
            fileURLString = fileURLString.replaceAll(" ", "%20");
            Timber.d("doInBackground: fileURLString: " + fileURLString);

            int fileLength;
            File photoFile;
            try {
                // disable keep-alive for the connection
                System.setProperty("http.keepAlive", "false");
                // init connection
                URL url = new URL(fileURLString);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // The message string is returned, but status stays "error", so it reaches onError.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                fileLength = connection.getContentLength();

                // get filename from the Content-Disposition header for file type
                String disposition = connection.getHeaderField("Content-Disposition");
                Timber.d("Content-Disposition: " + disposition);
                if (disposition != null) {
                    if (disposition.indexOf("=") != -1) {
                        // The second '='-separated piece, up to any ';', becomes the name, e.g. 'attachment;
                        // filename="a.mp4"' gives "a.mp4".
                        String[] split = disposition.split("=");
                        filename = split[1].split(";")[0].replace("\"", "");
                        Timber.d("fileName: " + filename);
                    }
                }
                // download the file
                input = connection.getInputStream();
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                photoFile = new File(picturesDir, filename);
                // Adding the separator stops a sibling folder such as "PicturesX" from passing the
                // prefix test; a name like "../a.jpg" resolves outside the directory and is
                // rejected.
                String picturesPath = picturesDir.getCanonicalPath() + File.separator;
                if (!photoFile.getCanonicalPath().startsWith(picturesPath)) {
                    throw new IOException("Invalid file name: " + filename);
                }
            } catch (MalformedURLException e) {
                Timber.d(e);
                return null;
            } catch (Exception e) {
                // Every other failure in this block ends with a null result; the message is only
                // logged.
                String exceptionMessage = e.getMessage() == null ? "SD Card failed" : e.getMessage();
                Timber.d("exception is: " + exceptionMessage);
                return null;
            }

            try {
                output = new FileOutputStream(photoFile);
                // download the file
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    // add to existing total for current file
                    total += count;
                    if (fileLength > 0) {
                        // publishing the progress....
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }
                Timber.d("onLoadingComplete: file saved");

                // Spaces in the saved path are encoded like the URL, e.g. ".../a b.jpg" becomes
                // ".../a%20b.jpg".
                this.response = photoFile.getPath().replaceAll(" ", "%20");
            } catch (Exception e) {
                return null;
            }

            try {
                // The response code is read again after the copy, and only a 200 here marks the
                // download as a success.
                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    status = "success";
                    // success
                }
                Timber.d("uploadFile: HTTP Response is : "
                        + connection.getResponseMessage() + ": " + responseCode);
                // Close connection
                connection.disconnect();

            } catch (MalformedURLException e) {
                Timber.d(e);
                return null;
            } catch (Exception e) {
                String exceptionMessage = e.getMessage() == null ? "SD Card failed" : e.getMessage();
                Timber.d("exception is: " + exceptionMessage);
                return null;
            }

            return this.response;
        } catch (Exception e) {
            return null;
        } finally {
            // make sure the streams are closed
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        Timber.d("onProgressUpdate: " + progress[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        Timber.d("onPostExecute: " + result);
        // The callback is chosen by status, not by result, so a non-null path can still go to
        // onError.
        if(this.status.equals("success")) {
            this.mResultCallback.onSuccess(result);
        } else {
            this.mResultCallback.onError(result);
        }
    }

    /**
     * The task holds this type raw, so onSuccess receives the saved path as a String.
     */
    interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(String message);
    }

}
