/*
 * Declares the Room database of questions, exams and download states, hands out its three DAOs,
 * and builds one shared instance lazily.
 */
package com.welvafen.koreanvasa.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welvafen.koreanvasa.database.download_status.DownloadStatus;
import com.welvafen.koreanvasa.database.download_status.DownloadStatusDao;
import com.welvafen.koreanvasa.database.exam.Exam;
import com.welvafen.koreanvasa.database.exam.ExamDao;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.database.question.QuestionDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one database. Writes go through databaseWriteExecutor, off the main thread.
 */
@Database(entities = {Question.class, Exam.class, DownloadStatus.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract QuestionDao questionDao();

    public abstract ExamDao examDao();

    public abstract DownloadStatusDao downloadStatus();

    // Volatile, so the unlocked first check in getDatabase sees a fully built instance.
    private static volatile AppDatabase INSTANCE;
    private static final int NUMBER_OF_THREADS = 4;
    // With four threads, two writes submitted back to back may run in either order.
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    // Double-checked locking: only the first caller takes the lock and builds the database.
    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps an activity from being held. No migrations are
                    // given, so changing an entity needs a higher version and a migration, or
                    // opening fails.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "exam_database")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
