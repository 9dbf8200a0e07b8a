/*
 * Binds the views of the card_radio_now_playing layout to typed fields. These are a header, a
 * title, a gradient view, current title and subtitle text, an image and a seperator view. inflate
 * loads the layout and passes its root to bind, and bind resolves the seven children by id in
 * order. If all of them are found, bind wraps them with the ConstraintLayout root; otherwise it
 * throws a NullPointerException naming the first missing id. The holder does not change after it
 * is built; callers read its public fields and getRoot.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class CardRadioNowPlayingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cardHeader;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final View gradientView;

  @NonNull
  public final TextView radioCurrentSubtitle;

  @NonNull
  public final TextView radioCurrentTitle;

  @NonNull
  public final ImageView radioImage;

  @NonNull
  public final View seperator;

  /**
   * Private, so only bind builds instances, and it does so only after all seven lookups returned
   * non-null.
   */
  private CardRadioNowPlayingBinding(@NonNull ConstraintLayout rootView, @NonNull View cardHeader,
      @NonNull TextView cardTitle, @NonNull View gradientView,
      @NonNull TextView radioCurrentSubtitle, @NonNull TextView radioCurrentTitle,
      @NonNull ImageView radioImage, @NonNull View seperator) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.cardTitle = cardTitle;
    this.gradientView = gradientView;
    this.radioCurrentSubtitle = radioCurrentSubtitle;
    this.radioCurrentTitle = radioCurrentTitle;
    this.radioImage = radioImage;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRadioNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRadioNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only LayoutParams. Attaching is done by
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_radio_now_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CardRadioNowPlayingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code after it. When every lookup
    // succeeds, the block returns from inside, so that code runs only on a miss.
    missingId: {
      id = R.id.cardHeader;
      View cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.radioCurrentSubtitle;
      TextView radioCurrentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (radioCurrentSubtitle == null) {
        break missingId;
      }

      id = R.id.radioCurrentTitle;
      TextView radioCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioCurrentTitle == null) {
        break missingId;
      }

      id = R.id.radio_image;
      ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CardRadioNowPlayingBinding((ConstraintLayout) rootView, cardHeader, cardTitle,
          gradientView, radioCurrentSubtitle, radioCurrentTitle, radioImage, seperator);
    }
    // Example: if radio_image is absent, id still holds R.id.radio_image when the block is left,
    // so that is the name resolved for the message, and seperator is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
