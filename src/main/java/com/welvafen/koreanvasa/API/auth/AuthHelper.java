/*
 * Starts the two sign-in requests, one with email and password and one with a token. Both POST to
 * the sign-in service through WebTask and report under LOGIN_CODE.
 */
package com.welvafen.koreanvasa.API.auth;

import android.content.Context;

import com.android.volley.Request;
import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.API.WebTask;
import com.welvafen.koreanvasa.utils.RequestCode;

import java.util.HashMap;

public class AuthHelper {

    public static void loginUser(Context context, String email, String password, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        // trim() throws on a null email or password; that is caught, so the request still goes out
        // with the fields that were added.
        try{
            params.put("email", email.trim());
            params.put("password", password.trim());

        }catch (Exception e){
            e.printStackTrace();

        }
        String url = "https://exam-portal.example/api/signin";

        new WebTask(context,url,params,webCompleteTask, RequestCode.LOGIN_CODE, Request.Method.POST);

    }

    /**
     * The uid argument is sent as the "token" form field.
     */
    public static void loginUserWithToken(Context context, String uid, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        try{

            params.put("token", uid);

        }catch (Exception e){
            e.printStackTrace();

        }
        String url = "https://exam-portal.example/api/signin/google/phone";

        // Uses the same LOGIN_CODE as loginUser, so a listener handles both sign-in replies the
        // same way.
        new WebTask(context,url,params,webCompleteTask, RequestCode.LOGIN_CODE, Request.Method.POST);

    }

}
