/*
 * Binds the favorites card layout to typed view references. Its ConstraintLayout root holds a
 * header, a title, a separator, a ViewPager with a TabLayout, and left and right arrow buttons,
 * each paired with an overlay view. inflate builds R.layout.card_favorites and hands the root to
 * bind, which checks all nine children by ID in declaration order and throws an error naming the
 * first one that is absent. Unlike the other bindings here, the root is not duplicated into a
 * public field; it is reachable only through getRoot.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.elnetec.android.R;

public final class CardFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as are both overlays and the separator, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View cardHeader;

  @NonNull
  public final TextView cardTitle;

  /**
   * The pager and the tabs are separate references; nothing in this binding links them to each
   * other.
   */
  @NonNull
  public final ViewPager favoritesCardPager;

  @NonNull
  public final TabLayout favoritesCardTabs;

  @NonNull
  public final ImageButton favoritesLeftArrow;

  @NonNull
  public final View favoritesLeftArrowOverlay;

  @NonNull
  public final ImageButton favoritesRightArrow;

  @NonNull
  public final View favoritesRightArrowOverlay;

  @NonNull
  public final View separator;

  /**
   * Private, so only bind creates an instance, and only after every lookup has succeeded.
   */
  private CardFavoritesBinding(@NonNull ConstraintLayout rootView, @NonNull View cardHeader,
      @NonNull TextView cardTitle, @NonNull ViewPager favoritesCardPager,
      @NonNull TabLayout favoritesCardTabs, @NonNull ImageButton favoritesLeftArrow,
      @NonNull View favoritesLeftArrowOverlay, @NonNull ImageButton favoritesRightArrow,
      @NonNull View favoritesRightArrowOverlay, @NonNull View separator) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.cardTitle = cardTitle;
    this.favoritesCardPager = favoritesCardPager;
    this.favoritesCardTabs = favoritesCardTabs;
    this.favoritesLeftArrow = favoritesLeftArrow;
    this.favoritesLeftArrowOverlay = favoritesLeftArrowOverlay;
    this.favoritesRightArrow = favoritesRightArrow;
    this.favoritesRightArrowOverlay = favoritesRightArrowOverlay;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and calls addView itself when attachToParent is true, in which case parent
   * must not be null.
   */
  @NonNull
  public static CardFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFavoritesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id at the failing view and
    // skips the lookups that follow.
    missingId: {
      id = R.id.cardHeader;
      View cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      // This binding uses R.id.cardTitle, a different ID from the card_title in the item card
      // binding, so the two card layouts cannot be bound with each other's class.
      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.favorites_card_pager;
      ViewPager favoritesCardPager = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCardPager == null) {
        break missingId;
      }

      id = R.id.favorites_card_tabs;
      TabLayout favoritesCardTabs = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCardTabs == null) {
        break missingId;
      }

      id = R.id.favorites_left_arrow;
      ImageButton favoritesLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLeftArrow == null) {
        break missingId;
      }

      id = R.id.favorites_left_arrow_overlay;
      View favoritesLeftArrowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLeftArrowOverlay == null) {
        break missingId;
      }

      id = R.id.favorites_right_arrow;
      ImageButton favoritesRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRightArrow == null) {
        break missingId;
      }

      id = R.id.favorites_right_arrow_overlay;
      View favoritesRightArrowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRightArrowOverlay == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of the wrong
      // type surfaces as ClassCastException rather than as the missing-view error.
      return new CardFavoritesBinding((ConstraintLayout) rootView, cardHeader, cardTitle,
          favoritesCardPager, favoritesCardTabs, favoritesLeftArrow, favoritesLeftArrowOverlay,
          favoritesRightArrow, favoritesRightArrowOverlay, separator);
    }
    // With only the right arrow overlay absent, id holds R.id.favorites_right_arrow_overlay and
    // the message ends in package:id/favorites_right_arrow_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
