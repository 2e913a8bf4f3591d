/*
 * Runs one exam attempt. The first init stores the exam id, resets the screen state, starts a
 * countdown of 3001 seconds, asks the server to open a report and updates the user's exam access.
 * When questions arrive, through onComplete or setQuestionList, each question gets a blank Answer
 * whose value is "0". Listening questions also get a ListeningStatus map whose counters start at
 * 0. finishExam counts the answers marked correct, uploads every answer with the report id and
 * ends the exam, which cancels the timer; the timer calls finishExam on its own when it runs out.
 * The report id is included only if the report reply arrived before finishExam runs.
 */
package com.welvafen.koreanvasa.viewmodel;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.respository.ExamApiRepository;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.model.Answer;
import com.welvafen.koreanvasa.utils.model.ListeningStatus;
import com.welvafen.koreanvasa.utils.myenum.OptionType;
import com.welvafen.koreanvasa.utils.myenum.QuestionType;
import com.welvafen.koreanvasa.utils.RequestCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamViewModel extends ViewModel implements WebCompleteTask {
    private ExamApiRepository examApiRepository;
    private final MutableLiveData<List<Answer>> answerList = new MutableLiveData<>();
    private final MutableLiveData<List<Question>> questionList = new MutableLiveData<>();
    private final MutableLiveData<List<ListeningStatus>> listeningStatusList = new MutableLiveData<>();
    private MutableLiveData<Integer> solved = new MutableLiveData<>();
    private MutableLiveData<Integer> position = new MutableLiveData<>();
    private MutableLiveData<Answer> answer = new MutableLiveData<>();
    private MutableLiveData<Boolean> singleMode = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> examEnded = new MutableLiveData<>();
    private MutableLiveData<String> filter = new MutableLiveData<>();
    private MutableLiveData<String> time = new MutableLiveData<>();
    private MutableLiveData<String> examId = new MutableLiveData<>();
    private MutableLiveData<String> reportId = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPlaying = new MutableLiveData<>();

    /**
     * Kept from the latest init and used for the Toasts and the upload in finishExam.
     */
    private Context context;

    /**
     * Setup runs only while no question list is set. A re-created screen that reuses this
     * ViewModel keeps its timer, report and answers, but the stored context is replaced on every
     * call.
     */
    public void init(Context context, String examID) {
        this.context = context;
        examApiRepository = ExamApiRepository.getInstance();
        if (questionList.getValue() == null) {
            // Set before the report and access requests, because both read examId.
            this.examId.setValue(examID);
            setSingleMode(false);
            setExamEnded(false);
            setPosition(0);
            setFilter("all");
            setIsPlaying(false);
            initCountDownTimer(context);
            storeReportData(context);
            updateExamAccess(context);

        }
    }

    public LiveData<String> getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter.setValue(filter);
    }


    public LiveData<Integer> getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position.setValue(position);
    }




    public LiveData<Boolean> getExamEnded() {
        return examEnded;
    }

    /**
     * Ending the exam cancels the countdown, so onFinish cannot submit a second time.
     * countDownTimer must already exist, which means init has run.
     */
    public void setExamEnded(boolean bool) {
        this.examEnded.setValue(bool);
        if (bool) {
            countDownTimer.cancel();
        }
    }

    public LiveData<Boolean> getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean bool) {
        this.isPlaying.setValue(bool);
    }

    public LiveData<String> getReportId() {
        return reportId;
    }

    public void setReportId(String id) {
        this.reportId.setValue(id);
    }

    public MutableLiveData<Boolean> getSingleMode() {
        return singleMode;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode.setValue(singleMode);
    }

    /**
     * The exam, user and institute ids go to the server, and the user and institute ids are read
     * from Pref. The reply comes back as STORE_REPORT_INITIAL and supplies reportId.
     */
    private void storeReportData(Context context) {
        HashMap<String, String> data = new HashMap<>();
        data.put("exam", examId.getValue());
        data.put("user", Pref.getInstance(context).getString("USER_ID"));
        data.put("institute",Pref.getInstance(context).getString("USER_CREATED_BY"));
        examApiRepository.storeReportData(context, data, ExamViewModel.this);
    }


    private void updateExamAccess(Context context){
        examApiRepository.updateExamAccess(context,examId.getValue(),ExamViewModel.this);
    }

    public LiveData<List<Answer>> getAnswers() {
        return answerList;
    }


    /**
     * Recounts the solved answers every time the list is replaced, so the solved LiveData follows
     * each new list.
     */
    public void setAnswers(List<Answer> answers) {
        this.answerList.setValue(answers);
        getSolvedAnswer();
    }

    public LiveData<List<Question>> getQuestions() {
        return questionList;
    }

    /**
     * Answers and listening statuses are built only the first time, while no list is set; later
     * calls replace the questions but keep the existing answers. For example, 3 questions with one
     * listening question whose option type is LISTENING give 3 answers of "0" and one status with
     * 5 keys.
     */
    public void setQuestionList(List<Question> questions) {
        Log.d("TAG", "setQuestionList: ");
        if (questionList.getValue() == null) {
            if (questions != null) {
                List<Answer> newAnswerList = new ArrayList<>();
                List<ListeningStatus> newListeningStatusList = new ArrayList<>();
                for (Question question : questions) {
                    newAnswerList.add(new Answer(question.getQuestionNumber(), question.getId(), "0", question.getType(), false));
                    if (question.getType().contentEquals(QuestionType.LISTENING.getValue())) {
                        Map<String, Integer> map = new HashMap<>();
                        map.put("listening", 0);
                        // Only listening option types get per-option counters; any other option
                        // type keeps just the "listening" key.
                        if (question.getOptionType().contentEquals(OptionType.LISTENING.getValue()) || question.getOptionType().contentEquals(OptionType.LISTENING_AND_TEXT.getValue()) ||
                                question.getOptionType().contentEquals(OptionType.SAME_LISTENING.getValue())
                        ) {
                            map.put("option1", 0);
                            map.put("option2", 0);
                            map.put("option3", 0);
                            map.put("option4", 0);
                        }
                        ListeningStatus listeningStatus = new ListeningStatus(question.getId(), map);
                        Log.d("TAG", "setQuestionList: " + listeningStatus.toString());
                        newListeningStatusList.add(listeningStatus);
                    }
                }
                setAnswers(newAnswerList);
                setListeningStatusList(newListeningStatusList);

            }
        }
        // Set after answers and statuses, so observers of the questions find both already filled.
        this.questionList.setValue(questions);
    }

    /**
     * Recomputes before returning, so a call also refreshes the value that observers of solved
     * see.
     */
    public LiveData<Integer> getSolvedAnswer() {
        solved.setValue(getSolvedCount());
        return solved;
    }


    public void finishExam() {
        HashMap<String, String> data = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        int score = 0;
        // Before the questions load there are no answers, and none are sent.
        for (Answer answer : answerList.getValue() == null ? new ArrayList<Answer>() : answerList.getValue()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("question", answer.getQuestion());
                jsonObject.put("answer", answer.getAnswer());
                // If the report reply has not arrived, the report id is null: JSONObject.put with
                // a null value leaves the key out, while the HashMap stores the null.
                jsonObject.put("reportId", getReportId().getValue());
                if (answer.isCorrect()) {
                    score++;
                }

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The answers travel as one JSON string inside the form map. For example, two answers with
        // one marked correct send score "1".
        data.put("answers", jsonArray.toString());
        data.put("score", String.valueOf(score));
        data.put("reportId", getReportId().getValue());
        examApiRepository.uploadAnswers(context, examId.getValue(), data, ExamViewModel.this);
        setExamEnded(true);
    }

    /**
     * Every caller shares one LiveData. An index outside the list leaves that LiveData at its
     * previous value instead of clearing it.
     */
    public LiveData<Answer> getAnswer(int position) {
        if (answerList.getValue() != null && answerList.getValue().size() > position) {
            answer.setValue(answerList.getValue().get(position));
        }
        return answer;
    }

    /**
     * Null until init runs; setExamEnded and onCleared both cancel it.
     */
    CountDownTimer countDownTimer;

    private void initCountDownTimer(Context context) {
        // Counts down from endTime milliseconds and ticks once per second.
        countDownTimer = new CountDownTimer(endTime, 1000) {

            public void onTick(long millisUntilFinished) {
                // For example, 125500 ms gives 125 s, so 2 minutes and 5 seconds, shown as "2:05".
                // The first tick at 3001000 ms shows "50:01".
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int seconds = totalSeconds % 60;
                int minutes = totalSeconds / 60;
                time.setValue(String.format("Time Remaining: %d:%02d", minutes, seconds));
            }

            public void onFinish() {
                // When time runs out, the answers are submitted and the exam is ended
                // automatically.
                finishExam();

            }
        }.start();
    }

    public LiveData<String> getTime() {
        return time;
    }

    @Override
    protected void onCleared() {
        // A cleared exam must not finish and upload its answers by itself.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * In milliseconds, so 50 minutes and 1 second.
     */
    private final int endTime = 3001000; // 3001 seconds


    private int getSolvedCount() {
        int solvedCount = 0;
        if (answerList.getValue() != null) {
            for (Answer answer : answerList.getValue()) {
                // "0" is the placeholder each Answer is created with, so answers "0", "2" and "0"
                // count as 1 solved.
                if (!answer.getAnswer().contentEquals("0")) {
                    solvedCount++;
                }
            }
        }
        return solvedCount;
    }

    public LiveData<List<ListeningStatus>> getListeningStatusList() {
        return listeningStatusList;
    }

    public void setListeningStatusList(List<ListeningStatus> listeningStatus) {
        this.listeningStatusList.setValue(listeningStatus);
    }


    @Override
    public void onComplete(String response, int taskCode) {
        // New lists on every reply; only the question branch uses them.
        List<Answer> answerList = new ArrayList<>();
        List<ListeningStatus> listeningStatusList = new ArrayList<>();
        List<Question> questionList = new ArrayList<>();
        // Builds the questions and their blank answers, then publishes the answers, an empty
        // listening-status list and the questions, in that order. If no question list was set yet,
        // setQuestionList rebuilds both the answers and the statuses. Otherwise the answers here
        // replace the current ones with blanks, and the statuses stay empty.
        if (taskCode == RequestCode.GET_ALL_QUESTIONS) {
            //Get Question List from Exam Id

            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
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

                    answerList.add(new Answer(question.getQuestionNumber(), question.getId(), "0", question.getType(), false));

                    questionList.add(question);
                }
                setAnswers(answerList);
                setListeningStatusList(listeningStatusList);
                setQuestionList(questionList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (taskCode == RequestCode.STORE_ANSWER) {
            //Answer Posted
            Log.d("RAM", response);
            try {
                // The reply is parsed only to check that it is JSON; the Toast appears only if
                // that succeeds.
                JSONObject jsonObject = new JSONObject(response);
                Toast.makeText(context, "Answer added sucessfully!", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (taskCode == RequestCode.STORE_REPORT_INITIAL) {
            // Report id added
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The report id is set only when the reply holds a non-null _id; otherwise it
                // stays unset and finishExam sends the report id as null.
                if (!jsonObject.isNull("_id")) {
                    setReportId(jsonObject.getString("_id"));
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (taskCode == RequestCode.UPDATE_REPORT_STATUS) {
            //Report updated
            Toast.makeText(context, "Report updated sucessfully!", Toast.LENGTH_SHORT).show();
        }


    }
}
