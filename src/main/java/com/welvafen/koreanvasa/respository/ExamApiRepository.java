/*
 * Gives exam-related screens one shared object for their network calls. Most methods pass their
 * arguments unchanged to a static StudentApi, AdminApi or InstituteApi method, which reports back
 * through the given WebCompleteTask. getStudentExams is the exception: it calls the Retrofit
 * service directly and returns a LiveData that is filled in asynchronously. The instance is
 * created lazily by getInstance, and the Retrofit service is built once in the constructor.
 */
package com.welvafen.koreanvasa.respository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.API.admin.AdminApi;
import com.welvafen.koreanvasa.API.institute.InstituteApi;
import com.welvafen.koreanvasa.API.retrofit.RetrofitBuilder;
import com.welvafen.koreanvasa.API.retrofit.RetrofitService;
import com.welvafen.koreanvasa.API.student.StudentApi;
import com.welvafen.koreanvasa.database.exam.Exam;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamApiRepository {
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static ExamApiRepository repository;
    private RetrofitService retrofitService;

    /**
     * Package-private, so code outside this package obtains the object through getInstance.
     * Creates the RetrofitService proxy from RetrofitBuilder's client once for each instance.
     */
    ExamApiRepository() {
        retrofitService = RetrofitBuilder.getClient().create(RetrofitService.class);
    }

    public static ExamApiRepository getInstance() {
        if (repository == null)
            repository = new ExamApiRepository();
        return repository;
    }

    /**
     * Forwards directly to StudentApi. The result arrives later through webCompleteTask, not as a
     * return value.
     */
    public void getQuestionsFromExam(Context context, String examId, WebCompleteTask webCompleteTask) {
        StudentApi.getQuestions(context, examId, webCompleteTask);
    }

    public void storeReportData(Context context, HashMap<String, String> map, WebCompleteTask webCompleteTask) {
        StudentApi.storeReportData(context, map, webCompleteTask);
    }

    public void updateExamAccess(Context context, String examId, WebCompleteTask webCompleteTask) {
        StudentApi.updateExamAccess(context, examId, webCompleteTask);
    }

    public void updateReportStatus(Context context, String reportId, String reportStatus, WebCompleteTask webCompleteTask) {
        StudentApi.updateReportStatus(context, reportId, reportStatus, webCompleteTask);
    }

    public void getExams(Context context, WebCompleteTask webCompleteTask) {
        StudentApi.getExams(context, webCompleteTask);
    }

    /**
     * Returns at once with a LiveData whose value stays unset until the enqueued request finishes.
     * Each call creates a new LiveData, so a caller has to observe the instance returned by that
     * call.
     */
    public MutableLiveData<List<Exam>> getStudentExams(String clientKey, String jwtToken) {
        final MutableLiveData<List<Exam>> examsList = new MutableLiveData<>();

        retrofitService.getUsersExam(clientKey, jwtToken).enqueue(new Callback<List<Exam>>() {
            @Override
            public void onResponse(@NotNull Call<List<Exam>> call, @NotNull Response<List<Exam>> response) {
                // A non-2xx response delivers null, as a network failure does, so observers are not
                // left waiting.
                if (response.isSuccessful()) {
                    Log.d("TAG", "onResponse: " + response.body());
                    // A 2xx response without a body, such as 204, also sets null here. A
                    // successful empty list stays distinguishable from a failure.
                    examsList.setValue(response.body());
                } else {
                    examsList.setValue(null);
                }
            }

            @Override
            public void onFailure(@NotNull Call<List<Exam>> call, @NotNull Throwable t) {
                // Transport or conversion failures deliver null, the same as a non-2xx response.
                // Observers cannot tell the two apart.
                examsList.setValue(null);
            }
        });
        return examsList;
    }

    public void getResults(Context context, WebCompleteTask webCompleteTask) {
        StudentApi.getResults(context, webCompleteTask);
    }

    public void getExamFromId(Context context, String examId, WebCompleteTask webCompleteTask) {
        StudentApi.getExamFromId(context, examId, webCompleteTask);
    }

    /**
     * Routed to StudentApi.uploadAnswer, the singular name, with examId and the answer map passed
     * unchanged.
     */
    public void uploadAnswers(Context context, String examId, HashMap<String, String> map, WebCompleteTask webCompleteTask) {
        StudentApi.uploadAnswer(context, examId, map, webCompleteTask);
    }

    /**
     * The remaining methods go to the admin or institute APIs, not StudentApi, each with its
     * arguments passed through.
     */
    public void getAdminExams(Context context, WebCompleteTask webCompleteTask) {
        AdminApi.getAdminExams(context, webCompleteTask);
    }

    public void getInstituteExams(Context context, WebCompleteTask webCompleteTask) {
        InstituteApi.getInstituteExams(context, webCompleteTask);
    }

    /**
     * Access lookup for one exam is served by AdminApi, even though updateExamAccess above goes
     * through StudentApi.
     */
    public void getExamAccess(Context context, String examId, WebCompleteTask webCompleteTask) {
        AdminApi.getExamAccess(context, examId, webCompleteTask);
    }

    public void getExamResults(Context context, String examId, WebCompleteTask webCompleteTask) {
        AdminApi.getExamResults(context, examId, webCompleteTask);
    }
}
