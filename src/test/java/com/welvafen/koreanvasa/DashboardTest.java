/*
 * Robolectric tests of the dashboard, mostly reached by signing in through the login form and
 * waiting on the main looper for server replies. They check that the bottom bar follows the role
 * stored in preferences, that each account's exam list holds only the exams it may see, that
 * starting an exam passes a confirmation, that used-up attempts disable a downloaded exam's start,
 * and that logout clears the sign-in data.
 */
package com.welvafen.koreanvasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvafen.koreanvasa.database.download_status.DownloadStatus;
import com.welvafen.koreanvasa.fragments.ExamConfirmFragment;
import com.welvafen.koreanvasa.fragments.ExamFragment;
import com.welvafen.koreanvasa.fragments.ProfileFragment;
import com.welvafen.koreanvasa.standin.StandInServer;
import com.welvafen.koreanvasa.utils.myenum.DownloadStatusType;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {

    /**
     * The role is stored before the activity is built, so the menu made at setup reads it; no
     * sign-in takes place.
     */
    private static List<String> bottomItems(int role) {
        pref().setInt("USER_ROLE", role);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Menu menu = ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavView)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void bottomNavigationHoldsTheItemsOfTheStoredRole() {
        // Role 0 yields three items with Results, role 1 three with Users, and role 2 five, the
        // only one with Institutes and Reports.
        assertEquals(Arrays.asList("Home", "Results", "Profile"), bottomItems(0));
        assertEquals(Arrays.asList("Home", "Users", "Profile"), bottomItems(1));
        assertEquals(Arrays.asList("Home", "Institutes", "Users", "Reports", "Profile"), bottomItems(2));
    }

    private static RecyclerView examList(DashboardActivity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.examRecyclerView);
        // The list fills from a network reply, so the test waits for it to show a row.
        waitFor("the exam list", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void studentSeesThePublishedExamsOpenToThem() {
        DashboardActivity dashboard = signIn("minji@student.example", "student123");
        assertEquals(Arrays.asList("Minji Park", "Student"), texts(dashboard.findViewById(R.id.toolbar)).subList(0, 2));
        List<String> texts = texts(examList(dashboard));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("EPS-TOPIK Practice Test 1", "Han Academy Mock Test")));
        // A draft exam must stay out of the student's list even though the admin's list shows it.
        assertFalse(texts.contains("Reading Drill (draft)"));
        // Every test begins with emptied Room tables, so no exam counts as downloaded and rows
        // offer Download.
        assertTrue(texts.contains("Download"));
    }

    @Test
    public void otherStudentDoesNotSeeAnotherInstitutesPrivateExam() {
        List<String> texts = texts(examList(signIn("joon@student.example", "student123")));
        assertTrue(texts.contains("EPS-TOPIK Practice Test 1"));
        assertFalse(texts.contains("Han Academy Mock Test"));
    }

    @Test
    public void adminSeesEveryExamWithItsViewButton() {
        List<String> texts = texts(examList(signIn("admin@exam-portal.example", "admin1234")));
        assertTrue(texts.containsAll(Arrays.asList("EPS-TOPIK Practice Test 1", "Han Academy Mock Test", "Reading Drill (draft)", "View")));
        assertTrue(texts.contains("Not Available"));
    }

    @Test
    public void startExamConfirmsTheStudentAndOpensTheExam() {
        DashboardActivity dashboard = signIn("minji@student.example", "student123");
        // Row 0 is the public practice test, as the confirmation's title shows; its start button
        // works here with nothing downloaded.
        examList(dashboard).getChildAt(0).findViewById(R.id.startExam).performClick();
        waitFor("the confirmation", () -> shown(dashboard) instanceof ExamConfirmFragment);
        List<String> texts = texts(shown(dashboard).getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("EPS-TOPIK Practice Test 1", "Minji Park", "KV-0001")));
        dashboard.findViewById(R.id.goto_exam).performClick();
        waitFor("the exam", () -> shown(dashboard) instanceof ExamFragment);
    }

    @Test
    public void usedUpAttemptsKeepADownloadedExamFromStarting() throws Exception {
        // Minji has sat the Han Academy mock test three times, all that her institute's access gives.
        for (int i = 0; i < 3; i++) {
            // Attempts go into the server's data before sign-in, so the exam list fetched
            // afterwards counts them.
            StandInServer.data().getJSONArray("attempts").put(new JSONObject().put("exam", "exm-han-mock").put("user", "usr-minji"));
        }
        // Marks both exams as downloaded straight in Room, on its own thread, so rows show Start
        // Exam without a real download.
        onDatabase(database -> {
            for (String exam : Arrays.asList("exm-topik-1", "exm-han-mock")) {
                DownloadStatus status = new DownloadStatus();
                status.setId(exam);
                status.setStatus(DownloadStatusType.COMPLETED.getValue());
                database.downloadStatus().insert(status);
            }
        });
        RecyclerView list = examList(signIn("minji@student.example", "student123"));
        // Waits until exactly two rows read Start Exam, so each row reflects its stored status
        // before the checks below.
        waitFor("both downloaded exams", () -> texts(list).stream().filter("Start Exam"::equals).count() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The start button must be enabled exactly in the practice test's row and disabled in
            // the mock test's row, whose attempts are used up.
            assertEquals(texts(row).toString(), texts(row).contains("EPS-TOPIK Practice Test 1"), row.findViewById(R.id.startExam).isEnabled());
        }
    }

    @Test
    public void profileShowsTheUserAndLogsOut() {
        DashboardActivity dashboard = signIn("admin@exam-portal.example", "admin1234");
        // The bottom bar's item view carries the profile destination's id, so clicking it
        // navigates there.
        dashboard.findViewById(R.id.profileFragment).performClick();
        waitFor("the profile", () -> shown(dashboard) instanceof ProfileFragment);
        assertTrue(texts(shown(dashboard).getView()).containsAll(Arrays.asList("Admin Kim", "Admin", "Version 1.0.1")));
        dashboard.findViewById(R.id.logout).performClick();
        follow(dashboard, LoginActivity.class);
        // Logout must leave the flag and token unset, which Pref reads back as its defaults.
        assertFalse(pref().getBoolean("LOGIN_STATUS"));
        assertEquals("", pref().getString("API_TOKEN"));
    }
}
