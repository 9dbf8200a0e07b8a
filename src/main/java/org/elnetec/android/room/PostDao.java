/*
 * Room data access for the post table: inserts that replace conflicting rows, deletion, and reads
 * ordered by recency or filtered by category text, parent, id or link.
 */
package org.elnetec.android.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.elnetec.android.models.elnetec.Post;
import org.jetbrains.annotations.NotNull;

@Dao
public interface PostDao {
    // used post[] or List<post> to project the query result values
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull Post... post);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllRecords(@NotNull List<Post> list);

    @Delete
    void delete(@NotNull Post post);

    @Query("SELECT * FROM post")
    @NotNull List<Post> getAll();

    /**
     * Returns at most 15 rows, with the highest id first.
     */
    @Query("Select * FROM post ORDER BY id DESC LIMIT 15 ")
    @NotNull List<Post> findLatestPosts();

    // matches posts whose categories contain the given category text
    @Query("Select * FROM post WHERE categories LIKE '%' || :category || '%'")
    @NotNull List<Post> findAllAudioRecordsWithCategory(@NotNull String category);

    @Query("Select * FROM post WHERE parent LIKE (:parent)")
    @NotNull List<Post> findAllAudioRecordsWithParent(int parent);

    /**
     * LIMIT 1 keeps only the first matching row.
     */
    @Query("Select * FROM post WHERE id Like (:id) LIMIT 1")
    @NotNull Post findPostById(int id);


    /**
     * The link is used as a LIKE pattern, so any % or _ inside it acts as a wildcard.
     */
    @Query("Select * FROM post WHERE link Like (:deepLink) LIMIT 1 ")
    @NotNull Post findPostByDeeplink(@NotNull String deepLink);
}
