package org.elnetec.android.room;

import com.google.common.reflect.TypeToken;

import java.util.List;

/**
 * Gives Gson List<String> at runtime so elements decode as String.
 */
public final class Converters$stringToList$listType$1 extends TypeToken<List<? extends String>> {
    Converters$stringToList$listType$1() {}
}
