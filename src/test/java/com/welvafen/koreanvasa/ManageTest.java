/*
 * Drives the dashboard's management lists through their dialogs. Each test signs in with the
 * inherited signIn and opens a list with open, which taps the navigation item and waits for the
 * expected row count. It then fills TextInputLayout fields in dialogs fetched with
 * ShadowDialog.getLatestDialog and presses their buttons. Results are checked by waiting on the
 * row texts of the same RecyclerView, since rows change only some time after the click. The admin
 * tests expect two institutes and two students in the starting lists.
 */
package com.welvafen.koreanvasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManageTest extends AppTest {

    /**
     * Taps the dashboard item, then waits until the list view exists and both its laid-out
     * children and its adapter count equal rows. Checking both means the data has arrived and been
     * bound, so callers can read row texts at once. A rows value the data never reaches leaves the
     * wait unmet.
     */
    private static RecyclerView open(DashboardActivity dashboard, int item, int list, int rows) {
        dashboard.findViewById(item).performClick();
        waitFor("the list", () -> dashboard.findViewById(list) != null && ((RecyclerView) dashboard.findViewById(list)).getChildCount() == rows
                && ((RecyclerView) dashboard.findViewById(list)).getAdapter().getItemCount() == rows);
        return dashboard.findViewById(list);
    }

    /**
     * Returns the first laid-out row whose texts include the given text. Only children currently
     * attached are searched. When none matches, the AssertionError lists every text the list
     * shows, e.g. "X not in [Han Academy, ...]".
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static void fill(Dialog dialog, int field, String text) {
        ((TextInputLayout) dialog.findViewById(field)).getEditText().setText(text);
    }

    /**
     * Gives "" for a field with no error, so one assertEquals over a list of errors can mix empty
     * and set fields.
     */
    private static String error(Dialog dialog, int field) {
        CharSequence error = ((TextInputLayout) dialog.findViewById(field)).getError();
        return error == null ? "" : error.toString();
    }

    /**
     * Clicks the row's delete button, then presses OK on the dialog shown last. The lookup must
     * follow the click, since getLatestDialog returns whichever dialog was shown most recently.
     */
    private static void confirmDelete(RecyclerView list, String text) {
        row(list, text).findViewById(R.id.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void adminAddsEditsAndDeletesAnInstitute() {
        DashboardActivity dashboard = signIn("admin@exam-portal.example", "admin1234");
        RecyclerView list = open(dashboard, R.id.instituteListFragment, R.id.instituteRecyclerView, 2);
        assertTrue(texts(list).containsAll(Arrays.asList("Han Academy", "Can Add Exams", "Seoul Language Center", "Cannot Add Exams")));

        dashboard.findViewById(R.id.add_institute).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        fill(add, R.id.institute_name, "Busan Korean School");
        fill(add, R.id.email, "office@busan-ks.example");
        fill(add, R.id.phone, "051-555-0303");
        fill(add, R.id.password, "busan1234");
        // The confirmation differs from the password, so the first press must leave the dialog
        // open with a mismatch error. Fixing the field and pressing again closes it.
        fill(add, R.id.confirm_password, "busan4321");
        add.findViewById(R.id.add_user).performClick();
        assertEquals("Password doesn't match!", error(add, R.id.confirm_password));
        assertTrue(add.isShowing());
        fill(add, R.id.confirm_password, "busan1234");
        add.findViewById(R.id.add_user).performClick();
        assertFalse(add.isShowing());
        // The list view returned by open is reused here; it gains a third row only after the add
        // has gone through.
        waitFor("the new institute", () -> list.getChildCount() == 3 && texts(list).contains("Busan Korean School"));

        row(list, "Busan Korean School").findViewById(R.id.editButton).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog opens holding the row's stored values, here the email typed when adding.
        assertEquals("office@busan-ks.example", ((TextInputLayout) edit.findViewById(R.id.email)).getEditText().getText().toString());
        fill(edit, R.id.institute_name, "Busan Language School");
        edit.findViewById(R.id.add_user).performClick();
        waitFor("the edited institute", () -> texts(list).contains("Busan Language School"));

        confirmDelete(list, "Busan Language School");
        waitFor("the deletion", () -> list.getChildCount() == 2 && !texts(list).contains("Busan Language School"));
    }

    @Test
    public void adminAddsAndEditsAUserWhoThenSignsIn() {
        DashboardActivity dashboard = signIn("admin@exam-portal.example", "admin1234");
        RecyclerView list = open(dashboard, R.id.userListFragment, R.id.userRecyclerView, 2);
        assertTrue(texts(list).containsAll(Arrays.asList("Minji Park", "Joon Lee")));
        // The loading bar is hidden once the list has loaded.
        assertEquals(View.GONE, dashboard.findViewById(R.id.loadingBar).getVisibility());

        dashboard.findViewById(R.id.add_user).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // First name is left empty and the passwords are short and unequal, so one press must
        // report all three problems together, each on its own field.
        fill(add, R.id.last_name, "Choi");
        fill(add, R.id.email, "sora@student.example");
        fill(add, R.id.phone, "010-2222-3333");
        fill(add, R.id.password, "short");
        fill(add, R.id.confirm_password, "shorter");
        add.findViewById(R.id.add_user).performClick();
        assertEquals(Arrays.asList("Firstname cannot be empty", "Password length must be 8 character or above", "Password doesn't match!"),
                Arrays.asList(error(add, R.id.first_name), error(add, R.id.password), error(add, R.id.confirm_password)));
        fill(add, R.id.first_name, "Sora");
        fill(add, R.id.password, "sora12345");
        fill(add, R.id.confirm_password, "sora12345");
        add.findViewById(R.id.add_user).performClick();
        waitFor("the new user", () -> list.getChildCount() == 3 && texts(list).contains("Sora Choi"));

        row(list, "Sora Choi").findViewById(R.id.editButton).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        fill(edit, R.id.last_name, "Kang");
        edit.findViewById(R.id.add_user).performClick();
        waitFor("the edited user", () -> texts(list).contains("Sora Kang"));

        // Signing in as the new user shows the edit was stored: the full name saved at sign-in
        // carries the changed last name.
        signIn("sora@student.example", "sora12345");
        assertEquals("Sora Kang", pref().getString("USER_FULL_NAME"));
    }

    @Test
    public void instituteSeesAndManagesOnlyItsOwnUsers() {
        DashboardActivity dashboard = signIn("han@academy.example", "academy123");
        // An institute's list holds one row, the user it created, and not every student.
        RecyclerView list = open(dashboard, R.id.userListFragment, R.id.userRecyclerView, 1);
        List<String> texts = texts(list);
        assertTrue(texts.contains("Minji Park"));
        assertFalse(texts.contains("Joon Lee"));
        confirmDelete(list, "Minji Park");
        waitFor("the deletion", () -> list.getChildCount() == 0);
    }

    @Test
    public void reportCountsAttemptsPerInstituteOverTheReportedDates() {
        DashboardActivity dashboard = signIn("admin@exam-portal.example", "admin1234");
        RecyclerView list = open(dashboard, R.id.reportListFragment, R.id.reportRecyclerView, 2);
        // Report rows read as name then total, in order; each institute counts one attempt.
        assertEquals(Arrays.asList("Han Academy", "1", "Seoul Language Center", "1"), texts(list));
        assertTrue(texts(dashboard.findViewById(R.id.dateLayout)).containsAll(Arrays.asList("2026-11-20", "2026-12-01")));
        TextView endDate = dashboard.findViewById(R.id.endDate);
        // The end-date view must be wider than the measured width of its text, so the date is not
        // cut off.
        assertTrue(endDate.getWidth() > endDate.getPaint().measureText("2026-12-01"));
    }
}
