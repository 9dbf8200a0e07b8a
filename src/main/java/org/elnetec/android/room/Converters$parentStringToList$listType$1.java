package org.elnetec.android.room;

import com.google.common.reflect.TypeToken;

import java.util.List;

import org.elnetec.android.models.elnetec.Parent;

/**
 * Gives Gson List<Parent> at runtime so elements decode as Parent.
 */
public final class Converters$parentStringToList$listType$1 extends TypeToken<List<? extends Parent>> {
    Converters$parentStringToList$listType$1() {}
}
