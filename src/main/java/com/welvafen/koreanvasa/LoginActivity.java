/*
 * Signs a user in either with an email and password typed into the form or through the One Tap
 * sheet, which can return a Google ID token or a saved password. Both routes end in AuthHelper
 * calls that take this activity as their WebCompleteTask, and onComplete acts only on replies
 * tagged RequestCode.LOGIN_CODE. That callback parses the JSON reply, copies the token and user
 * fields into Pref, sets LOGIN_STATUS and opens DashboardActivity. The form route swaps the button
 * for a progress bar before the request, and the reply handler always swaps them back.
 */
package com.welvafen.koreanvasa;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.API.auth.AuthHelper;
import com.welvafen.koreanvasa.databinding.ActivityLoginBinding;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.ui.KSnackBar;
import com.welvafen.koreanvasa.utils.ui.KToast;
import com.welvafen.koreanvasa.utils.RequestCode;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements WebCompleteTask {
    private static final String TAG = "LoginActivity";

    /**
     * Request code used to launch the One Tap sheet and to recognise its result in
     * onActivityResult.
     */
    private static final int REQ_ONE_TAP = 1100;

    private static final String EXTRA_FAILED = "failed";

    /**
     * Hold the values read on the last button click; the local password in onActivityResult
     * shadows this field.
     */
    private String email, password;
    private ActivityLoginBinding binding;
    private SignInClient oneTapClient;
    private BeginSignInRequest signInRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        binding.loginButton.setOnClickListener(view -> {
            email = binding.email.getEditText().getText().toString();
            password = binding.password.getEditText().getText().toString();


            // TextUtils.isEmpty only checks for null or zero length, so a field holding a single
            // space still counts as filled and is sent.
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                binding.loginButton.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);

                // Overwrites error text left from an earlier failed attempt before the new request
                // starts.
                binding.email.setError("");
                binding.password.setError("");

                // The activity is passed twice: once as the context and once as the callback that
                // receives the reply.
                AuthHelper.loginUser(this, email, password, this);

            } else {

                // Each empty field is flagged on its own, so both can show an error at once while
                // the snackbar gives one summary.
                if (TextUtils.isEmpty(email)) {
                    binding.email.setError("Cannot be empty");
                }
                if (TextUtils.isEmpty(password)) {
                    binding.password.setError("Cannot be empty");
                }

                KSnackBar.showSnackBar(root, "Email or Password Cannot be empty");
            }
        });


        oneTapClient = Identity.getSignInClient(this);
        // Accepts both saved passwords and Google ID tokens; the server client id makes the ID
        // token issued for the backend, not filtering by authorized accounts offers any account on
        // the device, and auto-select lets the sheet return without a tap when a single credential
        // fits.
        signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true).setServerClientId(getString(R.string.default_web_client_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .setAutoSelectEnabled(true)
                .build();


        // The sheet is offered as soon as the screen opens; the Google button below only re-runs
        // the same flow.
        startGoogleLogin();

        binding.googleLogin.setOnClickListener(view -> {

            startGoogleLogin();

        });
    }

    /**
     * beginSignIn runs asynchronously; on success the returned pending intent is launched with
     * REQ_ONE_TAP so its result arrives in onActivityResult, while a failure, such as no usable
     * credential, is only logged and the form stays usable.
     */
    private void startGoogleLogin() {
        oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(this, result -> {
                    try {
                        // No fill-in intent, no flag changes and no options are passed, so the
                        // pending intent runs as built.
                        startIntentSenderForResult(
                                result.getPendingIntent().getIntentSender(), REQ_ONE_TAP,
                                null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        Log.e(TAG, "Couldn't start One Tap UI: " + e.getLocalizedMessage());
                    }
                })
                .addOnFailureListener(this, e -> {
                    e.printStackTrace();
                    Log.d(TAG, e.getLocalizedMessage());
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_ONE_TAP:
                try {
                    // Throws ApiException when the user dismisses the sheet or the intent carries
                    // no credential; that is only printed and no login starts.
                    SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
                    String idToken = credential.getGoogleIdToken();
                    String username = credential.getId();
                    String password = credential.getPassword();
                    // An ID token is preferred over a saved password; when neither is present
                    // nothing happens.
                    if (idToken != null) {
                        // Got an ID token from Google. Use it to authenticate
                        // with your backend.
                        Log.d(TAG, "Got ID token.");

                        AuthHelper.loginUserWithToken(this, idToken, this);

                    } else if (password != null) {
                        // Got a saved username and password. Use them to authenticate
                        // with your backend.
                        Log.d(TAG, "Got password.");

                        // The credential id is the saved username and is sent in the email
                        // position.
                        AuthHelper.loginUser(this, username, password, this);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                }

                break;
            // Request code 1 reads a result from the GoogleSignIn API instead of One Tap; that
            // path only logs the account email and does not call the backend.
            case 1:

                // The Task returned from this call is always completed, no need to attach
                // a listener.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
                break;
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows the sign-in failure as ApiException, whose status code is logged.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.d(TAG, "handleSignInResult: " + account.getEmail());

        } catch (ApiException e) {
            e.printStackTrace();
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    @Override
    public void onComplete(String response, int taskCode) {
        // The response carries the API token, so only the task code is logged
        Log.d(TAG, "onComplete: " + taskCode);

        // Replies with any other task code are ignored, including the button reset in the finally
        // block.
        if (taskCode == RequestCode.LOGIN_CODE) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Success means the error key is missing or holds JSON null; any other value is
                // treated as a failure message.
                if (jsonObject.isNull("error")) {

                    Pref pref = Pref.getInstance(LoginActivity.this);
                    // The token is stored only when the reply carries one, so an earlier stored
                    // token stays otherwise.
                    if (!jsonObject.isNull("token")) {
                        pref.setString("API_TOKEN", jsonObject.getString("token"));

                    }

                    KToast.showToast(LoginActivity.this, "Login Successful", KToast.ToastType.Success);

                    // _id, email and role are required: a missing one throws JSONException, which
                    // jumps to the catch and skips LOGIN_STATUS and navigation, although the
                    // token, earlier fields and the success toast have already gone through.
                    // Optional fields fall back to an empty string or 0.
                    if (!jsonObject.isNull("user")) {
                        JSONObject userObject = jsonObject.getJSONObject("user");

                        pref.setString("USER_ID", userObject.getString("_id"));
                        pref.setString("USER_EMAIL", userObject.getString("email"));
                        pref.setInt("USER_ROLE", userObject.getInt("role"));
                        pref.setString("USER_IMAGE", !userObject.isNull("image") ? userObject.getString("image") : "");
                        pref.setInt("USER_INSTITUTE_ROLE", !userObject.isNull("institute_role") ? userObject.getInt("institute_role") : 0);
                        pref.setString("USER_CREATED_BY", !userObject.isNull("created_by") ? userObject.getString("created_by") : "");
                        pref.setString("USER_FULL_NAME", !userObject.isNull("name") ? userObject.getString("name") : "");
                        pref.setString("USER_UID", !userObject.isNull("user_uid") ? userObject.getString("user_uid") : "");
                    }

                    // LOGIN_STATUS is what SplashActivity checks to skip this screen on the next
                    // launch.
                    Pref.getInstance(this).setBoolean("LOGIN_STATUS", true);
                    gotoDashboard();

                } else {
                    // The message is routed by keyword and the email check runs first: "Invalid
                    // password" marks the password field, "Email not found" marks the email field,
                    // a message with both words marks only email, and one with neither shows only
                    // the toast.
                    if (jsonObject.getString("error").toLowerCase().contains("email")) {
                        binding.email.setError(jsonObject.getString("error"));
                    } else if (jsonObject.getString("error").toLowerCase().contains("password")) {
                        binding.password.setError(jsonObject.getString("error"));
                    }
                    KToast.showToast(LoginActivity.this, jsonObject.getString("error"), KToast.ToastType.Danger);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs after success, server error or parse failure alike, so the form is usable
                // again whenever the activity stays open.
                binding.loginButton.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);

            }
        }

    }

    private void gotoDashboard() {
        // finish removes the login screen from the back stack, so Back from the dashboard does not
        // return here.
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }
}
