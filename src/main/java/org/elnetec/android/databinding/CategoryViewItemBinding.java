/*
 * Binds the category_view_item layout, whose root is a CardView, to typed fields. inflate loads
 * the layout and passes its root to bind. bind looks up an image, "now playing" text with its
 * CardView background, and date, subtitle and title text views by id. The root itself serves as
 * postCard. A missing child stops bind with a NullPointerException naming the first id not found,
 * so a holder always has every field set.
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

public final class CategoryViewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nowPlaying;

  @NonNull
  public final CardView nowPlayingBackground;

  @NonNull
  public final CardView postCard;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView postSubTitle;

  @NonNull
  public final TextView postTitle;

  /**
   * Only bind calls this constructor, and it passes the root as both rootView and postCard, so
   * those two fields are the same view.
   */
  private CategoryViewItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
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
  public static CategoryViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides LayoutParams. When attachToParent is true,
    // addView attaches the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.category_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryViewItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the error code after it, and a full match returns
    // from inside it, so the error code runs only on a miss.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.now_playing;
      TextView nowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (nowPlaying == null) {
        break missingId;
      }

      id = R.id.now_playing_background;
      CardView nowPlayingBackground = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingBackground == null) {
        break missingId;
      }

      // postCard is the root itself, taken without a lookup, so id is not updated here. The cast
      // throws ClassCastException if the root is not a CardView, after the first three children
      // have already been found.
      CardView postCard = (CardView) rootView;

      id = R.id.post_date;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.post_subTitle;
      TextView postSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (postSubTitle == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      return new CategoryViewItemBinding((CardView) rootView, image, nowPlaying, nowPlayingBackground,
          postCard, postDate, postSubTitle, postTitle);
    }
    // Example: if post_subTitle is missing, id holds R.id.post_subTitle, so the message names that
    // resource and post_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
