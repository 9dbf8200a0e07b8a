package org.elnetec.android.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import org.elnetec.android.models.elnetec.Category;
import org.elnetec.android.models.elnetec.Post;
import org.jetbrains.annotations.NotNull;

/**
 * The app's one database. The DAOs are called on the main thread as well as from coroutines and
 * Retrofit callbacks, so main-thread queries are allowed.
 */
@Database(entities = {Post.class, Category.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    @NotNull
    public abstract PostDao postDao();

    @NotNull
    public abstract CategoryDao categoryDao();

    @NotNull
    public static AppDatabase getDatabase(@NotNull Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "elnetec.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
