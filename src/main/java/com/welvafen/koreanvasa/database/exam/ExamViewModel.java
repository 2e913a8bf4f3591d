/*
 * Passes exam deletions by id to an ExamRepository, built from the Application when the ViewModel
 * is created; it holds no other state.
 */
package com.welvafen.koreanvasa.database.exam;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class ExamViewModel extends AndroidViewModel {

    ExamRepository mExamRepository;

    public ExamViewModel(Application application) {
        super(application);
        mExamRepository = new ExamRepository(application);
    }

    public void deleteById(String examId) {
        mExamRepository.deleteById(examId);
    }
}
