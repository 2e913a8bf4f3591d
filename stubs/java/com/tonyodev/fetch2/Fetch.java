// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves: only
// the members this app calls, downloading over HTTP for real.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads on up to the configured number of worker threads and tells the listeners on the main
 * thread. A file already queued or downloading is not fetched twice.
 */
public interface Fetch {

    void enqueue(Request request, Func<Request> func, Func<Error> func2);

    void addListener(FetchListener listener);

    void close();

    final class Impl implements Fetch {
        private final ExecutorService executor;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
        private final Set<String> active = new HashSet<>();
        private volatile boolean closed;

        private Impl(FetchConfiguration configuration) {
            executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Impl(configuration);
        }

        @Override
        public void enqueue(Request request, Func<Request> func, Func<Error> func2) {
            // A closed instance reports through func2 here, while the library throws when a closed
            // Fetch is used.
            if (closed) {
                func2.call(new Error("Fetch is closed", null));
                return;
            }
            func.call(request);
            synchronized (active) {
                if (!active.add(request.file)) {
                    return;
                }
            }
            executor.execute(() -> download(request));
        }

        private void download(Request request) {
            Download download = new Download(request);
            Error error = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    error = new Error(code + " " + connection.getResponseMessage(), null);
                } else {
                    File file = new File(request.file);
                    file.getParentFile().mkdirs();
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    // Each file is fetched whole in one stream from the start, with none of the
                    // library's resuming or parallel blocks.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                        }
                    }
                    if (total >= 0 && done != total) {
                        error = new Error("incomplete: " + done + " of " + total + " bytes", null);
                    }
                }
            } catch (IOException e) {
                error = new Error(null, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                synchronized (active) {
                    active.remove(request.file);
                }
            }
            Error result = error;
            mainHandler.post(() -> {
                if (closed) {
                    return;
                }
                // Only onCompleted or onError is ever called; the library also reports added,
                // queued, started, progress and other events, which these listeners never receive
                // here.
                for (FetchListener listener : new ArrayList<>(listeners)) {
                    if (result == null) {
                        listener.onCompleted(download);
                    } else {
                        listener.onError(download, result, result.getThrowable());
                    }
                }
            });
        }

        @Override
        public void addListener(FetchListener listener) {
            listeners.add(listener);
        }

        @Override
        public void close() {
            closed = true;
            executor.shutdown();
        }
    }
}
