/*
 * Binds fragment_song_request_page, a RelativeLayout root holding an error message text view, a
 * progress bar and a song list RecyclerView. Both inflate overloads send the root to bind. bind
 * resolves the three children and throws a NullPointerException naming the first one missing, so a
 * returned binding never holds a null field.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class FragmentSongRequestPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id like the other two fields. The binding does not touch its visibility or text;
   * the caller decides when to show it.
   */
  @NonNull
  public final TextView noSongsErrorMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView songsListRecyclerView;

  private FragmentSongRequestPageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noSongsErrorMessage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView songsListRecyclerView) {
    this.rootView = rootView;
    this.noSongsErrorMessage = noSongsErrorMessage;
    this.progressBar = progressBar;
    this.songsListRecyclerView = songsListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongRequestPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the other overload with a null parent and false, so the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongRequestPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_song_request_page, parent, false);
    // Adds the root only after inflation has finished; parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongRequestPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // noSongsErrorMessage is checked before progress_bar and songsListRecyclerView. If both of
      // the first two are absent, only noSongsErrorMessage appears in the exception.
      id = R.id.noSongsErrorMessage;
      TextView noSongsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (noSongsErrorMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.songsListRecyclerView;
      RecyclerView songsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (songsListRecyclerView == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to RelativeLayout, and any other root class
      // throws a ClassCastException.
      return new FragmentSongRequestPageBinding((RelativeLayout) rootView, noSongsErrorMessage,
          progressBar, songsListRecyclerView);
    }
    // The name lookup runs only on failure, so a successful bind costs no resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
