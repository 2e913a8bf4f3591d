package com.welvafen.koreanvasa.database.download_status;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where the download of one exam stands; id is the exam's id and status a DownloadStatusType
 * value.
 */
@Entity
public class DownloadStatus {
    @PrimaryKey
    @NonNull
    private String id = "";

    private String status;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
