/*
 * Receives a song list response from the radio server, or the failed call and the throwable
 * describing the failure.
 */
package org.elnetec.android.repos.callbacks.radio;

import org.elnetec.android.models.radio.SongResponse;

import retrofit2.Call;

public interface SongRadioServiceCallback {
    void onSuccessfulResponse(SongResponse response);

    void onFailureResponse(Call<SongResponse> call, Throwable throwable);
}
