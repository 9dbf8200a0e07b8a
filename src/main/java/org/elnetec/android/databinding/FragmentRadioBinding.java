/*
 * Wraps the fragment_radio layout so callers reach its thirteen named child views through typed
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which resolves every
 * child against the inflated root and builds an instance only when all of them are found. Every
 * field is final and set once through the private constructor, so a binding always holds a full
 * set of views taken from one tree. A missing child stops construction with an exception that
 * names the absent id.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.elnetec.android.R;

public final class FragmentRadioBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot, so every call
   * returns the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circularImage;

  @NonNull
  public final RelativeLayout controlsRow;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageView historyButton;

  /**
   * Typed as FloatingActionButton, so bind assigns whatever view carries radioControl without a
   * type check. A view of another class under that id fails with a ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final FloatingActionButton radioControl;

  @NonNull
  public final TextView radioCurrentSubtitle;

  @NonNull
  public final TextView radioCurrentTitle;

  @NonNull
  public final RelativeLayout radioInfoView;

  @NonNull
  public final ImageView requestButton;

  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final SeekBar volumeControl;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null before calling this.
   */
  private FragmentRadioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circularImage,
      @NonNull RelativeLayout controlsRow, @NonNull TextView currentTime,
      @NonNull TextView durationTime, @NonNull View gradientView, @NonNull ImageView historyButton,
      @NonNull FloatingActionButton radioControl, @NonNull TextView radioCurrentSubtitle,
      @NonNull TextView radioCurrentTitle, @NonNull RelativeLayout radioInfoView,
      @NonNull ImageView requestButton, @NonNull RelativeLayout topRow,
      @NonNull SeekBar volumeControl) {
    this.rootView = rootView;
    this.circularImage = circularImage;
    this.controlsRow = controlsRow;
    this.currentTime = currentTime;
    this.durationTime = durationTime;
    this.gradientView = gradientView;
    this.historyButton = historyButton;
    this.radioControl = radioControl;
    this.radioCurrentSubtitle = radioCurrentSubtitle;
    this.radioCurrentTitle = radioCurrentTitle;
    this.radioInfoView = radioInfoView;
    this.requestButton = requestButton;
    this.topRow = topRow;
    this.volumeControl = volumeControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and its own layout_
    // attributes get no parent to turn them into layout params; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root and not the parent.
    // A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the root as the argument to bind. parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id names exactly the view that
      // failed. For example, if circular_image is found but controls_row is not, id holds
      // R.id.controls_row when control reaches the throw, and the later views are never searched.
      id = R.id.circular_image;
      ImageView circularImage = ViewBindings.findChildViewById(rootView, id);
      if (circularImage == null) {
        break missingId;
      }

      id = R.id.controls_row;
      RelativeLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.durationTime;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.radioControl;
      FloatingActionButton radioControl = ViewBindings.findChildViewById(rootView, id);
      if (radioControl == null) {
        break missingId;
      }

      id = R.id.radioCurrentSubtitle;
      TextView radioCurrentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (radioCurrentSubtitle == null) {
        break missingId;
      }

      id = R.id.radioCurrentTitle;
      TextView radioCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioCurrentTitle == null) {
        break missingId;
      }

      id = R.id.radioInfoView;
      RelativeLayout radioInfoView = ViewBindings.findChildViewById(rootView, id);
      if (radioInfoView == null) {
        break missingId;
      }

      id = R.id.request_button;
      ImageView requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.topRow;
      RelativeLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.volumeControl;
      SeekBar volumeControl = ViewBindings.findChildViewById(rootView, id);
      if (volumeControl == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast needs the layout root to be a
      // RelativeLayout, or a ClassCastException is thrown instead.
      return new FragmentRadioBinding((RelativeLayout) rootView, circularImage, controlsRow,
          currentTime, durationTime, gradientView, historyButton, radioControl, radioCurrentSubtitle,
          radioCurrentTitle, radioInfoView, requestButton, topRow, volumeControl);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name such as id/controls_row rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a missing view must catch that
    // type. No partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
