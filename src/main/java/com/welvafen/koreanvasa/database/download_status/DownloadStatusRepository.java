/*
 * Gets the DAO from the shared database and sends writes to the database executor so they run off
 * the calling thread; reads return the DAO's LiveData directly.
 */
package com.welvafen.koreanvasa.database.download_status;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.welvafen.koreanvasa.database.AppDatabase;

public class DownloadStatusRepository {

    private final DownloadStatusDao mDownloadStatusDao;

    public DownloadStatusRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);
        mDownloadStatusDao = db.downloadStatus();
    }

    /**
     * Returns at once, and the row is stored later on a pool thread.
     */
    void insert(DownloadStatus downloadStatus) {
        AppDatabase.databaseWriteExecutor.execute(() -> mDownloadStatusDao.insert(downloadStatus));
    }

    void deleteById(String examId) {
        AppDatabase.databaseWriteExecutor.execute(() -> mDownloadStatusDao.deleteById(examId));
    }

    LiveData<DownloadStatus> getDownloadStatusFromId(String examId) {
        return mDownloadStatusDao.getDownloadStatusFromId(examId);
    }
}
