/*
 * Wraps an inflated schedule event item whose root is a LinearLayout, exposing its title and
 * subtitle text views. inflate builds the layout and hands the root to bind. bind looks up both
 * children and fails with a NullPointerException naming the first one that is missing.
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

public final class ScheduleEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleEventSubTitle;

  @NonNull
  public final TextView scheduleEventTitle;

  private ScheduleEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleEventSubTitle, @NonNull TextView scheduleEventTitle) {
    this.rootView = rootView;
    this.scheduleEventSubTitle = scheduleEventSubTitle;
    this.scheduleEventTitle = scheduleEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root picks up matching layout params; it is added to the
    // parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleEventItemBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found
    int id;
    // The subtitle is looked up before the title, so if both are missing the error names
    // scheduleEventSubTitle.
    missingId: {
      id = R.id.scheduleEventSubTitle;
      TextView scheduleEventSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEventSubTitle == null) {
        break missingId;
      }

      id = R.id.scheduleEventTitle;
      TextView scheduleEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEventTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // LinearLayout.
      return new ScheduleEventItemBinding((LinearLayout) rootView, scheduleEventSubTitle,
          scheduleEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
