package org.elnetec.android.room;

import com.google.common.reflect.TypeToken;

import java.util.List;

import org.elnetec.android.models.elnetec.Song;

/**
 * Gives Gson List<Song> at runtime so elements decode as Song.
 */
public final class Converters$songStringToList$listType$1 extends TypeToken<List<? extends Song>> {
    Converters$songStringToList$listType$1() {}
}
