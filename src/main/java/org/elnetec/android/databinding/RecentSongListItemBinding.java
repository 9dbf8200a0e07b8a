/*
 * Binds recent_song_list_item, a RelativeLayout root with two CardViews, an image view, three text
 * views and one plain view. Both inflate overloads pass the inflated root to bind. bind looks up
 * the seven children in a fixed order, stops at the first missing one and throws with its name. An
 * instance therefore always refers to seven views from a single inflated tree.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class RecentSongListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cardItem and circleImage are both CardView, so swapping them still compiles. Code must choose
   * by field name, not by type.
   */
  @NonNull
  public final CardView cardItem;

  @NonNull
  public final CardView circleImage;

  /**
   * Typed only as View, so a caller that needs a more specific class must cast it.
   */
  @NonNull
  public final View circleImageView;

  @NonNull
  public final ImageView radioItemImage;

  @NonNull
  public final TextView radioItemName;

  @NonNull
  public final TextView radioItemSubtitle;

  /**
   * One of the three TextViews; nothing in the binding formats or fills its text.
   */
  @NonNull
  public final TextView radioItemTimeStamp;

  private RecentSongListItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardItem,
      @NonNull CardView circleImage, @NonNull View circleImageView, @NonNull ImageView radioItemImage,
      @NonNull TextView radioItemName, @NonNull TextView radioItemSubtitle,
      @NonNull TextView radioItemTimeStamp) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.circleImage = circleImage;
    this.circleImageView = circleImageView;
    this.radioItemImage = radioItemImage;
    this.radioItemName = radioItemName;
    this.radioItemSubtitle = radioItemSubtitle;
    this.radioItemTimeStamp = radioItemTimeStamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSongListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container. Passing the parent to the
    // other overload with attachToParent false gives it params without adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_song_list_item, parent, false);
    if (attachToParent) {
      // Adds the row right away; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSongListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is cardItem, circleImage, circleImageView, radioItemImage, radioItemName,
      // radioItemSubtitle, radioItemTimeStamp. If only radioItemSubtitle is missing, the first
      // five lookups succeed, id becomes R.id.radioItemSubtitle, and radioItemTimeStamp is never
      // searched.
      id = R.id.cardItem;
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.circleImage;
      CardView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      View circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.radioItemImage;
      ImageView radioItemImage = ViewBindings.findChildViewById(rootView, id);
      if (radioItemImage == null) {
        break missingId;
      }

      id = R.id.radioItemName;
      TextView radioItemName = ViewBindings.findChildViewById(rootView, id);
      if (radioItemName == null) {
        break missingId;
      }

      id = R.id.radioItemSubtitle;
      TextView radioItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (radioItemSubtitle == null) {
        break missingId;
      }

      id = R.id.radioItemTimeStamp;
      TextView radioItemTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (radioItemTimeStamp == null) {
        break missingId;
      }

      // All seven children were found. The cast needs the row's root to be a RelativeLayout.
      return new RecentSongListItemBinding((RelativeLayout) rootView, cardItem, circleImage,
          circleImageView, radioItemImage, radioItemName, radioItemSubtitle, radioItemTimeStamp);
    }
    // id still holds the view whose lookup returned null, and its resource name becomes the
    // message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
