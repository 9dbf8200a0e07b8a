/*
 * Binds the home fragment's layout to its three cards: favorites, latest posts and the radio
 * now-playing card, all inside a NestedScrollView. inflate builds the tree and bind finds each
 * card by id in field order, returning the holder only when all three exist. The card classes are
 * custom views, and this binding only types and hands them out. A missing card id produces a
 * NullPointerException with that id's resource name.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.elnetec.android.ui.cards.FavoritesCard;
import org.elnetec.android.ui.cards.LatestPostsCard;
import org.elnetec.android.ui.cards.RadioNowPlaying;
import org.elnetec.android.R;

/**
 * Typed handle on the three cards of the fragment_home layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FavoritesCard favoritesCard;

  @NonNull
  public final LatestPostsCard latestCard;

  @NonNull
  public final RadioNowPlaying radioLiveCard;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull FavoritesCard favoritesCard, @NonNull LatestPostsCard latestCard, @NonNull RadioNowPlaying radioLiveCard) {
    this.rootView = rootView;
    this.favoritesCard = favoritesCard;
    this.latestCard = latestCard;
    this.radioLiveCard = radioLiveCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. The root is added to it below when
    // attachToParent is true, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so each assignment casts to the card class. A view of another
    // class under one of these ids fails with ClassCastException rather than the missing-id
    // message.
    missingId: {
      id = R.id.favorites_card;
      FavoritesCard favoritesCard = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCard == null) {
        break missingId;
      }

      id = R.id.latest_card;
      LatestPostsCard latestCard = ViewBindings.findChildViewById(rootView, id);
      if (latestCard == null) {
        break missingId;
      }

      id = R.id.radio_live_card;
      RadioNowPlaying radioLiveCard = ViewBindings.findChildViewById(rootView, id);
      if (radioLiveCard == null) {
        break missingId;
      }

      // The scroll view is the root, and the unchecked cast requires the layout's top element to
      // be a NestedScrollView.
      return new FragmentHomeBinding((NestedScrollView) rootView, favoritesCard, latestCard, radioLiveCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
