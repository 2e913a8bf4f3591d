/*
 * Robolectric test of the exam download: the student signs in, opens the first exam's download
 * screen and starts it, then the test checks the Room rows, the files in the app's external
 * downloads folder, the completion notification, and that the row's delete button removes the
 * folder and the status row again. downloadExam is shared with ExamTest, which needs a downloaded
 * exam to sit.
 */
package com.welvafen.koreanvasa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.fragments.DownloadFragment;
import com.welvafen.koreanvasa.standin.StandInServer;
import com.welvafen.koreanvasa.utils.MyEncryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {

    /**
     * Bound as the single parameter of every query below.
     */
    private static final String EXAM = "exm-topik-1";

    /**
     * Runs the SQL on a worker thread through onDatabase and returns the first column of the first
     * row as a string, or null when no row matches; the one-element array carries the value out of
     * the lambda.
     */
    private static String query(String sql) throws InterruptedException {
        String[] answer = new String[1];
        onDatabase(database -> {
            try (Cursor cursor = database.query(sql, new Object[]{EXAM})) {
                answer[0] = cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        });
        return answer[0];
    }

    /** Downloads the public exam from the student's list and waits until it may be started. */
    static DashboardActivity downloadExam() {
        DashboardActivity dashboard = signIn("minji@student.example", "student123");
        RecyclerView list = dashboard.findViewById(R.id.examRecyclerView);
        waitFor("the exam list", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.downloadExam).performClick();
        waitFor("the download screen", () -> shown(dashboard) instanceof DownloadFragment);
        dashboard.findViewById(R.id.startDownload).performClick();
        View startExam = shown(dashboard).getView().findViewById(R.id.startExam);
        // The start button turning visible is taken as the end of the download.
        waitFor("the download", () -> startExam.getVisibility() == View.VISIBLE);
        return dashboard;
    }

    @Test
    public void downloadStoresQuestionsAndEncryptedMediaThenDeleteRemovesThem() throws Exception {
        DashboardActivity dashboard = downloadExam();
        Application app = RuntimeEnvironment.getApplication();
        // The public exam holds seven questions, all saved to Room.
        assertEquals("7", query("SELECT COUNT(*) FROM Question WHERE exam=?"));
        assertEquals("completed", query("SELECT status FROM DownloadStatus WHERE id=?"));
        assertFalse(pref().getBoolean("DOWNLOADING_EXAM"));

        File folder = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + EXAM);
        List<String> files = Arrays.asList(folder.list());
        // Fourteen media files are expected in the exam's folder.
        assertEquals(files.toString(), 14, files.size());
        byte[] served = StandInServer.media("opt-a.png");
        byte[] stored = java.nio.file.Files.readAllBytes(new File(folder, "opt-a.png").toPath());
        // The stored image differs from the served bytes, yet MyEncryption decrypts it into a
        // 64-pixel-wide bitmap and back to the exact served bytes.
        assertFalse(Arrays.equals(served, stored));
        assertEquals(64, new MyEncryption(app).decryptImage(new File(folder, "opt-a.png")).getWidth());
        assertArrayEquals(served, new MyEncryption(app).decryptFile(new File(folder, "opt-a.png")));
        // Audio is kept as served, byte for byte, unlike the image.
        assertArrayEquals(StandInServer.media("q3.wav"), java.nio.file.Files.readAllBytes(new File(folder, "q3.wav").toPath()));

        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        // The latest notification must be the completion one on the Exam channel.
        Notification done = notifications.get(notifications.size() - 1);
        assertEquals("Exam", done.getChannelId());
        assertEquals("Download Complete", shadowOf(done).getContentText());

        // Back in the list the exam is ready to start; its delete button removes the local data.
        dashboard.getOnBackPressedDispatcher().onBackPressed();
        waitFor("the ready exam", () -> dashboard.findViewById(R.id.examRecyclerView) != null
                && texts(dashboard.findViewById(R.id.examRecyclerView)).contains("Start Exam"));
        RecyclerView list = dashboard.findViewById(R.id.examRecyclerView);
        list.getChildAt(0).findViewById(R.id.deleteExam).performClick();
        // Deletion removes the folder and turns the row back to Download; the status row goes too,
        // so query returns null.
        waitFor("the deletion", () -> !folder.exists() && texts(list.getChildAt(0)).contains("Download"));
        assertEquals(null, query("SELECT status FROM DownloadStatus WHERE id=?"));
        assertTrue(texts(list.getChildAt(0)).contains("EPS-TOPIK Practice Test 1"));
    }
}
