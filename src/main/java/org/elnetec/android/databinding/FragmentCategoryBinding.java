/*
 * Binds the category fragment's layout to its post RecyclerView and the text and image used for
 * the empty state, under a FrameLayout root. inflate turns the layout into views and passes the
 * root to bind, which resolves the three ids in field order. Any id that resolves to nothing stops
 * binding with a NullPointerException naming it, so no holder is ever returned with a missing
 * view.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.elnetec.android.R;

/**
 * Typed handle on the post list and empty state of the fragment_category layout.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoryEmptyExplanation;

  @NonNull
  public final ImageView categoryEmptyImage;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  private FragmentCategoryBinding(@NonNull FrameLayout rootView, @NonNull TextView categoryEmptyExplanation, @NonNull ImageView categoryEmptyImage, @NonNull RecyclerView categoryRecyclerView) {
    this.rootView = rootView;
    this.categoryEmptyExplanation = categoryEmptyExplanation;
    this.categoryEmptyImage = categoryEmptyImage;
    this.categoryRecyclerView = categoryRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to this method. A true attachToParent with a null parent
    // would throw on addView.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, a layout that has the recycler view but lacks
    // category_empty_image reports category_empty_image, since the explanation text was found
    // first and the image search is the one that returns null.
    missingId: {
      id = R.id.category_empty_explanation;
      TextView categoryEmptyExplanation = ViewBindings.findChildViewById(rootView, id);
      if (categoryEmptyExplanation == null) {
        break missingId;
      }

      id = R.id.category_empty_image;
      ImageView categoryEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryEmptyImage == null) {
        break missingId;
      }

      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      // Unchecked cast: a non-FrameLayout root throws ClassCastException here instead of the
      // missing-view exception.
      return new FragmentCategoryBinding((FrameLayout) rootView, categoryEmptyExplanation, categoryEmptyImage, categoryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
