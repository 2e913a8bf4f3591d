/*
 * Integer codes, one for each kind of request: login, answer storage, exam, report, result,
 * access, institute and user operations. Every value is distinct, so a code names exactly one
 * request kind.
 */
package com.welvafen.koreanvasa.utils;

public class RequestCode {

    public static final int LOGIN_CODE = 1000;

    public static final int STORE_ANSWER = 10000;

    public static final int GET_ALL_PUBLISHED_EXAMS = 99000;
    public static final int GET_ALL_QUESTIONS = 99001;
    public static final int STORE_REPORT_INITIAL = 99002;
    public static final int UPDATE_REPORT_STATUS = 99003;
    public static final int GET_EXAM = 99100;
    public static final int GET_USER_RESULT = 99101;

    public static final int UPDATE_EXAM_ACCESS = 99702;

    public static final int GET_ADMIN_ALL_INSTITUTES = 99901;
    public static final int GET_ADMIN_ALL_USERS = 99902;
    public static final int GET_ADMIN_REPORT = 99903;
    /**
     * Declared out of numeric order among its neighbours; any new code must differ from all values
     * here, whatever their position in the file.
     */
    public static final int GET_ADMIN_EXAMS = 99900;
    public static final int GET_INSTITUTE_USERS = 99991;
    public static final int GET_INSTITUTE_EXAMS = 99990;

    public static final int GET_EXAM_ACCESS = 77771;
    public static final int GET_EXAM_RESULT = 77772;

    public static final int ADD_INSTITUTE = 77700;
    public static final int UPDATE_INSTITUTE = 77701;

    public static final int ADD_USER = 88800;
    public static final int UPDATE_USER = 88801;
    public static final int DELETE_USER_INSTITUTE = 88871;

}
