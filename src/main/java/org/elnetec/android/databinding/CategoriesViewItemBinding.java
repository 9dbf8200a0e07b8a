/*
 * Wraps one inflated categories_view_item layout: a CardView root holding an image, a now-playing
 * label on its own card, and date, subtitle and title texts, each exposed as a final field.
 * Callers either inflate a fresh layout or bind an existing view, and both routes end in bind.
 * bind looks up each child by ID in a fixed order and builds the wrapper only if every lookup
 * succeeds.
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

import org.elnetec.android.R;

public final class CategoriesViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nowPlaying;

  @NonNull
  public final CardView nowPlayingBackground;

  /**
   * Same object as the root returned by getRoot, since bind passes the root view for both fields.
   */
  @NonNull
  public final CardView postCard;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView postSubTitle;

  @NonNull
  public final TextView postTitle;

  private CategoriesViewItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView nowPlaying, @NonNull CardView nowPlayingBackground,
      @NonNull CardView postCard, @NonNull TextView postDate, @NonNull TextView postSubTitle,
      @NonNull TextView postTitle) {
    this.rootView = rootView;
    this.image = image;
    this.nowPlaying = nowPlaying;
    this.nowPlayingBackground = nowPlayingBackground;
    this.postCard = postCard;
    this.postDate = postDate;
    this.postSubTitle = postSubTitle;
    this.postTitle = postTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.categories_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesViewItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so breaking out of the block reports exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.now_playing;
      TextView nowPlaying = rootView.findViewById(id);
      if (nowPlaying == null) {
        break missingId;
      }

      id = R.id.now_playing_background;
      CardView nowPlayingBackground = rootView.findViewById(id);
      if (nowPlayingBackground == null) {
        break missingId;
      }

      // The root card itself is the post card.
      CardView postCard = (CardView) rootView;

      // The root has already been cast to CardView above, so a root of another type fails with
      // ClassCastException before these lookups.
      id = R.id.post_date;
      TextView postDate = rootView.findViewById(id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.post_subTitle;
      TextView postSubTitle = rootView.findViewById(id);
      if (postSubTitle == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = rootView.findViewById(id);
      if (postTitle == null) {
        break missingId;
      }

      return new CategoriesViewItemBinding((CardView) rootView, image, nowPlaying,
          nowPlayingBackground, postCard, postDate, postSubTitle, postTitle);
    }
    // getResourceName turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
