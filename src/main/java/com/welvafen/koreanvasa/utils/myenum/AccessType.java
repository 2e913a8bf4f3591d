/*
 * Exam access modes, each holding the string that getValue returns; CREATOR_AND_PUBLIC_ALL and
 * ALL_X_TIMES use hyphens there, so their name() and getValue() differ.
 */
package com.welvafen.koreanvasa.utils.myenum;

public enum AccessType {

    ALL("ALL"),
    CREATOR_AND_PUBLIC_ALL("CREATOR-AND-PUBLIC-ALL"),
    TIMEFRAME("TIMEFRAME"),
    SELECTEDEXAM("SELECTEDEXAM"),
    ALL_X_TIMES("ALL-X-TIMES");

    private final String id;

    private AccessType(String id) {
        this.id = id;
    }

    public String getValue() {
        return id;
    }

}
