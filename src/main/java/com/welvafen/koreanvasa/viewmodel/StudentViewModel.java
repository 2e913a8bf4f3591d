/*
 * Holds exam-list and result-list state for the exam screens as LiveData and fetches both through
 * the ExamApiRepository singleton. init picks the exam request from the user's role. The admin and
 * institute requests answer through onComplete, while the student request returns a LiveData from
 * the repository that replaces the examList field. onComplete parses either an exam array or a
 * result object with its date range, publishes it and clears loading.
 */
package com.welvafen.koreanvasa.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.database.exam.Exam;
import com.welvafen.koreanvasa.utils.model.Result;
import com.welvafen.koreanvasa.respository.ExamApiRepository;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.myenum.UserRole;
import com.welvafen.koreanvasa.utils.RequestCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentViewModel extends ViewModel implements WebCompleteTask {
    private ExamApiRepository examApiRepository;
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<List<Exam>> examList = new MutableLiveData<>();
    private MutableLiveData<Boolean> examListSuccess = new MutableLiveData<>();
    private MutableLiveData<List<Result>> resultList = new MutableLiveData<>();
    private MutableLiveData<Map<String, String>> resultDate = new MutableLiveData<>();


    /**
     * The role is compared with the UserRole values. Exams are requested again on every call;
     * there is no check for a value already present. examListSuccess is reset to false each time.
     */
    public void init(Context context, int role) {
        examApiRepository = ExamApiRepository.getInstance();
        setExamListSuccess(false);
        if (role == UserRole.ADMIN.getValue()) {
            getAdminExamAPI(context);
        } else if (role == UserRole.STUDENT.getValue()) {
            // The token and user id come from preferences, and the token is sent with a "Bearer "
            // prefix built in getStudentExamsFromApi.
            getStudentExamsFromApi(Pref.getInstance(context).getString("API_TOKEN"), Pref.getInstance(context).getString("USER_ID"));
        } else if (role == UserRole.INSTITUTE.getValue()) {
            getInstituteExams(context);
        }
        // Loading is set to true even when the role matches none of the three branches, in which
        // case no request is made.
        setLoading(true);
    }

    private void getInstituteExams(Context context){
        examApiRepository.getInstituteExams(context, this);
    }


    /**
     * Results are requested only while resultList holds no value, so repeated calls on the same
     * ViewModel reuse the first result set.
     */
    public void initResult(Context context) {
        examApiRepository = ExamApiRepository.getInstance();
        if (resultList.getValue() == null) {
            getUsersResult(context);
            setLoading(true);
        }
    }


    public LiveData<Boolean> getExamListSuccess() {
        return examListSuccess;
    }

    public void setExamListSuccess(boolean data) {
        examListSuccess.setValue(data);
    }

    public MutableLiveData<Map<String, String>> getResultDate() {
        return resultDate;
    }

    public void setResultDate(Map<String, String> stringStringHashMap) {
        resultDate.setValue(stringStringHashMap);
    }


    public MutableLiveData<List<Result>> getResultList() {
        return resultList;
    }

    public void setResultList(List<Result> userList) {
        resultList.setValue(userList);
    }

    public MutableLiveData<List<Exam>> getExamList() {
        return examList;
    }

    public void setExamList(List<Exam> userList) {
        examList.setValue(userList);
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean data) {
        loading.setValue(data);
    }

    /**
     * The field is replaced by the repository's LiveData rather than given a value. Observers
     * attached to the earlier object do not see this data, so getExamList has to be read after
     * init.
     */
    private void getStudentExamsFromApi(String token, String userId) {
        examList = examApiRepository.getStudentExams("Bearer " + token, userId);
    }

    private void getUsersResult(Context context) {
        examApiRepository.getResults(context, this);
    }

    private void getAdminExamAPI(Context context) {
        examApiRepository.getAdminExams(context, this);
    }

    /**
     * A JSON error prints the stack trace and publishes nothing, which leaves loading at true.
     */
    @Override
    public void onComplete(String response, int taskCode) {
        if (taskCode == RequestCode.GET_USER_RESULT) {
            // results with their date range
            try {
                // The expected reply is an object with "startDate", "endDate" and a "results"
                // array. Each entry holds a nested "exam" object with "title", plus "createdAt"
                // and "score". Any missing field throws and drops the whole set.
                JSONObject jsonObject = new JSONObject(response);
                List<Result> examList = new ArrayList<>();
                JSONArray resultsArray = jsonObject.getJSONArray("results");
                Map<String, String> dateMap = new HashMap<>();
                dateMap.put("startDate", jsonObject.getString("startDate"));
                dateMap.put("endDate", jsonObject.getString("endDate"));
                JSONObject examObj;
                for (int i = 0; i < resultsArray.length(); i++) {
                    JSONObject object = resultsArray.getJSONObject(i);
                    Result result = new Result();
                    examObj = object.getJSONObject("exam");
                    result.setTitle(examObj.getString("title"));
                    result.setDate(object.getString("createdAt"));
                    result.setScore(object.getInt("score"));
                    examList.add(result);
                }
                // The list is published before the date map, the reverse of the report order in
                // InstituteViewModel.
                setResultList(examList);
                setResultDate(dateMap);
                setLoading(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (taskCode == RequestCode.GET_ALL_PUBLISHED_EXAMS || taskCode == RequestCode.GET_ADMIN_EXAMS || taskCode == RequestCode.GET_INSTITUTE_EXAMS) {
            // exam list
            try {
                // The three exam codes share one parser. "title", "_id", "status" and "type" are
                // required. The other fields are set only when present and not null; otherwise
                // Exam keeps its own defaults.
                List<Exam> examList = new ArrayList<>();
                JSONArray exam = new JSONArray(response);
                for (int i = 0; i < exam.length(); i++) {
                    JSONObject jsonObject = exam.getJSONObject(i);
                    Exam data = new Exam();
                    data.setTitle(jsonObject.getString("title"));
                    data.setId(jsonObject.getString("_id"));
                    data.setStatus(jsonObject.getInt("status"));
                    data.setType(jsonObject.getString("type"));
                    if(!jsonObject.isNull("access")){
                        data.setAccess(jsonObject.getString("access"));
                    }
                    if(!jsonObject.isNull("exam_total_times")){
                        data.setExamTotalTimes(jsonObject.getInt("exam_total_times"));
                    }
                    if(!jsonObject.isNull("exam_completed_times")){
                        data.setExamCompletedTimes(jsonObject.getInt("exam_completed_times"));
                    }
                    if(!jsonObject.isNull("startTime")){
                        data.setStartTime(jsonObject.getString("startTime"));
                    }
                    if(!jsonObject.isNull("endTime")){
                        data.setEndTime(jsonObject.getString("endTime"));
                    }
                    if(!jsonObject.isNull("total_times")){
                        data.setTotalTimes(jsonObject.getInt("total_times"));
                    }
                    if(!jsonObject.isNull("completed_times")){
                        data.setCompletedTimes(jsonObject.getInt("completed_times"));
                    }
                    examList.add(data);
                }
                setExamList(examList);
                setLoading(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
