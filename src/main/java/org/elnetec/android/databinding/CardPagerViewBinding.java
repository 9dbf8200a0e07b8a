/*
 * Binds the six views of the card_pager_view layout, which are a pager, its tabs and left and
 * right arrow buttons with overlay views, to typed fields. inflate loads the layout and passes its
 * root to bind. bind looks up each child by id in a fixed order and builds the holder only when
 * all of them exist. Otherwise it throws a NullPointerException naming the first id that was not
 * found.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.elnetec.android.R;

public final class CardPagerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager cardPager;

  @NonNull
  public final TabLayout cardTabs;

  @NonNull
  public final ImageButton leftArrow;

  @NonNull
  public final View leftArrowOverlay;

  @NonNull
  public final ImageButton rightArrow;

  @NonNull
  public final View rightArrowOverlay;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field is ever
   * null.
   */
  private CardPagerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager cardPager,
      @NonNull TabLayout cardTabs, @NonNull ImageButton leftArrow, @NonNull View leftArrowOverlay,
      @NonNull ImageButton rightArrow, @NonNull View rightArrowOverlay) {
    this.rootView = rootView;
    this.cardPager = cardPager;
    this.cardTabs = cardTabs;
    this.leftArrow = leftArrow;
    this.leftArrowOverlay = leftArrowOverlay;
    this.rightArrow = rightArrow;
    this.rightArrowOverlay = rightArrowOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it supplies LayoutParams only.
    // Attaching happens through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.card_pager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPagerViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the error code after it. The block returns when
    // every view is found, so that code is reached only on a miss.
    missingId: {
      id = R.id.card_pager;
      ViewPager cardPager = ViewBindings.findChildViewById(rootView, id);
      if (cardPager == null) {
        break missingId;
      }

      id = R.id.card_tabs;
      TabLayout cardTabs = ViewBindings.findChildViewById(rootView, id);
      if (cardTabs == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageButton leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.left_arrow_overlay;
      View leftArrowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowOverlay == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageButton rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow_overlay;
      View rightArrowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowOverlay == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all six lookups have passed.
      return new CardPagerViewBinding((ConstraintLayout) rootView, cardPager, cardTabs, leftArrow,
          leftArrowOverlay, rightArrow, rightArrowOverlay);
    }
    // Example: if left_arrow is missing, id still holds R.id.left_arrow, so the message ends with
    // that resource's full name, and left_arrow_overlay and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
