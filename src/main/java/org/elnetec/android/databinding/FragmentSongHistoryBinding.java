/*
 * Binds fragment_song_history, a RelativeLayout root with a progress bar, a RecyclerView of recent
 * songs and a separator line. The inflate overloads inflate the layout detached, attach it on
 * request and pass it to bind. bind checks the three ids in turn and builds the binding only when
 * none is missing.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class FragmentSongHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled only from a view whose id is recentSongsRecyclerView. The schedule layout uses a
   * different id for its list, so the two bindings cannot be swapped for each other.
   */
  @NonNull
  public final RecyclerView recentSongsRecyclerView;

  @NonNull
  public final View separatorLine;

  private FragmentSongHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recentSongsRecyclerView,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recentSongsRecyclerView = recentSongsRecyclerView;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing derives layout params for the root and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Passing false keeps the returned view as the
    // root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_song_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is progress_bar, then recentSongsRecyclerView, then separatorLine. id
      // always holds the one being tried, so the error reports the first gap in that order.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recentSongsRecyclerView;
      RecyclerView recentSongsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentSongsRecyclerView == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      return new FragmentSongHistoryBinding((RelativeLayout) rootView, progressBar,
          recentSongsRecyclerView, separatorLine);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
