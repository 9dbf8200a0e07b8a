/*
 * Binds one favorite item card. bind takes a CardView root, finds its image, subtitle and title by
 * ID, and throws an error naming the first one that is missing. inflate builds
 * R.layout.card_favorite_item_card and delegates to bind. The root is exposed both through getRoot
 * and as cardItem.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class CardFavoriteItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardImage;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final CardView cardItem;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  private CardFavoriteItemCardBinding(@NonNull CardView rootView, @NonNull ImageView cardImage,
      @NonNull CardView cardItem, @NonNull TextView cardSubtitle, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardItem = cardItem;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFavoriteItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFavoriteItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view to parent only if asked; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.card_favorite_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFavoriteItemCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the card layout's root is not a CardView; id keeps
      // card_image's ID, since no lookup happens at this step.
      CardView cardItem = (CardView) rootView;

      id = R.id.card_subtitle;
      TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new CardFavoriteItemCardBinding((CardView) rootView, cardImage, cardItem,
          cardSubtitle, cardTitle);
    }
    // For example, a card layout lacking card_title gives a message ending in
    // package:id/card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
