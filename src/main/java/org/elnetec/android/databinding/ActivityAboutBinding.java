/*
 * Binds the about screen's layout to typed fields. inflate reads the layout and passes its root to
 * bind, which looks up the developer, policy and version text views by id and returns one holder
 * for all of them. If any lookup finds nothing, binding stops with a NullPointerException that
 * names the missing resource. A layout edit that drops one of these ids therefore fails as soon as
 * the screen binds.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.elnetec.android.R;

/**
 * Typed handle on the views of the activity_about layout.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView developerView;

  @NonNull
  public final TextView policyView;

  @NonNull
  public final TextView version;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView developerView, @NonNull TextView policyView, @NonNull TextView version) {
    this.rootView = rootView;
    this.developerView = developerView;
    this.policyView = policyView;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters, because attaching is done by hand
    // below. Passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When one comes back null, the break leaves id
    // holding the first missing view in field order, and the code after the block reports that
    // name.
    missingId: {
      id = R.id.developer_view;
      TextView developerView = ViewBindings.findChildViewById(rootView, id);
      if (developerView == null) {
        break missingId;
      }

      id = R.id.policy_view;
      TextView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, developerView, policyView, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
