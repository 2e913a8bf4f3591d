/*
 * Exposes question reads and writes to the UI by forwarding every call to one QuestionRepository
 * built from the Application. That repository lives as long as this ViewModel, across activity
 * recreation.
 */
package com.welvafen.koreanvasa.database.question;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class QuestionViewModel extends AndroidViewModel {

    QuestionRepository mQuestionRepository;


    public QuestionViewModel(Application application) {
        super(application);
        mQuestionRepository = new QuestionRepository(application);
    }

    public void insert(List<Question> examList) {
        mQuestionRepository.insert(examList);
    }

    public void insertOne(Question exam) {
        mQuestionRepository.insertOne(exam);
    }

    public void deleteAll() {
        mQuestionRepository.deleteAll();
    }

    /**
     * Each call builds a new LiveData, so keep the returned instance rather than calling again for
     * every observer.
     */
    public LiveData<List<Question>> getQuestionsFromExam(String examId) {
        return mQuestionRepository.getQuestionsFromExam(examId);
    }

}
