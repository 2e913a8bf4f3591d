/*
 * Declares one Room query that deletes the Exam row with the given id.
 */
package com.welvafen.koreanvasa.database.exam;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface ExamDao {

    @Query("DELETE FROM Exam WHERE id=:examId")
    void deleteById(String examId);
}
