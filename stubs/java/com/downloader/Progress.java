// Stand-in for the PRDownloader library (com.downloader), which no registry serves: only the
// members this app calls, downloading over HTTP for real.
package com.downloader;

public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
