/*
 * Binding starts the download: onBind stores the url and broadcast flag, then startDownload spawns
 * a worker thread unless one is running. The worker streams the response into the file and reports
 * back only through the main-thread handler. The downloading, failed and successPath fields change
 * only inside those handler posts and startDownload. setUpdateProgressListener reads them to
 * replay a finished success or to retry after a failure.
 */
package com.belnorex.base.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file at the url of the binding intent into update.apk on a background thread.
 * Progress, success and error reach the listener on the main thread; with isSendBroadcast the
 * progress is also broadcast as ACTION_UPDATE_PROGRESS.
 */
public class UpdateService extends Service {

    public static final String ACTION_UPDATE_PROGRESS = "com.belnorex.base.update.ACTION_UPDATE_PROGRESS";

    public static final String EXTRA_PROGRESS = "progress";

    private static final String EXTRA_URL = "url";

    private static final String EXTRA_IS_SEND_BROADCAST = "is_send_broadcast";

    private static final String FILE_NAME = "update.apk";

    private final LocalBinder binder = new LocalBinder();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UpdateProgressListener updateProgressListener;

    private String url;

    private boolean isSendBroadcast;

    /**
     * State of the latest download, only read and written on the main thread.
     */
    private boolean downloading;

    private boolean failed;

    private String successPath;

    public static class Builder {
        private final String url;

        private boolean isSendBroadcast;

        private Builder(String url) {
            this.url = url;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        public Builder setIsSendBroadcast(boolean isSendBroadcast) {
            this.isSendBroadcast = isSendBroadcast;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_IS_SEND_BROADCAST, isSendBroadcast);
            return intent;
        }
    }

    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // These fields are set before startDownload, because it copies url when it starts the
        // thread.
        url = intent.getStringExtra(EXTRA_URL);
        isSendBroadcast = intent.getBooleanExtra(EXTRA_IS_SEND_BROADCAST, false);
        startDownload();
        return binder;
    }

    /**
     * A listener set while downloading gets the calls still to come; one set after a success gets
     * success at once, and one set after a failure starts a new download.
     */
    public void setUpdateProgressListener(UpdateProgressListener listener) {
        this.updateProgressListener = listener;
        if (listener == null) {
            return;
        }
        if (successPath != null) {
            listener.success(successPath);
        } else if (failed) {
            startDownload();
        }
    }

    private void startDownload() {
        // The flag keeps one worker at a time, whether the call comes from onBind or from a retry
        // in setUpdateProgressListener.
        if (downloading) {
            return;
        }
        downloading = true;
        failed = false;
        successPath = null;
        // Copied into a local so the worker keeps the url it was started with.
        final String downloadUrl = url;
        new Thread(() -> download(downloadUrl)).start();
    }

    /**
     * Runs on the background thread.
     */
    private void download(String downloadUrl) {
        HttpURLConnection connection = null;
        try {
            // getExternalFilesDir returns null when external storage is unavailable, and the
            // internal cache dir is used instead.
            File dir = getExternalFilesDir(null);
            if (dir == null) {
                dir = getCacheDir();
            }
            File file = new File(dir, FILE_NAME);
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 is thrown into the catch below, which reports error and
            // sets failed.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            // getContentLength is -1 when the server sends no length. total is then not positive,
            // and only the final 100 is posted.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Multiplying before dividing keeps whole-percent precision: 4096 of 8192
                        // bytes gives 409600 / 8192 = 50. Only changed percents are posted, so at
                        // most 101 messages go out.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(percent);
                        }
                    }
                }
            }
            // Guarantees a final 100 when the length was unknown. With a known length the last
            // chunk has already posted 100, so it is not sent twice.
            if (lastPercent != 100) {
                postProgress(100);
            }
            final String path = file.getAbsolutePath();
            // The state changes run inside the post, on the main thread, alongside the listener
            // call.
            handler.post(() -> {
                downloading = false;
                successPath = path;
                if (updateProgressListener != null) {
                    updateProgressListener.success(path);
                }
            });
        } catch (Exception e) {
            // Failures from the connection, the status check or writing the file all land here.
            // failed lets a later setUpdateProgressListener start a retry.
            handler.post(() -> {
                downloading = false;
                failed = true;
                if (updateProgressListener != null) {
                    updateProgressListener.error();
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(final int percent) {
        // The listener is read when the message runs, not when it is queued, so a listener swapped
        // in meanwhile gets the percent.
        handler.post(() -> {
            if (updateProgressListener != null) {
                updateProgressListener.update(percent);
            }
            if (isSendBroadcast) {
                Intent intent = new Intent(ACTION_UPDATE_PROGRESS);
                intent.putExtra(EXTRA_PROGRESS, percent);
                sendBroadcast(intent);
            }
        });
    }
}
