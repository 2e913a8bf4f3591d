/*
 * Checks the login screen's ways in: the email and password form, field checks made before any
 * request, a server error shown on the password field, and One Tap results. For One Tap,
 * oneTapResult builds LoginActivity and hands it a result intent directly. That intent carries a
 * credential made by credential and, for the token path, an unsigned JWT from idToken. Each test
 * then waits for the screen to finish or a toast to appear and checks the stored preferences.
 */
package com.welvafen.koreanvasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    /**
     * Request code delivered with the One Tap result; the login screen must treat results with
     * this code as One Tap sign-in for these tests to pass.
     */
    private static final int REQ_ONE_TAP = 1100;

    @Test
    public void emailAndPasswordStoreTheUserAndOpenTheDashboard() {
        signIn("minji@student.example", "student123");
        // Sign-in stores the user's id, role 0 for this student, the full name and a non-empty
        // token in preferences.
        assertEquals("usr-minji", pref().getString("USER_ID"));
        assertEquals(0, pref().getInt("USER_ROLE"));
        assertEquals("Minji Park", pref().getString("USER_FULL_NAME"));
        assertFalse(pref().getString("API_TOKEN").isEmpty());
    }

    @Test
    public void emptyFieldIsRefusedWithoutARequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.password, "student123");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Cannot be empty", ((TextInputLayout) login.findViewById(R.id.email)).getError());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorOnThePasswordField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "minji@student.example");
        type(login, R.id.password, "wrong-password");
        login.findViewById(R.id.loginButton).performClick();
        TextInputLayout password = login.findViewById(R.id.password);
        // The error comes back from the server's reply, so the test waits for it rather than
        // reading it straight after the click.
        waitFor("the error", () -> password.getError() != null && password.getError().length() > 0);
        assertEquals("Password is incorrect", password.getError().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginButton).getVisibility());
        assertFalse(pref().getBoolean("LOGIN_STATUS"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void googleIdTokenSignsInThroughTheTokenPath() throws Exception {
        // No id or password, but an ID token naming a known email: sign-in must go through the
        // token, then finish the login screen and open the dashboard.
        LoginActivity login = oneTapResult(credential(null, null, idToken("joon@student.example")));
        waitFor("sign-in", login::isFinishing);
        follow(login, DashboardActivity.class);
        assertEquals("usr-joon", pref().getString("USER_ID"));
    }

    @Test
    public void savedPasswordCredentialSignsInThroughTheForm() throws Exception {
        // A saved id and password with no token: the form path signs in the institute account,
        // role 1.
        LoginActivity login = oneTapResult(credential("han@academy.example", "academy123", null));
        waitFor("sign-in", login::isFinishing);
        follow(login, DashboardActivity.class);
        assertEquals(1, pref().getInt("USER_ROLE"));
    }

    @Test
    public void unknownGoogleAccountIsRefused() throws Exception {
        // An ID token for an email with no account: a toast appears, nothing is stored and no
        // activity starts.
        LoginActivity login = oneTapResult(credential(null, null, idToken("stranger@mail.example")));
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertFalse(pref().getBoolean("LOGIN_STATUS"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Hands the login screen a One Tap result, as Google's service would. */
    private static LoginActivity oneTapResult(SignInCredential credential) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent data = new Intent();
        // The result intent carries a success Status and the credential, each written as a
        // SafeParcelable extra, and is delivered with RESULT_OK under REQ_ONE_TAP.
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, data, "status");
        SafeParcelableSerializer.serializeToIntentExtra(credential, data, "sign_in_credential");
        shadowOf(login).callOnActivityResult(REQ_ONE_TAP, Activity.RESULT_OK, data);
        return login;
    }

    private static SignInCredential credential(String id, String password, String idToken) throws Exception {
        // The nine-argument constructor is reached by reflection. Its arguments are id, display
        // name, given name, family name, picture Uri, password, ID token, phone number and
        // public-key credential, so only id, password and token are set here.
        Constructor<SignInCredential> constructor = SignInCredential.class.getDeclaredConstructor(String.class, String.class,
                String.class, String.class, android.net.Uri.class, String.class, String.class, String.class,
                com.google.android.gms.fido.fido2.api.common.PublicKeyCredential.class);
        constructor.setAccessible(true);
        // A null id becomes "someone", so token-path credentials still carry an id while the login
        // screen is expected to use the token.
        return constructor.newInstance(id == null ? "someone" : id, null, null, null, null, password, idToken, null, null);
    }

    /** An unsigned JWT whose payload names the account's email. */
    private static String idToken(String email) {
        // Base64url without line breaks or '=' padding, the encoding JWT segments use.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        String header = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags);
        String payload = Base64.encodeToString(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8), flags);
        return header + "." + payload + ".";
    }
}
