/*
 * Binds the fragment_request_song layout, whose LinearLayout root holds a search text field, a
 * separator view, a ViewPager and a TabLayout. Both inflate overloads end in bind, which resolves
 * the four children in a fixed order and throws on the first missing one. An instance therefore
 * always carries all four views.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import org.elnetec.android.R;

public final class FragmentRequestSongBinding implements ViewBinding {
  /**
   * Root LinearLayout. getRoot narrows the ViewBinding return type to this class, so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText searchSongEditText;

  @NonNull
  public final View separator;

  @NonNull
  public final ViewPager songPager;

  @NonNull
  public final TabLayout tabs;

  private FragmentRequestSongBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText searchSongEditText, @NonNull View separator,
      @NonNull ViewPager songPager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.searchSongEditText = searchSongEditText;
    this.separator = separator;
    this.songPager = songPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that root is the inflated layout and not parent. Attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_request_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order search_song_edit_text, separator, songPager, tabs. When several are
      // missing, only the first in that order is reported.
      id = R.id.search_song_edit_text;
      TextInputEditText searchSongEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchSongEditText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.songPager;
      ViewPager songPager = ViewBindings.findChildViewById(rootView, id);
      if (songPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a LinearLayout.
      return new FragmentRequestSongBinding((LinearLayout) rootView, searchSongEditText, separator,
          songPager, tabs);
    }
    // The lookup needs the resources of the view's own context, so an id from another package's R
    // class would not resolve here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
