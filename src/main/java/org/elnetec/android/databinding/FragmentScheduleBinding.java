/*
 * Binds the fragment_schedule layout, a RelativeLayout root with a progress bar, a RecyclerView
 * and a separator line. inflate builds the layout detached, adds it to a parent only if asked, and
 * passes it to bind. bind finds the three children, or throws an exception that names the first
 * one absent.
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

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.progress_bar, the same id that the song history and song request page layouts
   * use. Each lookup searches only the tree passed to bind, so the shared id does not clash
   * between layouts.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView scheduleRecyclerView;

  @NonNull
  public final View separatorLine;

  private FragmentScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView scheduleRecyclerView,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scheduleRecyclerView = scheduleRecyclerView;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    // A null parent with attachToParent true makes addView throw. The layout has already been
    // inflated at that point but is never bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Suppose progress_bar and scheduleRecyclerView both exist but separatorLine does not. id
      // then holds R.id.separatorLine at the break, and the exception names that view.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scheduleRecyclerView;
      RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerView == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // All three children were found. The root must be a RelativeLayout for this cast to succeed.
      return new FragmentScheduleBinding((RelativeLayout) rootView, progressBar, scheduleRecyclerView,
          separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
