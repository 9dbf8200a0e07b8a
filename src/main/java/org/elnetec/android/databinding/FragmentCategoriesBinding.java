/*
 * Binds the categories fragment's layout. It holds the RecyclerView listing categories and a
 * loading overlay, which is a LinearLayout containing a ProgressBar and a progress TextView, all
 * under a FrameLayout root. inflate produces the tree and bind resolves the four ids in field
 * order. bind returns a holder only when every view is found, and otherwise throws a
 * NullPointerException naming the first id it could not find. The overlay and list are plain
 * fields here; showing or hiding them is left to whoever holds the binding.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.elnetec.android.R;

/**
 * Typed handle on the list and loading overlay of the fragment_categories layout.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoriesListRecyclerView;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final ProgressBar overlayProgressBar;

  @NonNull
  public final TextView progressText;

  private FragmentCategoriesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView categoriesListRecyclerView, @NonNull LinearLayout loadingOverlay, @NonNull ProgressBar overlayProgressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.categoriesListRecyclerView = categoriesListRecyclerView;
    this.loadingOverlay = loadingOverlay;
    this.overlayProgressBar = overlayProgressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root then has no container layout parameters until it
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is added by hand below when attachToParent is true,
    // and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in sequence, each recording its id first. For example, if
    // overlay_progress_bar is absent, the list and overlay are found, the third search returns
    // null, and the message names overlay_progress_bar.
    missingId: {
      id = R.id.categories_list_recycler_view;
      RecyclerView categoriesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesListRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.overlay_progress_bar;
      ProgressBar overlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (overlayProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root must be a FrameLayout to match getRoot's type; the cast is unchecked.
      return new FragmentCategoriesBinding((FrameLayout) rootView, categoriesListRecyclerView, loadingOverlay, overlayProgressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
