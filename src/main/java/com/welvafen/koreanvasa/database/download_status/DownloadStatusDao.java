/*
 * Room DAO for download states: a replacing insert, update by id, delete by id, and an observable
 * read of one exam's row.
 */
package com.welvafen.koreanvasa.database.download_status;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * One row per exam, keyed by the exam's id.
 */
@Dao
public interface DownloadStatusDao {

    /**
     * REPLACE turns this insert into an upsert, so an existing row with the same id is
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadStatus downloadStatus);

    @Update
    void update(DownloadStatus downloadStatus);

    @Query("SELECT * FROM DownloadStatus WHERE id=:examId")
    LiveData<DownloadStatus> getDownloadStatusFromId(String examId);

    @Query("DELETE FROM DownloadStatus WHERE id=:examId")
    void deleteById(String examId);
}
