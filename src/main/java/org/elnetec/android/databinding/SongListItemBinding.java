/*
 * Binds the song list item layout, whose root LinearLayout doubles as songView and holds one
 * TextView for the song name. inflate creates the tree and passes it to bind, which checks for
 * that single child and builds the holder.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class SongListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView songName;

  @NonNull
  public final LinearLayout songView;

  private SongListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView songName,
      @NonNull LinearLayout songView) {
    this.rootView = rootView;
    this.songName = songName;
    this.songView = songView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.song_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListItemBinding bind(@NonNull View rootView) {
    // With only one required child, the lookup uses the id directly rather than tracking it in a
    // variable for the error path.
    TextView songName = ViewBindings.findChildViewById(rootView, R.id.song_name);
    if (songName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.song_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // songView and rootView are the same object; the cast throws ClassCastException if the root is
    // not a LinearLayout.
    LinearLayout songView = (LinearLayout) rootView;

    return new SongListItemBinding((LinearLayout) rootView, songName, songView);
  }
}
