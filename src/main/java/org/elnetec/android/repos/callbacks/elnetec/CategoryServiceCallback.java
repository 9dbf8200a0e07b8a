/*
 * Receives the result of a category request: either the list with a freshness flag, or the failed
 * call and its cause.
 */
package org.elnetec.android.repos.callbacks.elnetec;

import java.util.List;

import org.elnetec.android.models.elnetec.Category;

import retrofit2.Call;

public interface CategoryServiceCallback {
    void onSuccessfulResponse(List<Category> categoryList, boolean isFreshResponse);

    void onFailureResponse(Call<List<Category>> call, Throwable throwable);
}
