/*
 * Binds the single-item player screen layout to typed view references. inflate builds the view
 * tree from R.layout.activity_single_item_player and hands its root to bind. bind looks up each
 * required child by ID and either returns an instance holding all of them or throws an error
 * naming the first one that is absent. The root must be a DrawerLayout, and it is kept twice: as
 * the private root that getRoot returns and as the public drawerLayout field. Every field is final
 * and set once in the private constructor, so callers reach the views only through an instance
 * that inflate or bind returned.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.elnetec.android.R;

/**
 * Holds one final reference per required view of the player layout; none of them can be null,
 * because bind builds an instance only after every lookup has succeeded.
 */
public final class ActivitySingleItemPlayerBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; getRoot exposes it as the ViewBinding root.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView audioCurrentSubtitle;

  @NonNull
  public final TextView audioCurrentTitle;

  @NonNull
  public final ImageButton bugButton;

  @NonNull
  public final ImageView circularImage;

  @NonNull
  public final LinearLayout controlsRow;

  @NonNull
  public final TextView currentTime;

  /**
   * Not found by an ID lookup: bind casts the root itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final ImageButton fastForwardSong;

  @NonNull
  public final ImageButton favoriteButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; bind still
   * requires it to be present.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageButton jumpButton;

  @NonNull
  public final ImageButton jumpCloseButton;

  @NonNull
  public final RecyclerView jumpRecyclerView;

  @NonNull
  public final ConstraintLayout jumpView;

  @NonNull
  public final ImageButton nextSong;

  @NonNull
  public final FloatingActionButton playPauseButton;

  @NonNull
  public final ImageButton previousSong;

  @NonNull
  public final ImageButton rewindSong;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topRow;

  /**
   * Private, so an instance can only come from bind, which has already found every argument; the
   * arguments follow the field order and are stored without further checks.
   */
  private ActivitySingleItemPlayerBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView audioCurrentSubtitle,
      @NonNull TextView audioCurrentTitle, @NonNull ImageButton bugButton,
      @NonNull ImageView circularImage, @NonNull LinearLayout controlsRow,
      @NonNull TextView currentTime, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView durationTime, @NonNull ImageButton fastForwardSong,
      @NonNull ImageButton favoriteButton, @NonNull View gradientView,
      @NonNull ImageButton jumpButton, @NonNull ImageButton jumpCloseButton,
      @NonNull RecyclerView jumpRecyclerView, @NonNull ConstraintLayout jumpView,
      @NonNull ImageButton nextSong, @NonNull FloatingActionButton playPauseButton,
      @NonNull ImageButton previousSong, @NonNull ImageButton rewindSong, @NonNull SeekBar seekbar,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout topRow) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.audioCurrentSubtitle = audioCurrentSubtitle;
    this.audioCurrentTitle = audioCurrentTitle;
    this.bugButton = bugButton;
    this.circularImage = circularImage;
    this.controlsRow = controlsRow;
    this.currentTime = currentTime;
    this.drawerLayout = drawerLayout;
    this.durationTime = durationTime;
    this.fastForwardSong = fastForwardSong;
    this.favoriteButton = favoriteButton;
    this.gradientView = gradientView;
    this.jumpButton = jumpButton;
    this.jumpCloseButton = jumpCloseButton;
    this.jumpRecyclerView = jumpRecyclerView;
    this.jumpView = jumpView;
    this.nextSong = nextSong;
    this.playPauseButton = playPauseButton;
    this.previousSong = previousSong;
    this.rewindSong = rewindSong;
    this.seekbar = seekbar;
    this.toolbar = toolbar;
    this.topRow = topRow;
  }

  /**
   * Returns the DrawerLayout that bind received, which is the top of the bound view tree.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes get no
   * container to build layout params from.
   */
  @NonNull
  public static ActivitySingleItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below; passing parent
    // still lets the inflater build layout params from the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_single_item_player, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding works the same whether or not the root was attached, because the lookups search
    // beneath root, not beneath parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySingleItemPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Every lookup assigns id before it searches, so when a break leaves the block, id still holds
    // the ID that failed and none of the later lookups run.
    missingId: {
      id = R.id.appbar;
      // The generic lookup takes its type from the local variable, so a view found with this ID
      // but of another class fails with ClassCastException rather than reaching the break.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.audioCurrentSubtitle;
      TextView audioCurrentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (audioCurrentSubtitle == null) {
        break missingId;
      }

      id = R.id.audioCurrentTitle;
      TextView audioCurrentTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioCurrentTitle == null) {
        break missingId;
      }

      // If every view above is present but this one is absent, id stays R.id.bug_button and the
      // thrown message ends in that resource name, in the form package:id/bug_button.
      id = R.id.bug_button;
      ImageButton bugButton = ViewBindings.findChildViewById(rootView, id);
      if (bugButton == null) {
        break missingId;
      }

      id = R.id.circular_image;
      ImageView circularImage = ViewBindings.findChildViewById(rootView, id);
      if (circularImage == null) {
        break missingId;
      }

      id = R.id.controls_row;
      LinearLayout controlsRow = ViewBindings.findChildViewById(rootView, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      // The root itself serves as drawerLayout; the cast throws ClassCastException if the layout's
      // root is another type, and id is not updated because nothing can be missing at this step.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.durationTime;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      id = R.id.fastForward_song;
      ImageButton fastForwardSong = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardSong == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.jump_button;
      ImageButton jumpButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.jump_close_button;
      ImageButton jumpCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpCloseButton == null) {
        break missingId;
      }

      id = R.id.jump_recycler_view;
      RecyclerView jumpRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jumpRecyclerView == null) {
        break missingId;
      }

      id = R.id.jump_view;
      ConstraintLayout jumpView = ViewBindings.findChildViewById(rootView, id);
      if (jumpView == null) {
        break missingId;
      }

      id = R.id.nextSong;
      ImageButton nextSong = ViewBindings.findChildViewById(rootView, id);
      if (nextSong == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      FloatingActionButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.previous_song;
      ImageButton previousSong = ViewBindings.findChildViewById(rootView, id);
      if (previousSong == null) {
        break missingId;
      }

      id = R.id.rewind_song;
      ImageButton rewindSong = ViewBindings.findChildViewById(rootView, id);
      if (rewindSong == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topRow;
      RelativeLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast again to match
      // the constructor's parameter type.
      return new ActivitySingleItemPlayerBinding((DrawerLayout) rootView, appbar,
          audioCurrentSubtitle, audioCurrentTitle, bugButton, circularImage, controlsRow,
          currentTime, drawerLayout, durationTime, fastForwardSong, favoriteButton, gradientView,
          jumpButton, jumpCloseButton, jumpRecyclerView, jumpView, nextSong, playPauseButton,
          previousSong, rewindSong, seekbar, toolbar, topRow);
    }
    // Turns the numeric ID into its resource name so the error names the view; for example, a
    // layout lacking only the seekbar yields package:id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a view this binding requires; a partially bound instance is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
