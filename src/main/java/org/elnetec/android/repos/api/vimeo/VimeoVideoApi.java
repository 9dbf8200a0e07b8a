package org.elnetec.android.repos.api.vimeo;

import org.elnetec.android.models.vimeo.VimeoVideo;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VimeoVideoApi {
    /**
     * The player configuration of a video, which lists its progressive files.
     */
    @GET("video/{id}/config")
    @NotNull
    Call<VimeoVideo> getVideoConfig(@Path("id") int videoId);
}
