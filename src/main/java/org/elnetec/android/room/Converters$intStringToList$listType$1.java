package org.elnetec.android.room;

import com.google.common.reflect.TypeToken;

import java.util.List;

/**
 * Gives Gson List<Integer> at runtime. The wildcard still decodes elements as Integer.
 */
public final class Converters$intStringToList$listType$1 extends TypeToken<List<? extends Integer>> {
    Converters$intStringToList$listType$1() {}
}
