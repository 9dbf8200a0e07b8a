/*
 * Reports a playlist item click with its post, the song list if there is one, the chosen song, and
 * a position that may be null.
 */
package org.elnetec.android.utils;

import java.util.List;

import org.elnetec.android.models.elnetec.Post;
import org.elnetec.android.models.elnetec.Song;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaylistClickListener {

    void playlistItemClicked(@NotNull Post post,
                             @Nullable List<Song> list, @NotNull
                             Song current,
                             @Nullable Integer position);
}
