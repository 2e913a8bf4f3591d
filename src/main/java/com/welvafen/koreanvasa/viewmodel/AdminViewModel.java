/*
 * Supplies the admin screens with an exam list, the questions of one exam, the results of one exam
 * and the users with access to one exam. Each init method takes the ExamApiRepository singleton
 * and starts a request that passes this object as the callback. The reply comes back through
 * onComplete, which picks a branch by task code, parses the JSON array into model objects and
 * publishes the list to the matching LiveData. An init method must run before any fetch, because
 * it is what assigns the repository. The loading flag is raised only for exam and question
 * fetches, and only a successful parse of those two replies lowers it.
 */
package com.welvafen.koreanvasa.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.database.exam.Exam;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.database.user.User;
import com.welvafen.koreanvasa.respository.ExamApiRepository;
import com.welvafen.koreanvasa.utils.model.Result;
import com.welvafen.koreanvasa.utils.RequestCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminViewModel extends ViewModel implements WebCompleteTask {
    /**
     * Set by every init method; the private fetch helpers use it, so they fail if no init has run
     * first.
     */
    private ExamApiRepository examApiRepository;
    /**
     * True while an exam or question request is pending; result and access requests never change
     * it.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<List<Exam>>examList = new MutableLiveData<>();

    private MutableLiveData<List<Question>> questionList = new MutableLiveData<>();
    private MutableLiveData<List<com.welvafen.koreanvasa.utils.model.Result>> resultList = new MutableLiveData<>();
    private MutableLiveData<List<User>> accessList = new MutableLiveData<>();

    /**
     * Fetches only while examList has no value, so a screen that is re-created and reuses this
     * ViewModel keeps its list instead of asking again; setting the list to null would let the
     * next init fetch once more.
     */
    public void init(Context context){
        examApiRepository = ExamApiRepository.getInstance();
        if(examList.getValue() == null){
            getExamsFromApi(context);
            setLoading(true);
        }
    }

    /**
     * Always fetches. It clears the old list first, so observers do not show the questions of the
     * previously opened exam while the new request runs.
     */
    public void initQuestion(Context context, String examId){
        examApiRepository = ExamApiRepository.getInstance();
        setQuestionList(null);
        getQuestionFromExamId(context, examId);
        setLoading(true);
    }

    /**
     * A type of 1 loads the exam's results; any other value, for example 0 or 2, loads its access
     * list instead. Neither path touches the loading flag.
     */
    public void initExamData(Context context, String examId, int type){
        examApiRepository = ExamApiRepository.getInstance();
        if(type == 1){
            getExamResults(context,examId);
        }else{
            getExamAccess(context,examId);
        }

    }



    public MutableLiveData<List<Question>> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList.setValue(questionList);
    }

    public MutableLiveData<List<Result>> getResultList() {
        return resultList;
    }

    public void setResultList(List<Result> resultList) {
        this.resultList.setValue(resultList);
    }

    public MutableLiveData<List<User>> getAccessList() {
        return accessList;
    }

    public void setAccessList(List<User> userList) {
        this.accessList.setValue(userList);
    }

    public MutableLiveData<List<Exam>> getExamList() {
        return examList;
    }

    public void setExamList(List<Exam> examList) {
        this.examList.setValue(examList);
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean bool) {
        this.loading.setValue(bool);
    }
    /**
     * Each private helper passes this ViewModel as the callback, so every reply ends up in
     * onComplete under its request's task code.
     */
    private void  getExamsFromApi(Context context){
        examApiRepository.getAdminExams(context,AdminViewModel.this);
    }

    private void getQuestionFromExamId(Context context, String examId){
        examApiRepository.getQuestionsFromExam(context,examId,AdminViewModel.this);
    }

    private void getExamResults(Context context, String examId){
        examApiRepository.getExamResults(context,examId,AdminViewModel.this);
    }

    private void getExamAccess(Context context, String examId){
        examApiRepository.getExamAccess(context,examId,AdminViewModel.this);
    }

    @Override
    public void onComplete(String response, int taskCode) {
        // Every exam needs title, _id, status and type. If any key is missing, getString or getInt
        // throws, the rest of the array is skipped, the old list stays and loading stays true.
        if(taskCode == RequestCode.GET_ADMIN_EXAMS){
            List<Exam> examList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i =0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Exam exam = new Exam();
                    exam.setTitle(jsonObject.getString("title"));
                    exam.setId(jsonObject.getString("_id"));
                    exam.setStatus(jsonObject.getInt("status"));
                    exam.setType(jsonObject.getString("type"));
                    examList.add(exam);
                }
                // Published only after the whole array has parsed, so observers never receive a
                // partial list.
                setExamList(examList);
                setLoading(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(taskCode == RequestCode.GET_ALL_QUESTIONS){
            //Get Question List from Exam Id
            List<Question> questionsList = new ArrayList<>();
            try {
                // Every field is required here; a single missing key drops the whole reply in the
                // catch below.
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Question question = new Question();

                    question.setId(jsonObject.getString("_id"));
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
                    question.setListening(jsonObject.getString("listening"));
                    question.setAnswer(jsonObject.getString("answer"));
                    question.setStatus(jsonObject.getBoolean("status"));
                    question.setType(jsonObject.getString("type"));
                    question.setUser(jsonObject.getString("user"));
                    question.setExam(jsonObject.getString("exam"));
                    questionsList.add(question);
                }
                setQuestionList(questionsList);
                setLoading(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(taskCode == RequestCode.GET_EXAM_RESULT){

            // In results, createdAt and score may be null and become "" and 0. The nested exam and
            // user objects must be present, but only their _id is required; a null title, email,
            // phone or name becomes "".
            List<Result> resultList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i<jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Result result = new Result();
                    result.setId(jsonObject.getString("_id"));
                    result.setDate(jsonObject.isNull("createdAt")? "" :jsonObject.getString("createdAt"));
                    result.setScore(jsonObject.isNull("score")?0:jsonObject.getInt("score"));

                    JSONObject exam = jsonObject.getJSONObject("exam");
                    Exam examObject = new Exam();
                    examObject.setId(exam.getString("_id"));
                    examObject.setTitle( exam.isNull("title")? "":exam.getString("title"));
                    result.setExam(examObject);

                    JSONObject user = jsonObject.getJSONObject("user");
                    User userObject = new User();
                    userObject.setId(user.getString("_id"));
                    userObject.setEmail(user.isNull("email")?"":user.getString("email"));
                    userObject.setPhone(user.isNull("phone")?"":user.getString("phone"));
                    userObject.setFirstname(user.isNull("firstname")?"":user.getString("firstname"));
                    userObject.setLastname(user.isNull("lastname")?"":user.getString("lastname"));
                    result.setUser(userObject);

                    resultList.add(result);

                }
                setResultList(resultList);
            }catch ( Exception exception){
                exception.printStackTrace();
            }
        }
        else if(taskCode == RequestCode.GET_EXAM_ACCESS){

            // Each user in the access list must carry _id, email, firstname and lastname, with no
            // defaults.
            List<User> userList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i<jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    User user = new User();
                    user.setId(jsonObject.getString("_id"));
                    user.setEmail(jsonObject.getString("email"));
                    user.setFirstname(jsonObject.getString("firstname"));
                    user.setLastname(jsonObject.getString("lastname"));
                    userList.add(user);

                }
                setAccessList(userList);
            }catch ( Exception exception){
                exception.printStackTrace();
            }
        }
    }
}
