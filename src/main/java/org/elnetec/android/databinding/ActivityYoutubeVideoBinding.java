/*
 * Binds the video screen layout activity_youtube_video to typed view references. inflate builds
 * the layout and passes its root to bind. bind finds the app bar, body text, favorite button,
 * scroll view, separator, toolbar and title by ID in that order, and throws an error naming the
 * first one that is absent. The root itself must be a DrawerLayout; it fills both getRoot and the
 * drawerLayout field.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.elnetec.android.R;

public final class ActivityYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView bodyText;

  /**
   * Same object as the private root, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Here favorite_button is a FloatingActionButton, unlike the ImageButton under the same ID in
   * the player binding, so each layout must be bound with its own binding class.
   */
  @NonNull
  public final FloatingActionButton favoriteButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView videoTitle;

  private ActivityYoutubeVideoBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView bodyText, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton favoriteButton, @NonNull NestedScrollView scrollView,
      @NonNull View separator, @NonNull Toolbar toolbar, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bodyText = bodyText;
    this.drawerLayout = drawerLayout;
    this.favoriteButton = favoriteButton;
    this.scrollView = scrollView;
    this.separator = separator;
    this.toolbar = toolbar;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.activity_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups stop at the first null; id then holds that view's ID for the error message below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // No lookup for drawerLayout: the root is cast, which throws ClassCastException if it is not
      // a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.favorite_button;
      FloatingActionButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new ActivityYoutubeVideoBinding((DrawerLayout) rootView, appbar, bodyText, drawerLayout,
          favoriteButton, scrollView, separator, toolbar, videoTitle);
    }
    // If only video_title is absent, the message ends with package:id/video_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
