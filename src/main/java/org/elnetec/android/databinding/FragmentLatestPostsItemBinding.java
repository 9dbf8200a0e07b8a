/*
 * Binds one page of the latest-posts card: an image, a title and a subtitle inside a CardView. The
 * CardView is both the root and the postView field. inflate builds the page and bind resolves the
 * image, subtitle and title ids in that order. Any id that is absent ends in a
 * NullPointerException naming it. The card itself is never looked up, so it cannot be reported
 * missing.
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

/**
 * Typed handle on one page of the latest-posts card; the root card is the clickable post view.
 */
public final class FragmentLatestPostsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postSubtitle;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final CardView postView;

  private FragmentLatestPostsItemBinding(@NonNull CardView rootView, @NonNull ImageView postImage, @NonNull TextView postSubtitle, @NonNull TextView postTitle, @NonNull CardView postView) {
    this.rootView = rootView;
    this.postImage = postImage;
    this.postSubtitle = postSubtitle;
    this.postTitle = postTitle;
    this.postView = postView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatestPostsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatestPostsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach during inflation. When attachToParent is true the page is added afterwards, and a
    // null parent in that case would throw.
    View root = inflater.inflate(R.layout.fragment_latest_posts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatestPostsItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups record their id before searching, so the error path names the first one
    // that is absent. For example, a missing post_subtitle is reported even if post_title is also
    // gone.
    missingId: {
      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_subtitle;
      TextView postSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (postSubtitle == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      // The clickable card is the root itself, taken by cast instead of a lookup.
      CardView postView = (CardView) rootView;

      // rootView and postView are the same CardView. A root of any other type fails with
      // ClassCastException at the casts.
      return new FragmentLatestPostsItemBinding((CardView) rootView, postImage, postSubtitle, postTitle, postView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
