/*
 * Binds the schedule list item layout, a RelativeLayout holding a MaterialCardView, a plain View,
 * a LinearLayout row and a title TextView. inflate creates the view tree and forwards its root to
 * bind. bind resolves the four children in a fixed order and builds the immutable holder only when
 * each one is present.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.elnetec.android.R;

public final class ScheduleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView circleImage;

  @NonNull
  public final View circleImageView;

  @NonNull
  public final LinearLayout scheduleEventRow;

  @NonNull
  public final TextView scheduleTitle;

  private ScheduleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView circleImage, @NonNull View circleImageView,
      @NonNull LinearLayout scheduleEventRow, @NonNull TextView scheduleTitle) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.circleImageView = circleImageView;
    this.scheduleEventRow = scheduleEventRow;
    this.scheduleTitle = scheduleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params; the manual
    // addView step keeps attaching a separate choice.
    View root = inflater.inflate(R.layout.schedule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListItemBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found
    int id;
    // id is overwritten before each lookup, so a break leaves it on the missing view; for example,
    // if circleImage is found but circleImageView is not, the message names circleImageView.
    missingId: {
      id = R.id.circleImage;
      MaterialCardView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      // Typed only as View, so any view class with this id satisfies the lookup.
      View circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      // The layout uses the snake_case id schedule_event_row, which feeds the camel-case field
      // scheduleEventRow.
      id = R.id.schedule_event_row;
      LinearLayout scheduleEventRow = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEventRow == null) {
        break missingId;
      }

      id = R.id.scheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is handed a root of another
      // type.
      return new ScheduleListItemBinding((RelativeLayout) rootView, circleImage, circleImageView,
          scheduleEventRow, scheduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
