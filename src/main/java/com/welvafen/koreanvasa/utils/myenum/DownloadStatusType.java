/*
 * Download states; each getValue string is the lowercase form of its constant's name, such as
 * "fail".
 */
package com.welvafen.koreanvasa.utils.myenum;

public enum DownloadStatusType {

    COMPLETED("completed"),
    DOWNLOADING("downloading"),
    FAIL("fail");

    private final String id;

    private DownloadStatusType(String id) {
        this.id = id;
    }

    public String getValue() {
        return id;
    }

}
