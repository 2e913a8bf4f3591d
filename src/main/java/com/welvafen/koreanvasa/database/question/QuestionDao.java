/*
 * Declares the data-access contract for the Question table: a per-exam read that can be observed,
 * inserts that replace on conflict, delete and update by key, and a full wipe.
 */
package com.welvafen.koreanvasa.database.question;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface QuestionDao {

    /**
     * Sorting by question_number returns each exam's questions in exam order.
     */
    @Query("SELECT * FROM Question WHERE exam=:examId ORDER BY question_number ASC")
    LiveData<List<Question>> getQuestionsFromExam(String examId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Question> questions);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(Question questions);

    @Delete
    void delete(Question questions);

    @Update
    void update(Question questions);

    @Query("DELETE FROM Question")
    void deleteAll();
}
