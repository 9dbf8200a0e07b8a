/*
 * Binds nav_header_main, a RelativeLayout root with one image child. Only the image is found by
 * id. The second field, navHeaderBackground, is the root itself, so the binding exposes one object
 * twice, through getRoot and as a field.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navDrawerBackgroundImage;

  /**
   * Holds the same object as rootView and is not a separate child, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final RelativeLayout navHeaderBackground;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView navDrawerBackgroundImage, @NonNull RelativeLayout navHeaderBackground) {
    this.rootView = rootView;
    this.navDrawerBackgroundImage = navDrawerBackgroundImage;
    this.navHeaderBackground = navHeaderBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the header detached, since no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only lookup that can fail, so any missing-view exception from bind names
      // nav_drawer_background_image.
      id = R.id.nav_drawer_background_image;
      ImageView navDrawerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerBackgroundImage == null) {
        break missingId;
      }

      // The root layout itself is the header background.
      RelativeLayout navHeaderBackground = (RelativeLayout) rootView;

      // The first and third arguments are the same cast root, so a root that is not a
      // RelativeLayout fails at the cast on the earlier line.
      return new NavHeaderMainBinding((RelativeLayout) rootView, navDrawerBackgroundImage,
          navHeaderBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
