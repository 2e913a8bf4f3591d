/*
 * Downloads a JSON-described list of files for one exam into an exam-specific folder in
 * app-specific external storage using the Fetch library, and shows progress in a notification.
 * doWork reads the inputs, posts the first notification, then downloadFiles enqueues each missing
 * file and registers a listener. A file is counted through finishOneDownload when it is skipped,
 * already present, fails to enqueue, completes or errors. When the count reaches the list size,
 * the completion notification is posted, the exam's status row is marked completed and the Fetch
 * instance is closed. doWork returns as soon as requests are enqueued, and the downloads go on in
 * Fetch's threads.
 */
package com.welvafen.koreanvasa.worker;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.database.AppDatabase;
import com.welvafen.koreanvasa.database.download_status.DownloadStatus;
import com.welvafen.koreanvasa.utils.MyEncryption;
import com.welvafen.koreanvasa.utils.model.DownloadFileUI;
import com.welvafen.koreanvasa.utils.myenum.DownloadStatusType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

public class DownloadWorker extends Worker {

    public static final String TAG = "DownloadWorker";
    private Context context;
    private List<DownloadFileUI> downloadList;
    /**
     * Number of files finished in the current run; reset in doWork, raised only in
     * finishOneDownload and compared with the list size in checkCompleted.
     */
    private int count = 0;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notification;
    private String examId;
    private String examTitle;
    /**
     * Defaults to 100 when the input has no id; progress and completion notifications share it, so
     * each replaces the previous one.
     */
    private int notificationId;
    /**
     * Static, so it can post the final state without a worker instance; setProgress(0, 0, false)
     * removes the progress bar and setOngoing(false) lets the user dismiss it.
     */
    public static void finishNotification(Context context, String examTitle, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "Exam")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(examTitle)
                .setContentText("Download Complete")
                .setProgress(0, 0, false).setOngoing(false);
        notificationManager.notify(notificationId, notification.build());
    }

    public DownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        String data = getInputData().getString("data");
        examId = getInputData().getString("examId");
        examTitle = getInputData().getString("examTitle");
        notificationId = getInputData().getInt("notificationId", 100);
        // A rerun of this worker starts counting from zero again.
        count = 0;
        Gson gson = new Gson();
        // Allows up to five downloads to run at the same time.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(5)
                .build();

        fetch = Fetch.Impl.getInstance(fetchConfiguration);

        try {
            // Gson returns null for null input, so a missing "data" key fails at size() below;
            // that exception, like malformed JSON, ends in Result.failure().
            downloadList = gson.fromJson(data, new TypeToken<List<DownloadFileUI>>() {
            }.getType());
            Log.d("GGGG", "doWork: " + downloadList.size());
            Log.d("GGGG", "doWork: " + notificationId);
            setupNotification();
            downloadFiles();
            // Success means only that every request was handed to Fetch; the listener finishes the
            // work later.
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    private Fetch fetch;

    private void downloadFiles() {
        for (int i = 0; i < downloadList.size(); i++) {
            final String file = downloadList.get(i).getUrl();
            String url = "https://app-server.example/api/" + file;
            File mediaDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + examId).getAbsolutePath());
            Log.d(TAG, i + " downloadFiles: " + file);
            // Plain concatenation, so a name containing ".." or subfolders can point outside
            // mediaDir; the check below catches that.
            File myInternalfileName = new File(
                    mediaDir.getAbsolutePath() + "/" + file);
            // Example: with mediaDir /x/Download/e1, the name "../e2/a.png" resolves to
            // /x/Download/e2/a.png, which does not start with "/x/Download/e1/", so it is skipped
            // but still counted, letting the run reach completion.
            if (!isInsideDirectory(mediaDir, myInternalfileName)) {
                Log.d(TAG, i + " downloadFiles: skipped " + file);
                finishOneDownload(file);
            } else if (myInternalfileName.exists()) {
                finishOneDownload(myInternalfileName.getPath());
            } else {
                Request request = new Request(url, myInternalfileName.getAbsolutePath());
                request.setPriority(Priority.HIGH);
                request.setNetworkType(NetworkType.ALL);
                request.setGroupId(10);
                request.addHeader("clientKey", "CLIENT_KEY_PLACEHOLDER");

                // Enqueueing is asynchronous; this loop does not wait for either callback.
                fetch.enqueue(request, updatedRequest -> {
                    //Request was successfully enqueued for download.
                }, error -> {
                    Toast.makeText(context, "Error Occured: " + error.getHttpResponse(), Toast.LENGTH_SHORT).show();
                    //An error occurred enqueuing the request. It counts as finished, like a failed
                    //download, so the run can reach completion.
                    finishOneDownload(file);
                });
            }
        }

        // One helper instance serves every completed download in this run.
        MyEncryption myEncryption = new MyEncryption(context);

        AbstractFetchListener fetchListener = new AbstractFetchListener() {

            @Override
            public void onAdded(@NonNull Download download) {

            }

            @Override
            public void onQueued(@NonNull Download download, boolean b) {

            }

            @Override
            public void onWaitingNetwork(@NonNull Download download) {
                Log.d("DownloadWorker", "onWaitingNetwork: " + download.getUrl());
            }

            @Override
            public void onCompleted(@NonNull Download download) {
                Log.d(TAG, "onCompleted: " + download.getUrl());
                Log.d(TAG, "onCompleted: " + examTitle);
                // Downloaded images are kept encrypted on disk
                if (download.getFile().endsWith(".jpg") || download.getFile().endsWith(".png") || download.getFile().endsWith(".jpeg")) {
                    try {
                        myEncryption.encryptFile(context, new File(download.getFile()));
                    } catch (GeneralSecurityException | IOException e) {
                        e.printStackTrace();
                    }
                }
                finishOneDownload(download.getUrl());
            }

            @Override
            public void onError(@NonNull Download download, @NonNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
                Log.d(TAG, "onError: " + download.getUrl());
                if (error.getThrowable() != null) {
                    error.getThrowable().printStackTrace();
                }
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                // An errored download is counted like a completed one, so the exam is still marked
                // completed when every file has either finished or failed.
                finishOneDownload(download.getUrl());
            }

            @Override
            public void onProgress(@NonNull Download download, long l, long l1) {

            }

            @Override
            public void onPaused(@NonNull Download download) {
                Toast.makeText(context, "paused", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResumed(@NonNull Download download) {

            }

            @Override
            public void onCancelled(@NonNull Download download) {
                Toast.makeText(context, "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRemoved(@NonNull Download download) {
                Log.d(TAG, "onRemoved: " + download.getUrl());
            }

            @Override
            public void onDeleted(@NonNull Download download) {
                Log.d(TAG, "onDeleted: " + download.getUrl());
                Toast.makeText(context, "delete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadBlockUpdated(@NonNull Download download, @NonNull DownloadBlock downloadBlock, int i) {

            }

            @Override
            public void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> list, int i) {

            }

        };

        fetch.addListener(fetchListener);
    }

    /**
     * Returns true only when target's canonical path lies strictly below directory; the trailing
     * separator stops "/a/b2" from matching "/a/b", and the directory itself does not count as
     * inside it.
     */
    private static boolean isInsideDirectory(File directory, File target) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside, so the file is skipped.
            return false;
        }
    }

    private void checkCompleted() {
        // Uses equality, so completion fires once, when count reaches the size exactly; with an
        // empty list nothing is ever counted and this never fires.
        if (downloadList.size() == count) {
            finishNotification(context, examTitle, notificationId);
            updateDownloadStatus();
            // This run's Fetch instance, with its threads and listener, is done with.
            fetch.close();
        }
    }

    /**
     * The fileName argument is only passed in and not used for counting, so any finished file,
     * whatever its name, advances the same counter.
     */
    private synchronized void finishOneDownload(String fileName) {
        Log.d(TAG, "finishOneDownload: " + notificationId);
        Log.d(TAG, "finishOneDownload: --------------");
        // count is incremented before the notification is updated, so the first finished file
        // shows 1 of N. The worker thread and the listener's thread both call this, so it is
        // synchronized.
        showProgressNotification(++count);
        checkCompleted();
    }

    /**
     * The database write runs on a new thread rather than the calling thread; only id and status
     * are set on the entity passed to update.
     */
    private void updateDownloadStatus() {
        new Thread(() -> {
            DownloadStatus downloadStatus = new DownloadStatus();
            downloadStatus.setStatus(DownloadStatusType.COMPLETED.getValue());
            downloadStatus.setId(examId);
            AppDatabase.getDatabase(context.getApplicationContext()).downloadStatus().update(downloadStatus);
        }).start();
    }

    /**
     * Starts with an indeterminate bar whose maximum is the list size; setOnlyAlertOnce keeps
     * later progress updates from alerting again.
     */
    private void setupNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(context, "Exam")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(examTitle)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setOnlyAlertOnce(true)
                .setProgress(downloadList.size(), 0, true);
        notificationManager.notify(notificationId, notification.build());
    }

    private void showProgressNotification(int count) {
        // Example: 3 of 8 files gives 37.5, formatted by "%2.02f" as "37.50%"; all 8 of 8 gives
        // "100.00%".
        double per = ((double) count / downloadList.size()) * 100;
        notification.setProgress(downloadList.size(), count, false).setContentText(String.format("%2.02f", per) + "%");
        notificationManager.notify(notificationId, notification.build());
    }

}
