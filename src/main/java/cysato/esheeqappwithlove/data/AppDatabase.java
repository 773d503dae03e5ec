/*
 * Lazily builds the single Room database for history.db on the first request and hands out its
 * HistoryDao.
 */
package cysato.esheeqappwithlove.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The browsing history database, one file ("history.db") shared by the whole app. Room finds its
 * implementation, AppDatabase_Impl, by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract HistoryDao historyDao();

    public static AppDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two racing threads from building two databases.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "history.db").build();
                }
            }
        }
        return instance;
    }
}
