/*
 * Answer option kinds with lowercase getValue strings; underscores are dropped, so
 * LISTENING_AND_TEXT gives "listeningandtext".
 */
package com.welvafen.koreanvasa.utils.myenum;

public enum OptionType {

    TEXT("text"),
    IMAGE("image"),
    LISTENING("listening"),
    LISTENING_AND_TEXT("listeningandtext"),
    SAME_LISTENING("samelistening");

    private final String id;

    private OptionType(String id) {
        this.id = id;
    }

    public String getValue() {
        return id;
    }

}
