/*
 * Robolectric tests of an exam seen by the admin: viewExam signs in, opens a row of the three-exam
 * list and waits for its questions, and menuDialog opens an options-menu dialog and returns its
 * texts. The tests check the questions, which institutes may access a private exam, the public
 * exam's access message, and the result list.
 */
package com.welvafen.koreanvasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.fragments.ViewExamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamAdminTest extends AppTest {

    /**
     * Set by viewExam; menuDialog clicks the menu of this activity, so viewExam must run first.
     */
    private DashboardActivity dashboard;

    /** Opens the exam in the given row of the admin's list and waits for its questions. */
    private RecyclerView viewExam(int row, int questions) {
        dashboard = signIn("admin@exam-portal.example", "admin1234");
        RecyclerView exams = dashboard.findViewById(R.id.examRecyclerView);
        waitFor("the exam list", () -> exams.getChildCount() == 3);
        exams.getChildAt(row).findViewById(R.id.viewButton).performClick();
        waitFor("the exam's screen", () -> shown(dashboard) instanceof ViewExamFragment);
        RecyclerView list = shown(dashboard).getView().findViewById(R.id.recyclerview);
        // Waiting on the adapter's count as well as the child count makes sure the whole question
        // list has arrived.
        waitFor("the questions", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0
                && list.getAdapter().getItemCount() == questions);
        return list;
    }

    private List<String> menuDialog(int item) {
        shadowOf(dashboard).clickMenuItem(item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        // Ends when rows arrive or when the list is not shown, so a dialog that hides its list
        // does not wait out the timeout.
        waitFor("the dialog's rows", () -> rows.getVisibility() != View.VISIBLE || rows.getChildCount() > 0);
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void privateExamShowsItsQuestionsAndTheInstitutesWithAccess() {
        // Row 1 is the private exam with two questions.
        List<String> questions = texts(viewExam(1, 2));
        assertTrue(questions.toString(), questions.containsAll(Arrays.asList("1. Choose the opposite of 크다.", "2. Choose the correct particle.")));
        List<String> access = menuDialog(R.id.exam_access);
        assertTrue(access.toString(), access.containsAll(Arrays.asList("Exam Access", "Han Academy", "han@academy.example")));
        assertTrue(!access.contains("Seoul Language Center"));
    }

    @Test
    public void publicExamSaysEveryoneMayAccessIt() {
        // Row 0 is the public exam with seven questions.
        viewExam(0, 7);
        List<String> access = menuDialog(R.id.exam_access);
        assertTrue(access.contains("Everyone can see this exam because this is public exam."));
    }

    @Test
    public void resultsListTheStudentsScoresAndDates() {
        viewExam(0, 7);
        List<String> results = menuDialog(R.id.view_results);
        assertTrue(results.toString(), results.containsAll(Arrays.asList("joon@student.example", "5", "2026-11-20")));
        // Exactly one result is listed for this exam.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildCount());
    }
}
