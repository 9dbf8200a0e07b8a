/*
 * Retrofit interface that requests one page of WordPress posts, with paging, sort order and a
 * field filter; a null order is omitted from the query.
 */
package org.elnetec.android.repos.api.elnetec;

import java.util.List;

import org.elnetec.android.models.elnetec.Post;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PostRequestApi {

    /**
     * Without a leading slash this path is appended to the base URL's path rather than the host
     * root.
     */
    @GET("project/wp-json/wp/v2/posts")
    @NotNull
    Call<List<Post>> getPosts(@Query("per_page") int perPage,
                                   @Query("page") int page,
                                   @Query("order") @Nullable String order,
                                   @Query("_fields") @NotNull String fields);
}
