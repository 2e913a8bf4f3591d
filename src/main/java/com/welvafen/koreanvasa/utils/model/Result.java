package com.welvafen.koreanvasa.utils.model;

import com.welvafen.koreanvasa.database.exam.Exam;
import com.welvafen.koreanvasa.database.user.User;

/**
 * A stored exam result: a student's own list reads title, date and score; an exam's result list
 * also reads the exam and the user.
 */
public class Result {
    private String id;
    private String title;
    private String date;
    private int score;
    private Exam exam;
    private User user;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
