package com.welvafen.koreanvasa.utils.model;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * How often each audio of one listening question was played: "listening" and, for audio options,
 * "option1" to "option4".
 */
public class ListeningStatus {
    private final String questionId;
    private final Map<String, Integer> status;

    public ListeningStatus(String questionId, Map<String, Integer> status) {
        this.questionId = questionId;
        this.status = status;
    }

    public Map<String, Integer> getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String toString() {
        return "ListeningStatus{questionId=" + questionId + ", status=" + status + "}";
    }
}
