/*
 * Receives the index of a clicked playlist item.
 */
package org.elnetec.android.ui.activities.audioplayer;

public interface PlaylistClickCallback {

    void onClick(int index);
}
