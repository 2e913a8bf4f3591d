// Stand-in for the PRDownloader library (com.downloader), which no registry serves: only the
// members this app calls, downloading over HTTP for real.
package com.downloader;

/** A failed download: the server's status, or the exception that stopped it. */
public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
