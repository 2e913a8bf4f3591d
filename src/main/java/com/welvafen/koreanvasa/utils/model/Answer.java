/*
 * Carries one question's state while an exam runs: the number, question text and type are fixed at
 * construction, while the chosen answer and whether it is correct change through their setters as
 * the student answers.
 */
package com.welvafen.koreanvasa.utils.model;

/**
 * One question's answer while an exam runs. An answer of "0" means not answered yet.
 */
public class Answer {
    private final int questionNumber;
    private final String question;
    private String answer;
    private final String type;
    /**
     * Kept apart from the answer: setAnswer leaves it unchanged, so a caller that changes the
     * answer must set this as well.
     */
    private boolean correct;

    public Answer(int questionNumber, String question, String answer, String type, boolean correct) {
        this.questionNumber = questionNumber;
        this.question = question;
        this.answer = answer;
        this.type = type;
        this.correct = correct;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
