/*
 * Receives the server's reply to a song request, or the failed call together with the throwable
 * that caused the failure.
 */
package org.elnetec.android.repos.callbacks.radio;

import org.elnetec.android.models.radio.SongRequestResponse;

import retrofit2.Call;

public interface SongRequestCallback {
    void onSuccessfulResponse(SongRequestResponse response);

    void onFailureResponse(Call<SongRequestResponse> call, Throwable throwable);
}
