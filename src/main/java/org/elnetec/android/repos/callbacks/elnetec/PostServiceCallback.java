/*
 * Receives the result of a post request: either the posts and an update-date flag, or the failed
 * call and its error.
 */
package org.elnetec.android.repos.callbacks.elnetec;

import java.util.List;

import org.elnetec.android.models.elnetec.Post;

import retrofit2.Call;

public interface PostServiceCallback {
    void onSuccessfulResponse(List<Post> posts, boolean newUpdateDate);

    void onFailureResponse(Call<List<Post>> call, Throwable throwable);
}
