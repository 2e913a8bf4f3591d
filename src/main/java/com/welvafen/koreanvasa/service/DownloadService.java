/*
 * Downloads an exam's files into a folder named after examId under the app's external downloads
 * directory using the Fetch library, with one progress notification for the whole batch. start
 * creates the Fetch instance, posts the notification, enqueues each missing file and registers a
 * listener. Files that are skipped, fail to enqueue, complete or error all pass through
 * finishOneDownload, which advances a shared counter and the progress bar. When the counter equals
 * the list size, the notification changes to "Download Complete", the exam's download status is
 * saved as completed, the DOWNLOADING_EXAM preference is cleared and Fetch is closed. Completed
 * image files are encrypted in place with MyEncryption.
 */
package com.welvafen.koreanvasa.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.database.AppDatabase;
import com.welvafen.koreanvasa.database.download_status.DownloadStatus;
import com.welvafen.koreanvasa.utils.MyEncryption;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.model.DownloadFileUI;
import com.welvafen.koreanvasa.utils.myenum.DownloadStatusType;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

public class DownloadService {
    public static final String TAG = "DownloadService";
    /**
     * Every notify call uses this id, so each update replaces the previous notification instead of
     * adding a new one.
     */
    private final int notificationId;
    private final List<DownloadFileUI> downloadList;
    private Context context;
    private NotificationCompat.Builder notification;
    /**
     * Assigned only in start. The download, listener and completion code all depend on it, so
     * start must run first.
     */
    private Fetch fetch;
    /**
     * Number of list entries finished so far. checkCompleted compares it with downloadList.size().
     */
    private int count = 0;
    private String examId;
    private NotificationManager notificationManager;
    private String examTitle;

    public DownloadService(Context context, String exam_title, String examId,
                           int notificationId, List<DownloadFileUI> downloadList) {
        this.context = context;
        this.examTitle = exam_title;
        this.examId = examId;
        this.notificationId = notificationId;
        this.downloadList = downloadList;
    }

    /**
     * Static so it can be called without a DownloadService. Using the same notificationId replaces
     * the progress notification. setProgress(0, 0, false) removes the bar, and setOngoing(false)
     * lets the user dismiss it. On Android 8.0 and later the "Exam" channel must already exist for
     * the notification to appear.
     */
    public static void finishNotification(Context context, String exam_title, int notificationId) {
        NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context, "Exam")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(exam_title)
                .setContentText("Download Complete")
                .setProgress(0, 0, false)
                .setOngoing(false).build();

        notificationManager1.notify(notificationId, notification);
    }

    public void start() {
        // At most five files download at the same time.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(5)
                .build();
        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        // The notification must be set up before downloadFiles runs. Files that already exist or
        // are rejected call finishOneDownload synchronously, and that method uses notification and
        // notificationManager.
        setupNotification();
        downloadFiles();
    }

    private void setupNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(context, "Exam")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(this.examTitle)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setOnlyAlertOnce(true)
                .setProgress(downloadList.size(), 0, true);
        notificationManager.notify(notificationId, notification.build());
    }

    private void downloadFiles() {
        for (int i = 0; i < downloadList.size(); i++) {
            String url = downloadList.get(i).getUrl();
            String shareUrl = "https://exam-files.example/api/" + url;
            final File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + examId).getAbsolutePath());
            Log.d(TAG, i + " downloadFiles: " + url);
            // The list entry's url is appended directly, so it can contain subfolders. It is also
            // the source of the "../" paths that the next check rejects.
            final File file = new File(dir.getAbsolutePath() + "/" + url);
            // A path that resolves outside the exam folder is never requested. It is still counted
            // as finished, so the counter can reach the total and the batch can complete.
            if (!isInsideDirectory(dir, file)) {
                Log.d(TAG, i + " downloadFiles: invalid file path " + url);
                finishOneDownload(shareUrl);
            } else if (file.exists()) {
                finishOneDownload(shareUrl);
            } else {
                final Request request = new Request(shareUrl, file.getAbsolutePath());
                request.setPriority(Priority.HIGH);
                request.setNetworkType(NetworkType.ALL);
                request.setGroupId(10);
                request.addHeader("clientKey", "YOUR_CLIENT_KEY");

                fetch.enqueue(request, updatedRequest -> {
                    // Request was successfully enqueued for download.
                }, error -> {
                    Toast.makeText(context, "Error Occured: " + error.getHttpResponse(), Toast.LENGTH_SHORT).show();
                    // Request failed to enqueue. It is counted like a failed download, so the
                    // exam can still complete.
                    finishOneDownload(shareUrl);
                });
            }
        }
        // One encryptor is shared by every completion in this batch.
        MyEncryption myEncryption = new MyEncryption(context);
        FetchListener fetchListener = new AbstractFetchListener() {
            @Override
            public void onAdded(@NotNull Download download) {
            }

            @Override
            public void onQueued(@NotNull Download download, boolean b) {
            }

            @Override
            public void onWaitingNetwork(@NotNull Download download) {
                Log.d(TAG, "onWaitingNetwork: " + download.getUrl());
            }

            @Override
            public void onCompleted(@NotNull Download download) {
                Log.d(TAG, "onCompleted: " + download.getUrl());
                Log.d(TAG, "onCompleted: " + examTitle);
                // Downloaded images are encrypted in place
                if (download.getFile().toLowerCase().endsWith(".jpg") ||
                        download.getFile().toLowerCase().endsWith(".png") ||
                        download.getFile().toLowerCase().endsWith(".jpeg")
                ) {
                    try {
                        // An encryption failure is only printed. The file still counts as finished
                        // on the next line.
                        myEncryption.encryptFile(context, new File(download.getFile()));
                    } catch (GeneralSecurityException | IOException e) {
                        e.printStackTrace();
                    }
                }
                // download.getUrl() is the full request URL. finishOneDownload matches it against
                // the prefix plus each list entry.
                finishOneDownload(download.getUrl());
            }

            @Override
            public void onProgress(@NotNull Download download, long l, long l1) {
            }

            @Override
            public void onPaused(@NotNull Download download) {
                // Pause, cancel and delete only show a toast. They do not advance the counter, so
                // a cancelled file keeps the batch from completing.
                Toast.makeText(context, "paused", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResumed(@NotNull Download download) {
            }

            @Override
            public void onCancelled(@NotNull Download download) {
                Toast.makeText(context, "cancel", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onRemoved(@NotNull Download download) {
                Log.d(TAG, "onRemoved: " + download.getUrl());

            }

            @Override
            public void onDeleted(@NotNull Download download) {
                Log.d(TAG, "onDeleted: " + download.getUrl());
                Toast.makeText(context, "delete", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(@NotNull Download download, @NotNull Error error, @Nullable Throwable throwable) {
                Log.d(TAG, "onError: " + download.getUrl());
                if (error.getThrowable() != null) {
                    error.getThrowable().printStackTrace();
                }
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                // An errored file counts toward the total so the batch can still finish, with that
                // file left undownloaded.
                finishOneDownload(download.getUrl());
            }

            @Override
            public void onDownloadBlockUpdated(@NotNull Download download, @NotNull DownloadBlock downloadBlock, int i) {

            }

            @Override
            public void onStarted(@NotNull Download download, @NotNull List<? extends DownloadBlock> list, int i) {
            }
        };
        fetch.addListener(fetchListener);
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // Appending the separator stops a sibling folder from matching. For example, with dir
            // /d/42, the file /d/420/a.jpg starts with "/d/42" but not with "/d/42/", so it is
            // rejected. An IOException is treated as outside the folder.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rebuilds the full URL for each list entry and compares it with the given url. A url matching
     * several entries advances the counter once for each match. For example, with 4 entries and
     * one match, count becomes 1 and the notification shows 25.00%.
     */
    private void finishOneDownload(String url) {
        Log.d(TAG, "finishOneDownload: " + notificationId);
        Log.d(TAG, "finishOneDownload: --------------");
        for (DownloadFileUI downloadFileUI : downloadList) {
            String downloadString = "https://exam-files.example/api/" + downloadFileUI.getUrl();
            if (downloadString.contentEquals(url)) {
                count++;
                showProgressNotification(count);
                checkCompleted();
            }
        }
    }

    private void checkCompleted() {
        // Fires at the moment the counter equals the list size. Until then the batch stays in
        // progress and Fetch stays open.
        if (downloadList.size() == count) {
            finishNotification(context, examTitle, notificationId);
            updateDownloadStatus();
            Pref.getInstance(context).setBoolean("DOWNLOADING_EXAM", false);
            fetch.close();
        }
    }

    private void updateDownloadStatus() {
        // Runs on a new thread so the database write does not block the calling thread. It passes
        // the DAO's update a DownloadStatus that holds only the exam id and the COMPLETED value.
        new Thread(() -> {
            DownloadStatus downloadstatus = new DownloadStatus();
            downloadstatus.setStatus(DownloadStatusType.COMPLETED.getValue());
            downloadstatus.setId(examId);
            AppDatabase.getDatabase(context.getApplicationContext()).downloadStatus().update(downloadstatus);
        }).start();
    }

    private void showProgressNotification(int count) {
        // Percent of finished files. For example, 3 of 8 gives 37.5, which "%2.02f" formats as
        // "37.50", so the text reads "37.50%".
        double percent = (((double) count) / downloadList.size()) * 100;
        notification.setProgress(downloadList.size(), count, false).setContentText(String.format("%2.02f", percent) + "%");
        notificationManager.notify(notificationId, notification.build());
    }
}
