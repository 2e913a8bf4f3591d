/*
 * Fetches the exams and users of the signed-in institute. The institute's id is taken from Pref
 * under "USER_ID" and appended to the path, and each call starts a GET WebTask.
 */
package com.welvafen.koreanvasa.API.institute;

import android.content.Context;

import com.android.volley.Request;
import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.API.WebTask;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.RequestCode;

import java.util.HashMap;

public class InstituteApi {

    public static void getInstituteExams(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/exams/institute/"+ Pref.getInstance(context).getString("USER_ID");

        // Reports under GET_ALL_PUBLISHED_EXAMS, the same code StudentApi.getExams uses, so a
        // listener cannot tell the two apart by code alone.
        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_ALL_PUBLISHED_EXAMS, Request.Method.GET);
    }

    public static void getInstituteUsers(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/users/institute/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_INSTITUTE_USERS, Request.Method.GET);
    }

}
