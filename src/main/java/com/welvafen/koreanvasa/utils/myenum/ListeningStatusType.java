/*
 * Listening states with no attached string or number, unlike the other enums.
 */
package com.welvafen.koreanvasa.utils.myenum;

public enum ListeningStatusType {

    TRUE,
    FALSE,
    SAME_LISTENING;

}
