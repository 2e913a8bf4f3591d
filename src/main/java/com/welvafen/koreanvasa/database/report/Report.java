package com.welvafen.koreanvasa.database.report;

/**
 * One row of the admin's report: an institute and how many exams were attempted under it.
 */
public class Report {
    private String name;
    private int attempt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }
}
