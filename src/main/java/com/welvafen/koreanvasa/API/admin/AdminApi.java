/*
 * Builds the admin-side requests for exams, reports, users, institutes, exam access and results.
 * Each method appends the signed-in user's id, read from Pref under "USER_ID", as the last path
 * segment. It then starts a WebTask whose request code tells the caller's listener which call
 * answered. The GET methods send an empty parameter map. The create and update methods pass the
 * caller's map through as the form body.
 */
package com.welvafen.koreanvasa.API.admin;

import android.content.Context;

import com.android.volley.Request;
import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.API.WebTask;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.RequestCode;

import java.util.HashMap;

public class AdminApi {

    public static void getAdminExams(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        // If the saved id is missing or stale, the server receives whatever Pref returns for the
        // key, because nothing here checks it.
        String url = "https://exam-portal.example/api/exams/admin/"+ Pref.getInstance(context).getString("USER_ID");

        // Constructing the WebTask sends the request immediately; the result arrives later through
        // webCompleteTask.onComplete.
        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_ADMIN_EXAMS, Request.Method.GET);
    }

    public static void getReport(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();
        String url = "https://exam-portal.example/api/reports/getReport/"+ Pref.getInstance(context).getString("USER_ID");
        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_ADMIN_REPORT, Request.Method.GET);
    }

    public static void getAllInstitutes(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/users/getAllInstitutes/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_ADMIN_ALL_INSTITUTES, Request.Method.GET);

    }

    public static void getAllUsers(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/users/getAllUsers/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_ADMIN_ALL_USERS, Request.Method.GET);
    }

    /**
     * The caller fills params with the new user's fields; they are sent unchanged as the POST
     * body.
     */
    public static void addUser(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/createUser/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.ADD_USER, Request.Method.POST);

    }

    public static void updateUser(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/update/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.UPDATE_USER, Request.Method.PUT);
    }

    /**
     * Deletion is sent as a PUT with the caller's params as the body, not as an HTTP DELETE.
     */
    public static void deleteUserInstitute(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/delete/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.DELETE_USER_INSTITUTE, Request.Method.PUT);
    }

    /**
     * Same shape as addUser, with the institute's fields supplied by the caller.
     */
    public static void addInstitute(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/createInstitute/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.ADD_INSTITUTE, Request.Method.POST);

    }

    public static void updateInstitute(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/updateInstitute/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.UPDATE_INSTITUTE, Request.Method.PUT);
    }

    /**
     * The exam id is placed before the user id, giving paths such as institutes/42/<user id> for
     * exam 42.
     */
    public static void getExamAccess(Context context, String exam_id, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();
        String url = "https://exam-portal.example/api/exams/exam/institutes/"+exam_id +"/"+ Pref.getInstance(context).getString("USER_ID");
        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_EXAM_ACCESS, Request.Method.GET);
    }

    /**
     * Uses the same exam-then-user path order as getExamAccess.
     */
    public static void getExamResults(Context context, String exam_id, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();
        String url = "https://exam-portal.example/api/results/exam/"+exam_id +"/"+ Pref.getInstance(context).getString("USER_ID");
        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_EXAM_RESULT, Request.Method.GET);
    }





}
