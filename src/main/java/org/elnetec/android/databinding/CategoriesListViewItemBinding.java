/*
 * Binds the categories_list_view_item layout, whose root is a CardView, to typed fields. inflate
 * loads the layout and passes the root to bind. bind takes the root itself as the card and looks
 * up a title, an inner ConstraintLayout and a chevron image by id. If one of them is missing, bind
 * throws a NullPointerException naming that id instead of returning a holder.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class CategoriesListViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ConstraintLayout categoryView;

  @NonNull
  public final ImageView chevronRight;

  /**
   * cardItem and rootView are given the same object by bind, so cardItem and getRoot refer to one
   * view.
   */
  private CategoriesListViewItemBinding(@NonNull CardView rootView, @NonNull CardView cardItem,
      @NonNull TextView categoryTitle, @NonNull ConstraintLayout categoryView,
      @NonNull ImageView chevronRight) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.categoryTitle = categoryTitle;
    this.categoryView = categoryView;
    this.chevronRight = chevronRight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams because attachToRoot is false. The root is attached by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.categories_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesListViewItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and can never be missing. A root that
      // is not a CardView throws ClassCastException here, before any child is checked.
      CardView cardItem = (CardView) rootView;

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.categoryView;
      ConstraintLayout categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.chevron_right;
      ImageView chevronRight = ViewBindings.findChildViewById(rootView, id);
      if (chevronRight == null) {
        break missingId;
      }

      return new CategoriesListViewItemBinding((CardView) rootView, cardItem, categoryTitle,
          categoryView, chevronRight);
    }
    // Example: if chevron_right is missing, id holds R.id.chevron_right, so its full resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
