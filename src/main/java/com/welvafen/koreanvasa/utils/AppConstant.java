/*
 * String constants used as key names for run and download flags, login state, the API token and
 * the signed-in user's fields; each value equals its constant's name except AUTH_STATUS, whose
 * value is "LOGIN_STATUS".
 */
package com.welvafen.koreanvasa.utils;

public class AppConstant {

    public static final String FIRST_RUN = "FIRST_RUN";
    public static final String DOWNLOADING_EXAM = "DOWNLOADING_EXAM";

    public static final String AUTH_STATUS = "LOGIN_STATUS";
    public static final String API_TOKEN = "API_TOKEN";

    public static final String USER_UID = "USER_UID";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_FULL_NAME = "USER_FULL_NAME";
    public static final String USER_ID = "USER_ID";
    public static final String USER_INSTITUTE_ROLE = "USER_INSTITUTE_ROLE";
    public static final String USER_CREATED_BY = "USER_CREATED_BY";
    public static final String USER_IMAGE = "USER_IMAGE";
    public static final String USER_ROLE = "USER_ROLE";

}
