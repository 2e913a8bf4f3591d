/*
 * Implements QuestionDao on a RoomDatabase by building SQL and binding each Question field to
 * positional parameters. The constructor prepares four reusable statements: insert-or-replace,
 * delete by id, update by id, and delete everything. Every write method wraps its statement in a
 * transaction, which commits only if setTransactionSuccessful is reached. The read binds the exam
 * id once, then gives a Callable to the invalidation tracker, which reruns the query and rebuilds
 * Question objects from the cursor whenever the Question table changes. Column lists in the
 * insert, update and select code must stay in step with their bind indices and cursor lookups.
 */
package com.welvafen.koreanvasa.database.question;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  // Used for transactions, for compiling the statements and for the invalidation tracker behind
  // the LiveData read.
  private final RoomDatabase db;

  // Binds and runs one Question per execution of the INSERT OR REPLACE statement; insertAll and
  // insertOne both use it.
  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  // Deletes by id only, so every other field of the passed Question is ignored.
  private final EntityDeletionOrUpdateAdapter<Question> __deletionAdapterOfQuestion;

  // Rewrites every column of the row whose id matches the passed Question.
  private final EntityDeletionOrUpdateAdapter<Question> __updateAdapterOfQuestion;

  // Compiled DELETE FROM Question that deleteAll borrows with acquire and hands back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only sets up the statement holders. Room compiles each SQL string when that statement is first
  // acquired, not here.
  public QuestionDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that if a row clashes with an existing one on a uniqueness
        // constraint, the old row is deleted and this one is stored in its place, so re-inserting
        // a question with an existing id overwrites it instead of failing. The 20 column names are
        // listed in the order of bind indices 1 to 20.
        return "INSERT OR REPLACE INTO `Question` (`id`,`exam`,`user`,`question_number`,`main_heading`,`main_heading_image`,`heading`,`description`,`description_image`,`description_boxed`,`answer`,`answer_details`,`option1`,`option2`,`option3`,`option4`,`option_type`,`listening`,`type`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getExam() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExam());
        }
        if (value.getUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser());
        }
        stmt.bindLong(4, value.getQuestionNumber());
        if (value.getMainHeading() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMainHeading());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // read path turns any nonzero value back into true.
        final int _tmp;
        _tmp = value.isMainHeadingImage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getHeading() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeading());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        final int _tmp_1;
        _tmp_1 = value.isDescriptionImage() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDescriptionBoxed() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getAnswer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnswer());
        }
        if (value.getAnswerDetails() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnswerDetails());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOption4());
        }
        if (value.getOptionType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOptionType());
        }
        if (value.getListening() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getListening());
        }
        if (value.getType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType());
        }
        final int _tmp_3;
        _tmp_3 = value.isStatus() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
      }
    };
    this.__deletionAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL matches no row in SQL, so deleting a Question that
        // has no id removes nothing.
        return "DELETE FROM `Question` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, if the new values break a constraint, this statement is undone and
        // an exception propagates out of update. Parameter 21 is the WHERE id.
        return "UPDATE OR ABORT `Question` SET `id` = ?,`exam` = ?,`user` = ?,`question_number` = ?,`main_heading` = ?,`main_heading_image` = ?,`heading` = ?,`description` = ?,`description_image` = ?,`description_boxed` = ?,`answer` = ?,`answer_details` = ?,`option1` = ?,`option2` = ?,`option3` = ?,`option4` = ?,`option_type` = ?,`listening` = ?,`type` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getExam() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExam());
        }
        if (value.getUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser());
        }
        stmt.bindLong(4, value.getQuestionNumber());
        if (value.getMainHeading() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMainHeading());
        }
        final int _tmp;
        _tmp = value.isMainHeadingImage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getHeading() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeading());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        final int _tmp_1;
        _tmp_1 = value.isDescriptionImage() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDescriptionBoxed() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getAnswer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnswer());
        }
        if (value.getAnswerDetails() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnswerDetails());
        }
        if (value.getOption1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOption1());
        }
        if (value.getOption2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOption2());
        }
        if (value.getOption3() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOption3());
        }
        if (value.getOption4() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOption4());
        }
        if (value.getOptionType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOptionType());
        }
        if (value.getListening() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getListening());
        }
        if (value.getType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType());
        }
        final int _tmp_3;
        _tmp_3 = value.isStatus() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        // The WHERE id comes from the same getId as the SET id at index 1. Update therefore finds
        // the row by its current id and writes that id back unchanged, so it can never change a
        // row's id. If no row has that id, nothing changes and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every question of every exam is removed.
        final String _query = "DELETE FROM Question";
        return _query;
      }
    };
  }

  // Stores the whole list in one transaction. If any row throws, setTransactionSuccessful is never
  // reached, so endTransaction rolls back every row of the batch. An empty list commits an empty
  // transaction.
  @Override
  public void insertAll(final List<Question> questions) {
    // Room's guard against running this blocking transaction from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(questions);
      db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, committing if it was marked successful and rolling back
      // otherwise, so an exception never leaves it open.
      db.endTransaction();
    }
  }

  // Same path as insertAll for a single Question. A clash on a uniqueness constraint replaces the
  // stored row.
  @Override
  public void insertOne(final Question questions) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(questions);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Removes at most the row matching the Question's id. The count returned by handle is discarded,
  // so a missing row goes unnoticed.
  @Override
  public void delete(final Question questions) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfQuestion.handle(questions);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Overwrites all 20 columns of the row with this id. The affected-row count is discarded, so
  // updating a question that was never stored does nothing and does not insert it.
  @Override
  public void update(final Question questions) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfQuestion.handle(questions);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after it ends,
    // so it is handed back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns at once without querying. The query first runs when the LiveData becomes active, and
  // runs again each time any write through this database touches the Question table. For example,
  // insertAll for exam A also triggers a rerun for an observed exam B, which emits an unchanged
  // list.
  @Override
  public LiveData<List<Question>> getQuestionsFromExam(final String examId) {
    final String _sql = "SELECT * FROM Question WHERE exam=? ORDER BY question_number ASC";
    // The second argument reserves one bind slot, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null examId binds NULL, and exam = NULL is never true, so the list for a null exam is
    // always empty.
    if (examId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examId);
    }
    // The array names the tables whose changes rerun the Callable. false lets the query run
    // outside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"Question"}, false, new Callable<List<Question>>() {
      @Override
      public List<Question> call() throws Exception {
        // Each rerun queries with the same bound statement, which is why the statement is released
        // only in finalize and not after each query.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Looks each column up by name once per run. A missing column throws instead of reading
          // the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExam = CursorUtil.getColumnIndexOrThrow(_cursor, "exam");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "question_number");
          final int _cursorIndexOfMainHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "main_heading");
          final int _cursorIndexOfMainHeadingImage = CursorUtil.getColumnIndexOrThrow(_cursor, "main_heading_image");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDescriptionImage = CursorUtil.getColumnIndexOrThrow(_cursor, "description_image");
          final int _cursorIndexOfDescriptionBoxed = CursorUtil.getColumnIndexOrThrow(_cursor, "description_boxed");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfAnswerDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_details");
          final int _cursorIndexOfOption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "option1");
          final int _cursorIndexOfOption2 = CursorUtil.getColumnIndexOrThrow(_cursor, "option2");
          final int _cursorIndexOfOption3 = CursorUtil.getColumnIndexOrThrow(_cursor, "option3");
          final int _cursorIndexOfOption4 = CursorUtil.getColumnIndexOrThrow(_cursor, "option4");
          final int _cursorIndexOfOptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "option_type");
          final int _cursorIndexOfListening = CursorUtil.getColumnIndexOrThrow(_cursor, "listening");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // The list is sized to the row count, so an exam with no questions yields an empty list,
          // never null.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Question _item;
            // Each row becomes a fresh Question filled through its setters, one setter per column.
            _item = new Question();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExam)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfExam);
            }
            _item.setExam(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfQuestionNumber);
            _item.setQuestionNumber(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMainHeading)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMainHeading);
            }
            _item.setMainHeading(_tmp_4);
            final boolean _tmp_5;
            final int _tmp_6;
            // Any nonzero stored value reads as true; for example, 1 and 2 both give true.
            _tmp_6 = _cursor.getInt(_cursorIndexOfMainHeadingImage);
            _tmp_5 = _tmp_6 != 0;
            _item.setMainHeadingImage(_tmp_5);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfHeading);
            }
            _item.setHeading(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmp_8);
            final boolean _tmp_9;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfDescriptionImage);
            _tmp_9 = _tmp_10 != 0;
            _item.setDescriptionImage(_tmp_9);
            final boolean _tmp_11;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDescriptionBoxed);
            _tmp_11 = _tmp_12 != 0;
            _item.setDescriptionBoxed(_tmp_11);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfAnswer)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfAnswer);
            }
            _item.setAnswer(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfAnswerDetails)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfAnswerDetails);
            }
            _item.setAnswerDetails(_tmp_14);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfOption1)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfOption1);
            }
            _item.setOption1(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfOption2)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfOption2);
            }
            _item.setOption2(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfOption3)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfOption3);
            }
            _item.setOption3(_tmp_17);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfOption4)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfOption4);
            }
            _item.setOption4(_tmp_18);
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfOptionType)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfOptionType);
            }
            _item.setOptionType(_tmp_19);
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfListening)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfListening);
            }
            _item.setListening(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmp_21);
            final boolean _tmp_22;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfStatus);
            _tmp_22 = _tmp_23 != 0;
            _item.setStatus(_tmp_22);
            _result.add(_item);
          }
          // A new list is built on every rerun and delivered to the LiveData observers.
          return _result;
        } finally {
          // Closes the cursor even if a column lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the bound query back to Room's pool only when this Callable is garbage-collected,
        // because every rerun reuses it.
        _statement.release();
      }
    });
  }

  // Empty because every column maps directly to String, int or boolean, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
