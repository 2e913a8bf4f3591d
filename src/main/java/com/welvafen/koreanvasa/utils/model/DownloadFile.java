package com.welvafen.koreanvasa.utils.model;

/**
 * A file of an exam as DownloadAdapter lists it.
 */
public class DownloadFile {
    private String title;
    private String filename;

    public String getTitle() {
        return title;
    }

    public String getFilename() {
        return filename;
    }
}
