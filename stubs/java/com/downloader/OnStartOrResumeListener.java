// Stand-in for the PRDownloader library (com.downloader), which no registry serves: only the
// members this app calls, downloading over HTTP for real.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
