/*
 * Takes the Exam DAO from AppDatabase and hands each delete to AppDatabase.databaseWriteExecutor
 * as a task. deleteById returns nothing, so callers learn neither when nor whether the row was
 * removed.
 */
package com.welvafen.koreanvasa.database.exam;

import android.app.Application;

import com.welvafen.koreanvasa.database.AppDatabase;

public class ExamRepository {

    private final ExamDao mExamDao;

    public ExamRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        mExamDao = db.examDao();
    }

    void deleteById(String examId) {
        AppDatabase.databaseWriteExecutor.execute(() -> mExamDao.deleteById(examId));
    }
}
