/*
 * Holds the state of the user, institute and report screens as LiveData and fills it from server
 * replies. Public methods start requests through the UserApiRepository singleton and pass this
 * object as the callback. onComplete then branches on the task code, parses the JSON reply and
 * publishes a list, a message or a date range. An add, update or delete publishes the server
 * message and then requests the matching list again, so observers get the refreshed list without
 * another call. Those reloads use the context stored by init, so init has to run before any write
 * or reply arrives.
 */
package com.welvafen.koreanvasa.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.database.report.Report;
import com.welvafen.koreanvasa.database.user.User;
import com.welvafen.koreanvasa.respository.UserApiRepository;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.model.ApiResponse;
import com.welvafen.koreanvasa.utils.RequestCode;
import com.welvafen.koreanvasa.utils.myenum.UserRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method passes this object to the repository, so every reply comes back into
 * onComplete here, with the task code saying which request it answers.
 */
public class InstituteViewModel extends ViewModel implements WebCompleteTask {
    private UserApiRepository userApiRepository;
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<List<User>> instituteList = new MutableLiveData<>();
    private MutableLiveData<List<User>> userList = new MutableLiveData<>();
    private MutableLiveData<List<Report>> reportList = new MutableLiveData<>();
    private MutableLiveData<ApiResponse> apiResponse = new MutableLiveData<>();
    private MutableLiveData<HashMap<String, String>> reportDate = new MutableLiveData<>();
    /**
     * Stored by init and reused in onComplete to reload lists after a write, because the callback
     * itself carries no context.
     */
    private Context context;

    /**
     * A role of 1 selects the institute list and any other value selects the user list. Each list
     * is requested only while its LiveData holds no value, so a screen that is recreated with the
     * same ViewModel reuses the list already fetched.
     */
    public void init(Context context, int role) {
        this.context = context;
        userApiRepository = UserApiRepository.getInstance();
        // Clearing the response first keeps a message from an earlier write from being delivered
        // again to a newly attached observer.
        setResponse(null);
        if (role == 1) {
            if (instituteList.getValue() == null) {
                getAllInstitutes(context);
                setLoading(true);
            }
        } else {
            if (userList.getValue() == null) {
                getAllUsers(context);
                setLoading(true);
            }
        }
    }

    public MutableLiveData<HashMap<String, String>> getReportDate() {
        return reportDate;
    }

    public void setReportDate(HashMap<String, String> stringStringHashMap) {
        reportDate.setValue(stringStringHashMap);
    }

    public MutableLiveData<ApiResponse> getResponse() {
        return apiResponse;
    }

    public void setResponse(ApiResponse response) {
        apiResponse.setValue(response);
    }

    public void addUser(Context context, HashMap<String, String> map) {
        userApiRepository = UserApiRepository.getInstance();
        userApiRepository.addUser(context, map, this);
    }

    public void addInstitute(Context context, HashMap<String, String> map) {
        userApiRepository = UserApiRepository.getInstance();
        userApiRepository.addInstitute(context, map, this);
    }

    public void updateInstitute(Context context, HashMap<String, String> map) {
        userApiRepository = UserApiRepository.getInstance();
        userApiRepository.updateInstitute(context, map, this);
    }

    /**
     * Only the "_id" key is sent; the reply message later decides which list is reloaded.
     */
    public void deleteUserInstitute(Context context, String id) {
        userApiRepository = UserApiRepository.getInstance();
        HashMap<String, String> map = new HashMap<>();
        map.put("_id", id);
        userApiRepository.deleteUserInstitute(context, map, this);
    }

    public void updateUser(Context context, HashMap<String, String> map) {
        userApiRepository = UserApiRepository.getInstance();
        userApiRepository.updateUser(context, map, this);
    }

    /**
     * Unlike init, there is no cached-value check, so the report is requested again on every call.
     */
    public void initReport(Context context) {
        userApiRepository = UserApiRepository.getInstance();
        getReport(context);
        setLoading(true);
    }

    private void getReport(Context context) {
        userApiRepository.getReport(context, this);
    }

    private void getAllInstitutes(Context context) {
        userApiRepository.getInstituteList(context, this);
    }

    /**
     * The role stored in preferences picks the request. An admin gets the full user list; any
     * other role gets only its institute's users. Both replies reach the list branch of onComplete
     * and fill userList.
     */
    private void getAllUsers(Context context) {

        int roleVal = Pref.getInstance(context).getInt("USER_ROLE");
        if (roleVal == UserRole.ADMIN.getValue()) {
            userApiRepository.getUserList(context, this);
        } else {
            userApiRepository.getInstituteUserList(context, this);
        }
    }

    public void setLoading(boolean val) {
        loading.setValue(val);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<User>> getInstituteList() {
        return instituteList;
    }

    public void setInstituteList(List<User> userList) {
        instituteList.setValue(userList);
    }

    public LiveData<List<User>> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList.setValue(userList);
    }

    public LiveData<List<Report>> getReportList() {
        return reportList;
    }

    public void setReportList(List<Report> userList) {
        reportList.setValue(userList);
    }

    /**
     * Codes that match no branch are ignored. When parsing fails, the stack trace is printed and
     * nothing is published, so loading stays true and any spinner tied to it keeps showing.
     */
    @Override
    public void onComplete(String response, int taskCode) {

        Log.d("TAG", "onComplete: " + response);
        // The expected reply is an object with "startDate", "endDate" and a "reports" array of
        // {"total","name"}. The date map is published before the list, so observers see the range
        // first.
        if (taskCode == RequestCode.GET_ADMIN_REPORT) {
            // report list with its date range
            try {
                List<Report> list = new ArrayList<>();
                JSONObject obj = new JSONObject(response);
                HashMap<String, String> map = new HashMap<>();

                map.put("startDate", obj.getString("startDate"));
                map.put("endDate", obj.getString("endDate"));
                setReportDate(map);
                JSONArray reportArray = obj.getJSONArray("reports");
                for (int i = 0; i < reportArray.length(); i++) {
                    JSONObject jsonObject = reportArray.getJSONObject(i);
                    Report report = new Report();
                    // The server's "total" count is stored as the report's attempt count.
                    report.setAttempt(jsonObject.getInt("total"));
                    report.setName(jsonObject.getString("name"));
                    list.add(report);
                }
                setReportList(list);
                setLoading(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (taskCode == RequestCode.ADD_USER) {
            setApiResponse(response);
            getAllUsers(context);
        } else if (taskCode == RequestCode.UPDATE_USER) {
            setApiResponse(response);
            getAllUsers(context);
        } else if (taskCode == RequestCode.ADD_INSTITUTE) {
            setApiResponse(response);
            getAllInstitutes(context);
        } else if (taskCode == RequestCode.UPDATE_INSTITUTE) {
            setApiResponse(response);
            getAllInstitutes(context);

        } else if (taskCode == RequestCode.DELETE_USER_INSTITUTE) {
            // after a delete, reload whichever list the deleted entry belonged to
            try {
                JSONObject jsonObject = new JSONObject(response);
                setResponse(new ApiResponse(jsonObject.getString("message")));
                // Only a message matching this exact text reloads users. Any other message reloads
                // institutes, including a failure text. The message is published before the check,
                // so observers see it whichever list reloads.
                if (jsonObject.getString("message").contentEquals("User Deleted Sucessfully")) {
                    getAllUsers(context);
                } else {
                    getAllInstitutes(context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (taskCode == RequestCode.GET_ADMIN_ALL_INSTITUTES || taskCode == RequestCode.GET_ADMIN_ALL_USERS || taskCode == RequestCode.GET_INSTITUTE_USERS) {
            // user or institute list
            try {
                // The reply must be a top-level JSON array. "_id" is required, and a missing one
                // throws and drops the whole list. Null or absent text fields become "", and null
                // or absent numbers become defaults: status 0, role 1 and institute_role 0.
                List<User> list = new ArrayList<>();
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    User user = new User();
                    user.setId(jsonObject.getString("_id"));
                    user.setFirstname(jsonObject.isNull("firstname") ? "" : jsonObject.getString("firstname"));
                    user.setLastname(jsonObject.isNull("lastname") ? "" : jsonObject.getString("lastname"));
                    user.setEmail(jsonObject.isNull("email") ? "" : jsonObject.getString("email"));
                    user.setImage(jsonObject.isNull("image") ? "" : jsonObject.getString("image"));
                    user.setAddress(jsonObject.isNull("address") ? "" : jsonObject.getString("address"));
                    user.setPhone(jsonObject.isNull("phone") ? "" : jsonObject.getString("phone"));
                    user.setStatus(jsonObject.isNull("status") ? 0 : jsonObject.getInt("status"));
                    user.setRole(jsonObject.isNull("role") ? 1 : jsonObject.getInt("role"));
                    user.setInstitute_role(jsonObject.isNull("institute_role") ? 0 : jsonObject.getInt("institute_role"));
                    list.add(user);
                }
                // The institutes code fills instituteList. Both user codes fill userList, which is
                // why admin and institute-user replies share one list.
                if (taskCode == RequestCode.GET_ADMIN_ALL_INSTITUTES) {
                    setInstituteList(list);
                } else {
                    setUserList(list);
                }

                setLoading(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Expects {"message": ...}. A reply that is not JSON, or lacks "message", leaves the previous
     * response value in place.
     */
    private void setApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            setResponse(new ApiResponse(jsonObject.getString("message")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
