/*
 * Implements DownloadStatusDao against the Room database it is given. Each write binds the
 * entity's id and status into prepared SQL and runs inside a transaction that commits only if the
 * statement succeeds. The read returns LiveData whose query runs again whenever the tracker
 * reports a change to DownloadStatus.
 */
package com.welvafen.koreanvasa.database.download_status;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadStatusDao_Impl implements DownloadStatusDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DownloadStatus> __insertionAdapterOfDownloadStatus;

  private final EntityDeletionOrUpdateAdapter<DownloadStatus> __updateAdapterOfDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DownloadStatusDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDownloadStatus = new EntityInsertionAdapter<DownloadStatus>(__db) {
      @Override
      public String createQuery() {
        // Position 1 is id and 2 is status. A null id binds NULL, which the NOT NULL key column
        // rejects, so the insert throws.
        return "INSERT OR REPLACE INTO `DownloadStatus` (`id`,`status`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadStatus value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
      }
    };
    this.__updateAdapterOfDownloadStatus = new EntityDeletionOrUpdateAdapter<DownloadStatus>(__db) {
      @Override
      public String createQuery() {
        // Parameter 3 is the WHERE key, bound from the same id; when no row matches, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `DownloadStatus` SET `id` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadStatus value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Kept in a SharedSQLiteStatement, so one compiled statement serves repeated calls.
        final String _query = "DELETE FROM DownloadStatus WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownloadStatus downloadStatus) {
    // Throws if called from inside a suspending Room transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfDownloadStatus.insert(downloadStatus);
      // Marks the commit: endTransaction in finally then commits, or rolls back if insert threw
      // before this line.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadStatus downloadStatus) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfDownloadStatus.handle(downloadStatus);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String examId) {
    db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally, so the statement goes back for reuse even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (examId == null) {
      // In SQL, id=NULL matches no row, so a null examId deletes nothing.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, examId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<DownloadStatus> getDownloadStatusFromId(final String examId) {
    final String _sql = "SELECT * FROM DownloadStatus WHERE id=?";
    // Taken from Room's pool sized for one argument; it is bound once here and reused on every
    // refresh of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (examId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, examId);
    }
    // Room runs the callable off the main thread when the LiveData becomes active and again after
    // each change to DownloadStatus; false means no transaction wraps the query.
    return db.getInvalidationTracker().createLiveData(new String[]{"DownloadStatus"}, false, new Callable<DownloadStatus>() {
      @Override
      public DownloadStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final DownloadStatus _result;
          // id is the primary key, so at most one row comes back; when there is none, the result
          // is null.
          if(_cursor.moveToFirst()) {
            _result = new DownloadStatus();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to the pool once the callable is garbage-collected, since every
        // refresh reuses it until then.
        _statement.release();
      }
    });
  }

  // The entity has only String fields, so it needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
