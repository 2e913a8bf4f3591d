/*
 * Prepares one exam for download. init stores the exam id, resets the download flag to false and
 * requests the exam's questions with this object as the callback. onComplete parses either a
 * question array (GET_ALL_QUESTIONS) or a single exam object (GET_EXAM) into LiveData; init does
 * not issue the exam request. A position counter moves through the loaded questions and stops at
 * the last one. The download and finishDownload flags change only when a caller sets them.
 */
package com.welvafen.koreanvasa.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.database.exam.Exam;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.respository.ExamApiRepository;
import com.welvafen.koreanvasa.utils.RequestCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadViewModel extends ViewModel implements WebCompleteTask {
    private static final String TAG = "DownloadViewModel";
    /**
     * Filled only after a question reply parses completely; it stays null until then.
     */
    private MutableLiveData<List<Question>> questions = new MutableLiveData<>();
    private MutableLiveData<Boolean> download = new MutableLiveData<>();
    private MutableLiveData<Exam> exam = new MutableLiveData<>();
    private MutableLiveData<String> examId = new MutableLiveData<>();
    /**
     * Has no value until setPosition is called.
     */
    private MutableLiveData<Integer> position = new MutableLiveData<>();
    private MutableLiveData<Boolean> finishDownload = new MutableLiveData<>();

    private ExamApiRepository examApiRepository;
    /**
     * Has no guard, so each call resets the download flag and sends a new question request, even
     * for the same id.
     */
    public void init(Context context,String id){
        examApiRepository = ExamApiRepository.getInstance();
        setExamId(id);
        setDownload(false);
        examApiRepository.getQuestionsFromExam(context,id, DownloadViewModel.this);
    }

    public LiveData<Boolean> getFinishDownload() {
        return finishDownload;
    }

    public void setFinishDownload(boolean bool) {
        this.finishDownload.setValue(bool);
    }



    public LiveData<Exam> getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam.setValue(exam);
    }

    public LiveData<Integer> getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position.setValue(position);
    }

    /**
     * Advances only while position is below the last index. With 5 questions, 3 becomes 4, and 4
     * stays 4. position must hold a value whenever questions is non-null, because it is unboxed in
     * the comparison.
     */
    public void increasePosition(){
        if(questions.getValue() != null && questions.getValue().size()-1 > position.getValue()){
            this.position.setValue(position.getValue()+1);
        }
    }

    public LiveData<List<Question>> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions.setValue(questions);
    }

    public LiveData<Boolean> getDownload() {
        return download;
    }

    public void setDownload(boolean bool) {
        this.download.setValue(bool);
    }

    public LiveData<String> getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId.setValue(examId);
    }

    @Override
    public void onComplete(String response, int taskCode) {
        Log.d("TAG", "onComplete: " +response);
        // Every question field is required. A missing key throws, the rest of the array is skipped
        // and questions keeps its previous value.
        if(taskCode == RequestCode.GET_ALL_QUESTIONS){
            try {
                JSONArray jsonArray = new JSONArray(response);
                List<Question> questionList = new ArrayList<>();
                for (int i = 0; i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Question question = new Question();
                    question.setId(jsonObject.getString("_id"));
                    question.setExam(jsonObject.getString("exam"));
                    question.setQuestionNumber(jsonObject.getInt("question_number"));
                    question.setMainHeading(jsonObject.getString("main_heading"));
                    question.setMainHeadingImage(jsonObject.getBoolean("main_heading_image"));
                    question.setHeading(jsonObject.getString("heading"));
                    question.setDescription(jsonObject.getString("description"));
                    question.setDescriptionImage(jsonObject.getBoolean("description_image"));
                    question.setDescriptionBoxed(jsonObject.getBoolean("description_boxed"));
                    question.setOption1(jsonObject.getString("option1"));
                    question.setOption2(jsonObject.getString("option2"));
                    question.setOption3(jsonObject.getString("option3"));
                    question.setOption4(jsonObject.getString("option4"));
                    question.setOptionType(jsonObject.getString("option_type"));
                    question.setAnswer(jsonObject.getString("answer"));
                    question.setStatus(jsonObject.getBoolean("status"));
                    question.setType(jsonObject.getString("type"));
                    question.setUser(jsonObject.getString("user"));
                    question.setListening(jsonObject.getString("listening"));
                    questionList.add(question);
                }
                Log.d(TAG, "onComplete: " + questionList.size());
                setQuestions(questionList);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(taskCode == RequestCode.GET_EXAM){
            try {
                JSONObject jsonObject = new JSONObject(response);
                Exam exam = new Exam();
                exam.setId(jsonObject.getString("_id"));
                exam.setTitle(jsonObject.getString("title"));
                exam.setType(jsonObject.getString("type"));
                exam.setStatus(jsonObject.getInt("status"));
                exam.setAdminPost(jsonObject.getBoolean("admin_post"));
                exam.setPrice(jsonObject.getInt("price"));

                if(!jsonObject.isNull("access")){
                    exam.setAccess(jsonObject.getString("access"));
                }

                if(!jsonObject.isNull("exam_total_times")){
                    exam.setExamTotalTimes(jsonObject.getInt("exam_total_times"));
                }

                if(!jsonObject.isNull("exam_completed_times")){
                    exam.setExamCompletedTimes(jsonObject.getInt("exam_completed_times"));
                }

                // The start and end times are stored as the raw strings from the reply, without
                // parsing.
                if(!jsonObject.isNull("startTime")){
                    exam.setStartTime(jsonObject.getString("startTime"));
                }
                if(!jsonObject.isNull("endTime")){
                    exam.setEndTime(jsonObject.getString("endTime"));
                }

                if(!jsonObject.isNull("total_times")){
                    exam.setTotalTimes(jsonObject.getInt("total_times"));
                }

                if(!jsonObject.isNull("completed_times")){
                    exam.setCompletedTimes(jsonObject.getInt("completed_times"));
                }

                Log.d(TAG, "onComplete: " + exam.getTitle());
                setExam(exam);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
