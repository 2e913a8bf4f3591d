/*
 * Builds the student-side requests. These fetch published exams, results, one exam and its
 * questions, and record reports, exam access and answers. Each URL ends with the signed-in user's
 * id from Pref under "USER_ID". Every method starts a WebTask at once and gets its reply through
 * the listener.
 */
package com.welvafen.koreanvasa.API.student;

import android.content.Context;

import com.android.volley.Request;
import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.API.WebTask;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.RequestCode;

import java.util.HashMap;

public class StudentApi {

    public static void getExams(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/exams/published/users/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_ALL_PUBLISHED_EXAMS, Request.Method.GET);
    }

    public static void getResults(Context context, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/results/user/"+ Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_USER_RESULT, Request.Method.GET);
    }

    /**
     * The exam id comes before the user id in the path, as in getQuestions below.
     */
    public static void getExamFromId(Context context, String exam_id, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/exams/getExam/"+ exam_id +"/"+Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_EXAM, Request.Method.GET);
    }

    public static void getQuestions(Context context, String exam_id, WebCompleteTask webCompleteTask){
        HashMap<String, String> params = new HashMap<>();

        String url = "https://exam-portal.example/api/questions/"+ exam_id +"/"+Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.GET_ALL_QUESTIONS, Request.Method.GET);
    }

    /**
     * The caller's params become the POST body of the new report.
     */
    public static void storeReportData(Context context, HashMap<String, String> params, WebCompleteTask webCompleteTask){
        String url = "https://exam-portal.example/api/reports/create/"+Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.STORE_REPORT_INITIAL, Request.Method.POST);

    }

    /**
     * Sends a PUT with an empty body, so the exam id and user id in the path are the whole
     * request.
     */
    public static void updateExamAccess(Context context, String exam_id, WebCompleteTask webCompleteTask){
        String url = "https://exam-portal.example/api/examaccess/increaseCount/"+ exam_id +"/"+Pref.getInstance(context).getString("USER_ID");
        HashMap<String, String> params = new HashMap<>();

        // Shares STORE_REPORT_INITIAL with storeReportData and updateReportStatus, so the listener
        // sees the same code for all three.
        new WebTask(context,url,params,webCompleteTask, RequestCode.STORE_REPORT_INITIAL, Request.Method.PUT);
    }

    public static void updateReportStatus(Context context, String report_id, String result_id, WebCompleteTask webCompleteTask){

        String url = "https://exam-portal.example/api/reports/update/"+report_id+"/"+Pref.getInstance(context).getString("USER_ID");

        HashMap<String, String> params = new HashMap<>();
        // The result id is sent as the "result" form field, and the report id goes in the path.
        params.put("result",result_id);

        new WebTask(context,url,params,webCompleteTask, RequestCode.STORE_REPORT_INITIAL, Request.Method.PUT);

    }

    public static void uploadAnswer(Context context,  String exam_id, HashMap<String, String> params, WebCompleteTask webCompleteTask){

        // reportId is read from params for the path and is also sent again in the body; if the key
        // is absent, string concatenation puts "null" in the path.
        String url = "https://exam-portal.example/api/results/create/report/"+params.get("reportId")+"/"+exam_id+"/"+Pref.getInstance(context).getString("USER_ID");

        new WebTask(context,url,params,webCompleteTask, RequestCode.STORE_ANSWER, Request.Method.POST);

    }


}
