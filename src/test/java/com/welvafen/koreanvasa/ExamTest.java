/*
 * Robolectric tests of sitting an exam downloaded through DownloadTest: startExam passes the
 * confirmation and waits for the grids, open and answer move between the grid and single-question
 * mode, and stored counts the server's rows. They check the report and attempt posted at the
 * start, the score screen, the answer review, the result list, the solved and unsolved filters,
 * that a cleared view model does not end the exam, and that listening audio plays once.
 */
package com.welvafen.koreanvasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.fragments.ExamConfirmFragment;
import com.welvafen.koreanvasa.fragments.ExamFragment;
import com.welvafen.koreanvasa.fragments.ResultFragment;
import com.welvafen.koreanvasa.fragments.ResultListFragment;
import com.welvafen.koreanvasa.fragments.ViewAnswerFragment;
import com.welvafen.koreanvasa.standin.StandInServer;
import com.welvafen.koreanvasa.viewmodel.ExamViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamTest extends AppTest {

    /**
     * Set by startExam, which every test calls first.
     */
    private DashboardActivity dashboard;

    /** Downloads the public exam and starts it through the confirmation. */
    private View startExam() {
        dashboard = DownloadTest.downloadExam();
        dashboard.findViewById(R.id.startExam).performClick();
        waitFor("the confirmation", () -> shown(dashboard) instanceof ExamConfirmFragment);
        dashboard.findViewById(R.id.goto_exam).performClick();
        waitFor("the exam", () -> shown(dashboard) instanceof ExamFragment);
        View exam = shown(dashboard).getView();
        RecyclerView listening = exam.findViewById(R.id.listeningQuestions);
        // Questions 1 to 3 sit in the reading grid and 4 to 7 in the listening grid, so four
        // listening cells mean the exam has loaded.
        waitFor("the questions", () -> listening.getChildCount() == 4);
        return exam;
    }

    /** Opens question number n (1 to 7) from the grids, in single mode. */
    private static void open(View exam, int n) {
        // Maps n to its grid and row: n = 2 is reading row 1, n = 5 is listening row 1.
        RecyclerView grid = exam.findViewById(n <= 3 ? R.id.readingQuestions : R.id.listeningQuestions);
        grid.getChildAt(n <= 3 ? n - 1 : n - 4).findViewById(R.id.question_number).performClick();
        // Waits until single mode shows a heading starting with n and a period, e.g. "5." for
        // question five.
        waitFor("question " + n, () -> exam.findViewById(R.id.singleMode).getVisibility() == View.VISIBLE
                && ((TextView) exam.findViewById(R.id.question_heading)).getText().toString().startsWith(n + "."));
    }

    private static void answer(View exam, int n, int option) {
        open(exam, n);
        // Options 1 to 4 map to index option - 1 of the ids; going back to the grid then waits for
        // the all-questions view.
        exam.findViewById(new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}[option - 1]).performClick();
        exam.findViewById(R.id.goToAll).performClick();
        waitFor("the grid", () -> exam.findViewById(R.id.viewAll).getVisibility() == View.VISIBLE);
    }

    /**
     * Counts rows of the server's table for the user on the practice exam, read straight from the
     * server's data.
     */
    private static long stored(String table, String user) throws Exception {
        JSONArray rows = StandInServer.data().getJSONArray(table);
        long count = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            count += row.getString("user").equals(user) && row.getString("exam").equals("exm-topik-1") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void examSatToTheEndGivesTheScoreBandAnswersAndResult() throws Exception {
        View exam = startExam();
        assertTrue(((TextView) exam.findViewById(R.id.time_remaining)).getText().toString().startsWith("Time Remaining: "));
        // Starting the exam alone must post one report and one attempt, before any answer.
        waitFor("the report and the attempt", () -> {
            try {
                return stored("reports", "usr-minji") == 1 && stored("attempts", "usr-minji") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        answer(exam, 1, 1);
        answer(exam, 2, 3);
        answer(exam, 3, 1);
        answer(exam, 4, 2);

        exam.findViewById(R.id.finish_exam).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_button).performClick();
        waitFor("the result", () -> shown(dashboard) instanceof ResultFragment);
        View result = shown(dashboard).getView();
        waitFor("the score", () -> result.findViewById(R.id.scoreLayout).getVisibility() == View.VISIBLE);
        // Seven questions, four attempted, three right, so one of the four answers is wrong.
        assertEquals("7", ((TextView) result.findViewById(R.id.totalTextView)).getText().toString());
        assertEquals("4", ((TextView) result.findViewById(R.id.attemptTextView)).getText().toString());
        assertEquals("3", ((TextView) result.findViewById(R.id.scoreTextView)).getText().toString());
        assertEquals("You have to work hard, You can do better than this!", ((TextView) result.findViewById(R.id.message)).getText().toString());
        waitFor("the stored result", () -> {
            try {
                // The finished exam must store exactly one result on the server.
                return stored("results", "usr-minji") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        result.findViewById(R.id.viewResult).performClick();
        waitFor("the answers", () -> shown(dashboard) instanceof ViewAnswerFragment);
        View answers = shown(dashboard).getView();
        waitFor("the answer rows", () -> ((RecyclerView) answers.findViewById(R.id.readingQuestions)).getChildCount() == 3);
        // Unsolved is 7 - 4 = 3, matching the score screen.
        assertTrue(texts(answers).containsAll(Arrays.asList("Score: 3", "Attempted: 4", "Unsolved: 3")));
        ((RecyclerView) answers.findViewById(R.id.readingQuestions)).getChildAt(1).performClick();
        // Tapping reading row 1 above opened question 2 in single mode; next then moves to
        // question 3.
        waitFor("the single answer", () -> answers.findViewById(R.id.singleMode).getVisibility() == View.VISIBLE);
        answers.findViewById(R.id.nextButton).performClick();
        waitFor("the next answer", () -> ((TextView) answers.findViewById(R.id.question_heading)).getText().toString().startsWith("3."));
        // A text answer cannot be changed; listening options (question 5) take taps to play.
        assertFalse(answers.findViewById(R.id.option1).isEnabled());
        // Two more taps go from 3 past 4 to question 5.
        answers.findViewById(R.id.nextButton).performClick();
        answers.findViewById(R.id.nextButton).performClick();
        waitFor("the listening answer", () -> ((TextView) answers.findViewById(R.id.question_heading)).getText().toString().startsWith("5."));
        assertTrue(answers.findViewById(R.id.option1).isEnabled());

        dashboard.getOnBackPressedDispatcher().onBackPressed();
        waitFor("the result again", () -> shown(dashboard) instanceof ResultFragment);
        // Home returns to the dashboard with its bottom bar, from which the results tab opens.
        shown(dashboard).getView().findViewById(R.id.home).performClick();
        waitFor("the bottom bar", () -> dashboard.findViewById(R.id.bottomNavView).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.resultListFragment).performClick();
        waitFor("the results", () -> shown(dashboard) instanceof ResultListFragment);
        RecyclerView results = dashboard.findViewById(R.id.resultRecyclerView);
        // Two rows are expected, and the practice exam's title with the score 3 must be among the
        // texts.
        waitFor("the result rows", () -> results.getChildCount() == 2);
        List<String> texts = texts(shown(dashboard).getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("EPS-TOPIK Practice Test 1", "3")));
    }

    @Test
    public void filtersShowSolvedOrUnsolvedQuestions() {
        View exam = startExam();
        answer(exam, 2, 1);
        // Answering only question 2 gives one solved and 7 - 1 = 6 unsolved.
        assertEquals("Solved: 1", ((TextView) exam.findViewById(R.id.solved_text)).getText().toString());
        assertEquals("Unsolved: 6", ((TextView) exam.findViewById(R.id.unsolved_text)).getText().toString());
        exam.findViewById(R.id.solved).performClick();
        RecyclerView reading = exam.findViewById(R.id.readingQuestions);
        // Filtered-out cells stay in place with a blank number, so solved shows only the middle
        // cell.
        waitFor("the solved filter", () -> texts(reading).equals(Arrays.asList(" ", "2", " ")));
        exam.findViewById(R.id.unsolved).performClick();
        // Unsolved is the inverse, 1 and 3 shown with 2 blank; total questions restores all three.
        waitFor("the unsolved filter", () -> texts(reading).equals(Arrays.asList("1", " ", "3")));
        exam.findViewById(R.id.total_question).performClick();
        waitFor("all questions", () -> texts(reading).equals(Arrays.asList("1", "2", "3")));
    }

    @Test
    public void leftExamDoesNotFinishByItself() {
        startExam();
        // The view model is fetched before the store is cleared so the test still holds it
        // afterwards.
        ExamViewModel exam = new ViewModelProvider(dashboard).get(ExamViewModel.class);
        // The activity goes, and with it the exam's view model; its time then runs out.
        dashboard.getViewModelStore().clear();
        // Advances the main looper's clock by 3002 seconds so any delayed work posted there runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3002));
        // Its ended flag must stay false after the clock runs on.
        assertFalse(exam.getExamEnded().getValue());
    }

    @Test
    public void listeningAudioPlaysOnlyOnce() {
        View exam = startExam();
        open(exam, 4);
        View play = exam.findViewById(R.id.listeningImage);
        play.performClick();
        // The next button turns enabled when the audio has ended, so the test waits on it.
        waitFor("the end of the audio", () -> exam.findViewById(R.id.nextButton).isEnabled());
        play.performClick();
        // A second tap must bring the Already Played toast.
        assertEquals("Already Played", ShadowToast.getTextOfLatestToast());
    }
}
