package com.welvafen.koreanvasa.utils.model;

/**
 * One media file to download, named as the server serves it.
 */
public class DownloadFileUI {
    private final String url;

    public DownloadFileUI(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
