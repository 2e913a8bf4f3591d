/*
 * Sends one authenticated HTTP request through Volley and passes its outcome to a WebCompleteTask
 * listener, along with the caller's task code. The constructor does all the work: it stores the
 * request data, reads the saved API token, checks connectivity, hides the keyboard and calls
 * volleyStringRequest. Callers therefore only construct a WebTask and never keep the reference. On
 * success the listener gets the raw body. On failure it gets the server's error body, or a JSON
 * object of the form {"error": message} built here, and a toast is shown as well.
 */
package com.welvafen.koreanvasa.API;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.welvafen.koreanvasa.application.MyApplication;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.ui.KToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebTask {

    int method;
    String url;
    HashMap<String, String> params;
    int taskcode;
    WebCompleteTask webCompleteTask;
    Context context;

    /**
     * Read once in the constructor, before the request is built, so getHeaders sends the token
     * that was saved at that moment.
     */
    private final String APITOKEN;

    /**
     * Any exception from the connectivity check or from queueing is only printed, and in that case
     * the listener gets no callback.
     */
    public WebTask(Context context, String url, HashMap<String, String> params, WebCompleteTask webCompleteTask, int taskcode, int method) {
        this.url = url;
        this.params = params;
        this.webCompleteTask = webCompleteTask;
        this.taskcode = taskcode;
        this.context = context;
        this.method = method;

        Log.d("TAG", "WebTask: "+url);

        APITOKEN = Pref.getInstance(context).getString("API_TOKEN");


        try {
            // With no connection the request is never queued; the listener gets the message as an
            // error body on the main thread, as a failed request would give it.
            if(!MyApplication.getInstance().isConnectingToInternet(context)){
                KToast.showMessage(context,"No Internet",Toast.LENGTH_LONG);
                new Handler(Looper.getMainLooper()).post(() -> webCompleteTask.onComplete("{\"error\":\"No Internet\"}", taskcode));
                return;
            }

            try {
                // Casting to Activity throws when the context is not an Activity; that is caught
                // here, so the request is still sent.
                MyApplication.getInstance().hideSoftKeyBoard((Activity) context);
            }catch (Exception e){e.printStackTrace();}
            volleyStringRequest();

        }catch (Exception ex){ex.printStackTrace();}


    }


    private void volleyStringRequest() {

        StringRequest stringRequest = new StringRequest(method, url,
                response -> {
                    Log.d("TAG", "volleyStringRequest: " + response);
                    // The task code lets a single listener tell apart the several calls it has
                    // started.
                    webCompleteTask.onComplete(response, taskcode);
                },
                error -> {

                    try {

                        Log.d("TAG", "volleyStringRequest: " + error.toString());

                        NetworkResponse response = error.networkResponse;

                        // A timeout or lost connection gives no response. The listener gets the
                        // message as an error body, as a server error would give it, so it is not
                        // left waiting.
                        if(response == null) {

                            String errorm = "Network error";
                            if (error.getClass().equals(TimeoutError.class)) {
                                errorm = "Request timed out";
                            }
                            else if (error.getClass().equals(NoConnectionError.class)) {
                                errorm = "No Internet";
                            }
                            webCompleteTask.onComplete(new JSONObject().put("error", errorm).toString(), taskcode);
                            KToast.showMessage(context, errorm, Toast.LENGTH_LONG);
                        }
                        else
                        {

                            int statusCode  = response.statusCode;

                            // The bytes are decoded with the platform default charset, whatever
                            // content type the server declared.
                            String responseBody = new String(response.data);

                            Log.d("error response", responseBody );
                            // The listener gets the body before any JSON parsing, so even a
                            // non-JSON error body reaches it.
                            webCompleteTask.onComplete(responseBody, taskcode);


                            try {
                                JSONObject data = new JSONObject(responseBody);

                                // getString throws when the body has no "error" key; the catch
                                // below then skips the toast and the log.
                                String errorm = data.getString("error");

                                KToast.showMessage(context,errorm, Toast.LENGTH_LONG);


                                // A 401 still shows the toast but is not written to the error log.
                                if(statusCode != 401){

                                    Log.e("Error Message", errorm);


                                    if(response.statusCode == 404 ||  response.statusCode == 401 || response.statusCode == 400){

                                    }else if(response.statusCode == 500 ){

                                    }
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }catch (Exception ee){ee.printStackTrace();}

                }){
            @Override
            protected Map<String, String> getParams()
            {
                // Volley sends these as a form-encoded body for POST and PUT; the GET callers here
                // pass an empty map.
                return params;
            }

            @Override
            public Map<String, String> getHeaders()  {
                Map<String, String>  headers = new HashMap<>();
                headers.put("Authorization","Bearer "+APITOKEN);
                return headers;
            }
        };

        // 60000 ms timeout, 0 retries and a backoff multiplier of 1.0, so a slow server is never
        // asked twice.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(60000,0,1.0f);

        stringRequest.setRetryPolicy(policy);

        // Queueing is the last step; from here Volley calls one of the two listeners above.
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);

    }
}
