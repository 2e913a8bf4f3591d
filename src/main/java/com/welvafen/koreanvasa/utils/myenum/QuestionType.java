/*
 * Question sections; getValue returns the capitalised words "Reading" and "Listening".
 */
package com.welvafen.koreanvasa.utils.myenum;

public enum QuestionType {

    READING("Reading"),
    LISTENING("Listening");

    private final String id;

    private QuestionType(String id) {
        this.id = id;
    }

    public String getValue() {
        return id;
    }

}
