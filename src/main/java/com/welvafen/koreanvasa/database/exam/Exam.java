/*
 * Each field maps to a column of the Exam table and a key of the JSON exam object. Where the two
 * names differ, @SerializedName sets the JSON key and @ColumnInfo sets the column, and unannotated
 * fields use their own name for both.
 */
package com.welvafen.koreanvasa.database.exam;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * An exam as the server lists it (Gson reads the published-exams reply through the serialized
 * names) and as it is kept on the device.
 */
@Entity
public class Exam {
    /**
     * The JSON key "_id" fills id. The "" default stays when the reply lacks that key, because
     * Gson keeps field initializers for a class with a no-arg constructor.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("_id")
    private String id = "";

    private String title;

    private String type;

    private int status;

    private String access;

    /**
     * The JSON key and the column share the snake_case name, while the Java field is camelCase.
     */
    @SerializedName("exam_total_times")
    @ColumnInfo(name = "exam_total_times")
    private int examTotalTimes;

    @SerializedName("exam_completed_times")
    @ColumnInfo(name = "exam_completed_times")
    private int examCompletedTimes;

    /**
     * The JSON uses camelCase startTime while the column is start_time; the value is kept as text
     * and not parsed.
     */
    @SerializedName("startTime")
    @ColumnInfo(name = "start_time")
    private String startTime;

    @SerializedName("endTime")
    @ColumnInfo(name = "end_time")
    private String endTime;

    /**
     * Kept apart from examTotalTimes: each has its own JSON key and column.
     */
    @SerializedName("total_times")
    @ColumnInfo(name = "total_times")
    private int totalTimes;

    @SerializedName("completed_times")
    @ColumnInfo(name = "completed_times")
    private int completedTimes;

    /**
     * Gson reads a JSON true or false here, and Room stores it as INTEGER 0 or 1 in a NOT NULL
     * column.
     */
    @SerializedName("admin_post")
    @ColumnInfo(name = "admin_post")
    private boolean adminPost;

    /**
     * Like the other int fields, price stays 0 when the reply omits it.
     */
    private int price;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public int getExamTotalTimes() {
        return examTotalTimes;
    }

    public void setExamTotalTimes(int examTotalTimes) {
        this.examTotalTimes = examTotalTimes;
    }

    public int getExamCompletedTimes() {
        return examCompletedTimes;
    }

    public void setExamCompletedTimes(int examCompletedTimes) {
        this.examCompletedTimes = examCompletedTimes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getCompletedTimes() {
        return completedTimes;
    }

    public void setCompletedTimes(int completedTimes) {
        this.completedTimes = completedTimes;
    }

    /**
     * The is prefix is the bean-style name for a boolean getter, so Room still maps adminPost to
     * this getter and setAdminPost.
     */
    public boolean isAdminPost() {
        return adminPost;
    }

    public void setAdminPost(boolean adminPost) {
        this.adminPost = adminPost;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
