// Stand-in for the PRDownloader library (com.downloader), which no registry serves: only the
// members this app calls, downloading over HTTP for real.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each download runs on its own thread; the listeners are called on the main thread.
 */
public class PRDownloader {

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, new File(dirPath, fileName));
    }

    public static class DownloadRequestBuilder {
        private final String url;
        private final File file;

        DownloadRequestBuilder(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, file);
        }
    }

    public static class DownloadRequest {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final String url;
        private final File file;
        private OnStartOrResumeListener onStartOrResumeListener;
        private OnProgressListener onProgressListener;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStartOrResumeListener = listener;
            return this;
        }

        /** Downloads here are never paused. */
        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        /** Downloads here are never cancelled. */
        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            onProgressListener = listener;
            return this;
        }

        public int start(OnDownloadListener listener) {
            // Each call starts its own thread and nothing keeps track of it, so the returned id
            // cannot pause, resume or cancel anything here, unlike the library, whose downloads
            // are controlled by that id.
            new Thread(() -> run(listener)).start();
            return file.getAbsolutePath().hashCode();
        }

        private void run(OnDownloadListener listener) {
            if (onStartOrResumeListener != null) {
                mainHandler.post(onStartOrResumeListener::onStartOrResume);
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    Error error = new Error(code + " " + connection.getResponseMessage());
                    mainHandler.post(() -> listener.onError(error));
                    return;
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                file.getParentFile().mkdirs();
                // The file is always written from its first byte and any partial file is
                // overwritten, whereas the library can resume an interrupted download.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (onProgressListener != null) {
                            Progress progress = new Progress(done, total);
                            mainHandler.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                Error error = new Error(e.toString());
                mainHandler.post(() -> listener.onError(error));
            }
        }
    }
}
