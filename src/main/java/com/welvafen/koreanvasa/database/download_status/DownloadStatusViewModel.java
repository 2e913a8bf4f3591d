/*
 * Passes DownloadStatus inserts, deletions and lookups by exam id to one DownloadStatusRepository,
 * created with the ViewModel from its Application; it keeps no state of its own.
 */
package com.welvafen.koreanvasa.database.download_status;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class DownloadStatusViewModel extends AndroidViewModel {

    /**
     * Package-private, so other classes in this package can reach the repository directly.
     */
    DownloadStatusRepository mDownloadStatusRepository;

    public DownloadStatusViewModel(Application application) {
        super(application);
        mDownloadStatusRepository = new DownloadStatusRepository(application);
    }

    public void insert(DownloadStatus downloadStatus) {
        mDownloadStatusRepository.insert(downloadStatus);
    }

    public void deleteById(String examId) {
        mDownloadStatusRepository.deleteById(examId);
    }

    /**
     * Holds null while the exam has no row.
     */
    public LiveData<DownloadStatus> getDownloadStatusFromId(String examId) {
        return mDownloadStatusRepository.getDownloadStatusFromId(examId);
    }
}
