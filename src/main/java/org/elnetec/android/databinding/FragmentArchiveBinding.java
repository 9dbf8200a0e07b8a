/*
 * Binds the archive fragment's layout to its TabLayout and ViewPager. inflate creates the view
 * tree, and bind finds archive_pager and then archive_tabs under the root before building the
 * holder. The first id that cannot be found is turned into a NullPointerException carrying its
 * resource name.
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
import org.elnetec.android.R;

/**
 * Typed handle on the tabs and pager of the fragment_archive layout.
 */
public final class FragmentArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager archivePager;

  @NonNull
  public final TabLayout archiveTabs;

  private FragmentArchiveBinding(@NonNull LinearLayout rootView, @NonNull ViewPager archivePager, @NonNull TabLayout archiveTabs) {
    this.rootView = rootView;
    this.archivePager = archivePager;
    this.archiveTabs = archiveTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Whether the root is really added depends on
    // attachToParent, and true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any null lookup jumps past the return to the error
    // path. For example, a layout without the pager reports archive_pager even if the tabs are
    // also missing.
    missingId: {
      id = R.id.archive_pager;
      ViewPager archivePager = ViewBindings.findChildViewById(rootView, id);
      if (archivePager == null) {
        break missingId;
      }

      id = R.id.archive_tabs;
      TabLayout archiveTabs = ViewBindings.findChildViewById(rootView, id);
      if (archiveTabs == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; anything else fails with ClassCastException at
      // this cast.
      return new FragmentArchiveBinding((LinearLayout) rootView, archivePager, archiveTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
