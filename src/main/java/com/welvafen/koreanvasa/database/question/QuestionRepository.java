/*
 * Wraps QuestionDao for the ViewModel. Writes are queued on the shared AppDatabase write executor,
 * so they run off the caller's thread and the call returns before they finish. Reads hand the
 * DAO's LiveData straight through.
 */
package com.welvafen.koreanvasa.database.question;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.welvafen.koreanvasa.database.AppDatabase;

import java.util.List;

public class QuestionRepository {

    private final QuestionDao mQuestionDao;

    public QuestionRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        mQuestionDao = db.questionDao();
    }


    /**
     * Returns before the rows are stored. Observers of getQuestionsFromExam see them after the
     * write runs.
     */
    void insert(List<Question> question) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            mQuestionDao.insertAll(question);
        });
    }
    void insertOne(Question question) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            mQuestionDao.insertOne(question);
        });
    }

    void deleteAll() {
        AppDatabase.databaseWriteExecutor.execute(mQuestionDao::deleteAll);
    }

    LiveData<List<Question>> getQuestionsFromExam(String examId) {
        return mQuestionDao.getQuestionsFromExam(examId);
    }
}
