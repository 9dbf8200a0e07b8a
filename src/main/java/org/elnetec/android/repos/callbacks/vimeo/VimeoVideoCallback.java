/*
 * Receives a video's configuration from Vimeo, or the failed call and the throwable explaining why
 * it failed.
 */
package org.elnetec.android.repos.callbacks.vimeo;

import org.elnetec.android.models.vimeo.VimeoVideo;

import retrofit2.Call;

public interface VimeoVideoCallback {
    void onSuccessfulResponse(VimeoVideo videoDetails);

    void onFailureResponse(Call<VimeoVideo> call, Throwable throwable);
}
