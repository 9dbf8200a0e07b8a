/*
 * Room DAO over the category table: a bulk upsert, the children of one parent, and a lookup by id.
 */
package org.elnetec.android.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.elnetec.android.models.elnetec.Category;
import org.jetbrains.annotations.NotNull;

@Dao
public interface CategoryDao {
    /**
     * A row whose key already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllRecords(@NotNull List<Category> list);

    /**
     * An unknown parent gives an empty list, not null, and siblings come sorted by name.
     */
    @Query("SELECT * FROM category WHERE parent = :parent ORDER BY name")
    @NotNull List<Category> findAllSubcategoriesOfAParent(int parent);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM category WHERE id = :id LIMIT 1")
    Category getCategoryById(int id);
}
