/*
 * Retrofit interface that requests one page of WordPress categories; a null order leaves that
 * query parameter out of the request.
 */
package org.elnetec.android.repos.api.elnetec;

import java.util.List;

import org.elnetec.android.models.elnetec.Category;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryRequestAPI {
    /**
     * The leading slash resolves the path against the host root, ignoring any path in the base
     * URL.
     */
    @GET("/project/wp-json/wp/v2/categories")
    @NotNull
    Call<List<Category>> getCategories(@Query("per_page") int perPage,
                                       @Query("page") int page,
                                       @Query("order") @Nullable String order,
                                       @Query("_fields") @NotNull String fields);

}
