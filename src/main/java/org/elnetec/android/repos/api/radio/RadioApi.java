package org.elnetec.android.repos.api.radio;

import java.util.List;

import org.elnetec.android.models.radio.JingleBlock;
import org.elnetec.android.models.radio.SongRequestModel;
import org.elnetec.android.models.radio.SongRequestResponse;
import org.elnetec.android.models.radio.SongResponse;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RadioApi {
    /**
     * Songs played on the server, newest first; the first one is playing now.
     */
    @GET("api/v2/history/")
    @NotNull
    Call<SongResponse> getRecentSongs(@Query("server") int server);

    /**
     * Requestable songs, count songs from offset; a null search is left out of the query.
     */
    @GET("api/v2/music/")
    @NotNull
    Call<SongResponse> getRequestSongList(@Query("limit") int count,
                                          @Query("offset") int offset,
                                          @Query("search") @Nullable String search,
                                          @Query("server") int server,
                                          @Query("requestable") boolean requestable);

    @GET("api/v2/jingles/blocks/")
    @NotNull
    Call<List<JingleBlock>> getJingleBlocks(@Query("server") int server);

    @POST("api/v2/requests/")
    @NotNull
    Call<SongRequestResponse> requestSong(@Body @NotNull SongRequestModel request);
}
