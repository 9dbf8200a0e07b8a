/*
 * Receives the jingle blocks fetched from the radio server, or the failed call together with the
 * throwable that ended it.
 */
package org.elnetec.android.repos.callbacks.radio;

import java.util.List;

import org.elnetec.android.models.radio.JingleBlock;

import retrofit2.Call;

public interface JingleBlockServiceCallback {
    void onSuccessfulResponse(List<JingleBlock> response);

    void onFailureResponse(Call<List<JingleBlock>> call, Throwable throwable);
}
