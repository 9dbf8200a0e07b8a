/*
 * Converts Room column values to and from model types that Room can't store directly. Title,
 * Content and Excerpt are each reduced to their rendered text and rebuilt from that text. Lists of
 * strings, songs, integers and parents are written as JSON with Gson and read back through
 * TypeToken subclasses that capture the element type. Each pair must stay symmetric, because
 * whatever a ...ToString method writes is exactly what its partner later parses.
 */
package org.elnetec.android.room;

import androidx.room.TypeConverter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.elnetec.android.models.elnetec.Content;
import org.elnetec.android.models.elnetec.Excerpt;
import org.elnetec.android.models.elnetec.Parent;
import org.elnetec.android.models.elnetec.Song;
import org.elnetec.android.models.elnetec.Title;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class holds several converters for all the model classes that do not correspond to a 1:1 field in the room
 */
public final class Converters {
    /**
     * Converts an instance of Title to its rendered text, or an empty String if there is none
     */
    @TypeConverter
    @NotNull
    public final String titleToString(@Nullable Title from) {
        // A null Title and a Title whose rendered text is null both become "", so reading the
        // column back gives a Title with empty text rather than null.
        String rendered = from != null ? from.getRendered() : null;
        return rendered != null ? rendered : "";
    }

    @TypeConverter
    @NotNull
    public final Title stringToTitle(@Nullable String from) {
        // Only the rendered text comes back from the column; a null column still yields a Title,
        // built with "".
        Title title = new Title(from != null ? from : "");
        return title;
    }

    @TypeConverter
    @NotNull
    public final String contentToString(@Nullable Content from) {
        String rendered = from != null ? from.getRendered() : null;
        return rendered != null ? rendered : "";
    }

    @TypeConverter
    @NotNull
    public final Content stringToContent(@Nullable String from) {
        // Only the rendered text is read back; the second argument is always false here, whatever
        // the stored object held.
        Content content = new Content(from != null ? from : "", false);
        return content;
    }

    @TypeConverter
    @NotNull
    public final String excerptToString(@Nullable Excerpt from) {
        String rendered = from != null ? from.getRendered() : null;
        return rendered != null ? rendered : "";
    }

    @TypeConverter
    @NotNull
    public final Excerpt stringToExcerpt(@Nullable String from) {
        // As with Content, the rebuilt Excerpt always gets false for its second argument.
        Excerpt excerpt = new Excerpt(from != null ? from : "", false);
        return excerpt;
    }
    @TypeConverter
    @Nullable
    public final String listToString(@Nullable List<String> from) {
        // For example, the list ("a", "b") is stored as the JSON text ["a","b"]; a null list stays
        // null in the column.
        return from != null ? new Gson().toJson(from) : null;
    }

    @TypeConverter
    @Nullable
    public final List<String> stringToList(@Nullable String from) {
        // stored data can be null
        if(from == null) {
            // A null column written by listToString reads back as an empty list, so null and empty
            // lists look the same after a round trip.
            return Collections.emptyList(); //emptyList is unmodifiable so should be used with caution
        }

        // The TypeToken subclass keeps the generic element type at runtime, and Gson needs that
        // type to know which element type to build.
        final Type listType = new StringListType().getType();
        return new Gson().fromJson(from, listType);
    }

    @TypeConverter
    @Nullable
    public final String listToSongString(@Nullable List<Song> from) {
        // The stored JSON follows Song's fields as Gson serializes them, so changing those fields
        // affects how rows already stored will parse.
        return from != null ? new Gson().toJson(from) : null;
    }

    @TypeConverter
    @Nullable
    public final List<Song> songStringToList(@Nullable String from) {
        if(from == null)
            return Collections.emptyList(); //emptyList is unmodifiable so should be used with caution

        final Type listType = new SongListType().getType();
        return new Gson().fromJson(from, listType);
    }

    @TypeConverter
    @Nullable
    public final String listIntToString(@Nullable List<Integer> from) {
        // For example, the list 1, 2, 3 is stored as "[1,2,3]".
        return from != null ? new Gson().toJson(from) : null;
    }

    @TypeConverter
    @Nullable
    public final List<Integer> intStringToList(@Nullable String from) {
        if(from == null) {
            return Collections.emptyList(); //emptyList is unmodifiable so should be used with caution
        }
        final Type listType = new IntListType().getType();
        // Parsing "[1,2,3]" with the captured Integer type gives Integer elements; without that
        // type Gson would produce Double values.
        return new Gson().fromJson(from, listType);
    }

    @TypeConverter
    @Nullable
    public final String listToParentString(@Nullable List<Parent> from) {
        return from != null ? new Gson().toJson(from) : null;
    }

    @TypeConverter
    @Nullable
    public final List<Parent> parentStringToList(@Nullable String from) {

        if(from == null) {
            return Collections.emptyList(); //emptyList is unmodifiable so should be used with caution
        }

        final Type listType = new ParentListType().getType();
        return new Gson().fromJson(from, listType);
    }

    /**
     * These empty subclasses let TypeToken read its type argument from the superclass declaration,
     * with one subclass per list element type.
     */
    private static final class StringListType extends TypeToken<List<? extends String>> {}

    private static final class SongListType extends TypeToken<List<? extends Song>> {}

    private static final class IntListType extends TypeToken<List<? extends Integer>> {}

    private static final class ParentListType extends TypeToken<List<? extends Parent>> {}
}
