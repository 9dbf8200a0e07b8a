/*
 * Binds the video layout used by the video screens. It exposes the title and body text views, the
 * ExoPlayer PlayerView and the favorite button. inflate builds the view tree and hands it to bind,
 * which resolves the four ids in the order title comes last. bind either returns a complete holder
 * or throws a NullPointerException naming the first id that is absent. Callers therefore never
 * receive a binding with a null field.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import org.elnetec.android.R;

/**
 * Typed handle on the views of the activity_elnetec_video layout, shared by the video screens.
 */
public final class ActivityElnetecVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final PlayerView exoVideoView;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final TextView videoTitle;

  private ActivityElnetecVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText, @NonNull PlayerView exoVideoView, @NonNull ImageButton favoriteButton, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.exoVideoView = exoVideoView;
    this.favoriteButton = favoriteButton;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElnetecVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElnetecVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step. Calling addView with a null parent and
    // attachToParent true would throw.
    View root = inflater.inflate(R.layout.activity_elnetec_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElnetecVideoBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each search. For example, if the favorite button is
    // missing, the break leaves id set to favorite_button even though body_text and exo_video_view
    // were already found.
    missingId: {
      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.exo_video_view;
      PlayerView exoVideoView = ViewBindings.findChildViewById(rootView, id);
      if (exoVideoView == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Unchecked cast: the layout's top element has to be a LinearLayout for getRoot's declared
      // type to hold.
      return new ActivityElnetecVideoBinding((LinearLayout) rootView, bodyText, exoVideoView, favoriteButton, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
