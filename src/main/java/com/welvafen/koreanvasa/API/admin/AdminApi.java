package com.welvafen.koreanvasa.API.admin;

import android.content.Context;

import com.android.volley.Request;
import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.API.WebTask;
import com.welvafen.koreanvasa.utils.Pref;

import java.util.HashMap;

/**
 * Each method sends its request as soon as WebTask is built. The stored USER_ID ends every URL,
 * and the task code identifies the reply in onComplete.
 */
public class AdminApi {

    public static void getAdminExams(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        // Task codes follow a pattern: 999xx for admin list reads, 888xx for user writes, and
        // 777xx for institute writes and per-exam reads.
        String url = "https://exam-portal.example/api/exams/admin/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, 99900, Request.Method.GET);
    }

    public static void getReport(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();
        String url = "https://exam-portal.example/api/reports/getReport/"+ Pref.getInstance(context).getString("USER_ID");
        new WebTask(context,url,params,webCompleteTask, 99903, Request.Method.GET);
    }

    public static void getAllInstitutes(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/users/getAllInstitutes/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, 99901, Request.Method.GET);

    }

    public static void getAllUsers(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/users/getAllUsers/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, 99902, Request.Method.GET);
    }

    /**
     * params become the POST form body, and the caller chooses the field names.
     */
    public static void addUser(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/createUser/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, 88800, Request.Method.POST);

    }

    public static void updateUser(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/update/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, 88801, Request.Method.PUT);
    }

    /**
     * The delete is sent as a PUT to the delete path, with params as the body.
     */
    public static void deleteUserInstitute(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/delete/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, 88871, Request.Method.PUT);
    }

    public static void addInstitute(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/createInstitute/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, 77700, Request.Method.POST);

    }

    public static void updateInstitute(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){


        String url = "https://exam-portal.example/api/users/updateInstitute/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, 77701, Request.Method.PUT);
    }

    /**
     * exam_id is inserted without encoding, so it must be a single path segment placed before
     * USER_ID.
     */
    public static void getExamAccess(Context context, String exam_id, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();
        String url = "https://exam-portal.example/api/exams/exam/institutes/"+exam_id +"/"+ Pref.getInstance(context).getString("USER_ID");
        new WebTask(context,url,params,webCompleteTask, 77771, Request.Method.GET);
    }

    public static void getExamResults(Context context, String exam_id, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();
        String url = "https://exam-portal.example/api/results/exam/"+exam_id +"/"+ Pref.getInstance(context).getString("USER_ID");
        new WebTask(context,url,params,webCompleteTask, 77772, Request.Method.GET);
    }





}
