/*
 * Implements ExamDao on a RoomDatabase with one SharedSQLiteStatement that every deleteById call
 * borrows and returns. Each call binds the id, runs the delete inside its own transaction, and
 * then releases the statement.
 */
package com.welvafen.koreanvasa.database.exam;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamDao_Impl implements ExamDao {
  private final RoomDatabase db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ExamDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Exam WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteById(final String examId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and "id = NULL" is never true, so that call deletes nothing.
    if (examId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, examId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      // Both steps sit in finally, so the transaction is closed and the shared statement is
      // returned even when the delete throws.
      db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
