/*
 * Room entity for the Question table. Each field is a column, renamed to snake_case by ColumnInfo
 * where noted, and Room reads and fills rows through the getters and setters. Several text fields
 * have a boolean or a type beside them that says how to read them. DownloadFragment.mediaFiles
 * uses mainHeadingImage, descriptionImage, listening and optionType to pick out the file names to
 * fetch.
 */
package com.welvafen.koreanvasa.database.question;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One downloaded question of an exam. An image or audio field holds the name of its file in the
 * exam's download folder.
 */
@Entity
public class Question {
    /**
     * As primary key, id is unique within the table. It is initialised so the NonNull field is
     * never null before setId runs.
     */
    @PrimaryKey
    @NonNull
    private String id = "";

    private String exam;

    private String user;

    @ColumnInfo(name = "question_number")
    private int questionNumber;

    /**
     * Plain heading text when mainHeadingImage is false, and a media file name when it is true.
     */
    @ColumnInfo(name = "main_heading")
    private String mainHeading;

    @ColumnInfo(name = "main_heading_image")
    private boolean mainHeadingImage;

    private String heading;

    private String description;

    /**
     * Same rule as mainHeadingImage: when true, description is a file name and mediaFiles queues
     * it for download.
     */
    @ColumnInfo(name = "description_image")
    private boolean descriptionImage;

    @ColumnInfo(name = "description_boxed")
    private boolean descriptionBoxed;

    private String answer;

    @ColumnInfo(name = "answer_details")
    private String answerDetails;

    /**
     * How option1 to option4 are read depends on optionType. Under TEXT they are plain text and
     * never downloaded. Under LISTENING_AND_TEXT each is a JSON object whose "listening" key names
     * an audio file. Under any other type the option string itself is a file name.
     */
    private String option1;

    private String option2;

    private String option3;

    private String option4;

    /**
     * mediaFiles calls contentEquals on this value for every question it scans, so it must be set
     * before a question list is downloaded.
     */
    @ColumnInfo(name = "option_type")
    private String optionType;

    /**
     * A non-empty value names an audio file; null and an empty string both mean the question has
     * none.
     */
    private String listening;

    private String type;

    private boolean status;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getMainHeading() {
        return mainHeading;
    }

    public void setMainHeading(String mainHeading) {
        this.mainHeading = mainHeading;
    }

    public boolean isMainHeadingImage() {
        return mainHeadingImage;
    }

    public void setMainHeadingImage(boolean mainHeadingImage) {
        this.mainHeadingImage = mainHeadingImage;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDescriptionImage() {
        return descriptionImage;
    }

    public void setDescriptionImage(boolean descriptionImage) {
        this.descriptionImage = descriptionImage;
    }

    public boolean isDescriptionBoxed() {
        return descriptionBoxed;
    }

    public void setDescriptionBoxed(boolean descriptionBoxed) {
        this.descriptionBoxed = descriptionBoxed;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerDetails() {
        return answerDetails;
    }

    public void setAnswerDetails(String answerDetails) {
        this.answerDetails = answerDetails;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getListening() {
        return listening;
    }

    public void setListening(String listening) {
        this.listening = listening;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
