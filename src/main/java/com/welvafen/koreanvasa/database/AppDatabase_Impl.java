/*
 * Implements AppDatabase on SQLite. An open helper creates the Question, Exam and DownloadStatus
 * tables plus a master table that holds the schema hash, and on each open it checks that the
 * stored tables still match the expected columns. Once the file is open, onOpen sets up the
 * invalidation tracker, which serves observers of the three tables. The three DAOs are built
 * lazily, one of each per database instance, and clearAllTables empties every table in one
 * transaction.
 */
package com.welvafen.koreanvasa.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvafen.koreanvasa.database.question.QuestionDao;
import com.welvafen.koreanvasa.database.question.QuestionDao_Impl;
import com.welvafen.koreanvasa.database.exam.ExamDao;
import com.welvafen.koreanvasa.database.exam.ExamDao_Impl;
import com.welvafen.koreanvasa.database.download_status.DownloadStatusDao;
import com.welvafen.koreanvasa.database.download_status.DownloadStatusDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unlocked check in questionDao sees a fully built DAO; the two fields below
  // work the same way.
  private volatile QuestionDao _questionDao;

  private volatile ExamDao _examDao;

  private volatile DownloadStatusDao _downloadStatusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. The two trailing strings are the schema
    // identity hashes that Room compares with the one stored in room_master_table, and the open
    // fails when they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL marks the key and the columns holding numbers or flags, while text columns
        // accept NULL; id is the only key, so two questions cannot share an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`id` TEXT NOT NULL, `exam` TEXT, `user` TEXT, `question_number` INTEGER NOT NULL, `main_heading` TEXT, `main_heading_image` INTEGER NOT NULL, `heading` TEXT, `description` TEXT, `description_image` INTEGER NOT NULL, `description_boxed` INTEGER NOT NULL, `answer` TEXT, `answer_details` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `option_type` TEXT, `listening` TEXT, `type` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Exam's int and boolean fields become INTEGER NOT NULL, with adminPost stored as 0 or 1;
        // its text fields allow NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Exam` (`id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `status` INTEGER NOT NULL, `access` TEXT, `exam_total_times` INTEGER NOT NULL, `exam_completed_times` INTEGER NOT NULL, `start_time` TEXT, `end_time` TEXT, `total_times` INTEGER NOT NULL, `completed_times` INTEGER NOT NULL, `admin_post` INTEGER NOT NULL, `price` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadStatus` (`id` TEXT NOT NULL, `status` TEXT, PRIMARY KEY(`id`))");
        // The master table keeps one row under a fixed key, and INSERT OR REPLACE overwrites that
        // row rather than adding a second.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same hash the delegate is built with, so the next open of this file passes
        // the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1c3f3a8d2b4e6f9a0b1c2d3e4f5a6b')");
      }

      // Runs when Room discards the schema: the tables are dropped first, then each registered
      // callback is told of the destructive migration. The builder in AppDatabase registers no
      // callbacks, so mCallbacks is null or empty there.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `Exam`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadStatus`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called only when the file is first created, after createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up change tracking on this connection; without it, LiveData queries on the three
        // tables would not refresh after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text sync triggers before a migration; none of these tables is
        // full-text.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what the file holds, in the
      // order Question, Exam, DownloadStatus. The first mismatch returns false with both shapes in
      // the message, and that makes the open fail.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(20);
        // The column arguments are name, type affinity, not-null flag, position in the primary key
        // (1 for id, 0 otherwise), default value (none) and origin.
        _columnsQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("exam", new TableInfo.Column("exam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("question_number", new TableInfo.Column("question_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("main_heading", new TableInfo.Column("main_heading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("main_heading_image", new TableInfo.Column("main_heading_image", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("description_image", new TableInfo.Column("description_image", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("description_boxed", new TableInfo.Column("description_boxed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("answer_details", new TableInfo.Column("answer_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("option1", new TableInfo.Column("option1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("option2", new TableInfo.Column("option2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("option3", new TableInfo.Column("option3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("option4", new TableInfo.Column("option4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("option_type", new TableInfo.Column("option_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("listening", new TableInfo.Column("listening", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        // Reads the table as SQLite describes it; a missing table yields no columns, so the
        // comparison below fails.
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        // Equality covers the column map and the empty foreign-key and index sets, so a column
        // whose type or nullability changed fails the check.
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.welvafen.koreanvasa.database.question.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsExam = new HashMap<String, TableInfo.Column>(13);
        _columnsExam.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("exam_total_times", new TableInfo.Column("exam_total_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("exam_completed_times", new TableInfo.Column("exam_completed_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("total_times", new TableInfo.Column("total_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("completed_times", new TableInfo.Column("completed_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("admin_post", new TableInfo.Column("admin_post", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExam.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExam = new TableInfo("Exam", _columnsExam, _foreignKeysExam, _indicesExam);
        final TableInfo _existingExam = TableInfo.read(_db, "Exam");
        if (! _infoExam.equals(_existingExam)) {
          return new RoomOpenHelper.ValidationResult(false, "Exam(com.welvafen.koreanvasa.database.exam.Exam).\n"
                  + " Expected:\n" + _infoExam + "\n"
                  + " Found:\n" + _existingExam);
        }
        // DownloadStatus has a TEXT key and a nullable TEXT status.
        final HashMap<String, TableInfo.Column> _columnsDownloadStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsDownloadStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadStatus.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadStatus = new TableInfo("DownloadStatus", _columnsDownloadStatus, _foreignKeysDownloadStatus, _indicesDownloadStatus);
        final TableInfo _existingDownloadStatus = TableInfo.read(_db, "DownloadStatus");
        if (! _infoDownloadStatus.equals(_existingDownloadStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadStatus(com.welvafen.koreanvasa.database.download_status.DownloadStatus).\n"
                  + " Expected:\n" + _infoDownloadStatus + "\n"
                  + " Found:\n" + _existingDownloadStatus);
        }
        // All three tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1c3f3a8d2b4e6f9a0b1c2d3e4f5a6b", "5c1c3f3a8d2b4e6f9a0b1c2d3e4f5a6b");
    // The file name comes from the configuration, which the builder in AppDatabase sets to
    // exam_database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory wraps the callback into a helper; Room opens the file later, when a query first
    // needs it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here can be observed; getDownloadStatusFromId in
    // DownloadStatusDao_Impl watches DownloadStatus through this tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Question","Exam","DownloadStatus");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // delete fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `Exam`");
      _db.execSQL("DELETE FROM `DownloadStatus`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure: the transaction ends first, then a full WAL checkpoint writes
      // pending pages into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open;
      // when it runs, it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, taking each list
    // from that DAO's class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamDao.class, ExamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadStatusDao.class, DownloadStatusDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // There are no auto-migration specs or auto-migrations; at schema version 1 there is nothing to
  // migrate.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public QuestionDao questionDao() {
    // Double-checked locking on this: the first caller builds the DAO under the lock, and later
    // callers return the volatile field without locking, so each database keeps one DAO of each
    // kind.
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  @Override
  public ExamDao examDao() {
    // Same lazy pattern as questionDao.
    if (_examDao != null) {
      return _examDao;
    } else {
      synchronized(this) {
        if(_examDao == null) {
          _examDao = new ExamDao_Impl(this);
        }
        return _examDao;
      }
    }
  }

  @Override
  public DownloadStatusDao downloadStatus() {
    // Same lazy pattern, for the download-state DAO.
    if (_downloadStatusDao != null) {
      return _downloadStatusDao;
    } else {
      synchronized(this) {
        if(_downloadStatusDao == null) {
          _downloadStatusDao = new DownloadStatusDao_Impl(this);
        }
        return _downloadStatusDao;
      }
    }
  }
}
