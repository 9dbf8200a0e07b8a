/*
 * Binds the views of the card_latest layout to typed fields. inflate loads the layout and passes
 * its root to bind. bind looks up twelve child views by id and builds the holder only if every one
 * is found; getRoot then returns the ConstraintLayout root. The first id with no matching view
 * stops the search and is reported by resource name in a NullPointerException. A view that is
 * already inflated can be passed straight to bind, skipping inflate.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.elnetec.android.R;

public final class CardLatestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cardHeader;

  @NonNull
  public final ViewPager cardPager;

  @NonNull
  public final TabLayout cardTabs;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageButton leftArrow;

  @NonNull
  public final View leftArrowOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageButton rightArrow;

  @NonNull
  public final View rightArrowOverlay;

  @NonNull
  public final View separator;

  private CardLatestBinding(@NonNull ConstraintLayout rootView, @NonNull View cardHeader,
      @NonNull ViewPager cardPager, @NonNull TabLayout cardTabs, @NonNull TextView cardTitle,
      @NonNull ImageButton leftArrow, @NonNull View leftArrowOverlay,
      @NonNull ProgressBar progressBar, @NonNull TextView progressMessage,
      @NonNull TextView progressText, @NonNull ImageButton rightArrow,
      @NonNull View rightArrowOverlay, @NonNull View separator) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.cardPager = cardPager;
    this.cardTabs = cardTabs;
    this.cardTitle = cardTitle;
    this.leftArrow = leftArrow;
    this.leftArrowOverlay = leftArrowOverlay;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
    this.progressText = progressText;
    this.rightArrow = rightArrow;
    this.rightArrowOverlay = rightArrowOverlay;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // LayoutInflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams for the root.
    // Attaching, when asked, is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static CardLatestBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code after it, and success
    // returns from inside it, so the code after the block runs only on a miss.
    missingId: {
      id = R.id.cardHeader;
      View cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_pager;
      ViewPager cardPager = ViewBindings.findChildViewById(rootView, id);
      if (cardPager == null) {
        break missingId;
      }

      id = R.id.card_tabs;
      TabLayout cardTabs = ViewBindings.findChildViewById(rootView, id);
      if (cardTabs == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageButton leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.left_arrow_overlay;
      View leftArrowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageButton rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow_overlay;
      View rightArrowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowOverlay == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even though every child was found.
      return new CardLatestBinding((ConstraintLayout) rootView, cardHeader, cardPager, cardTabs,
          cardTitle, leftArrow, leftArrowOverlay, progressBar, progressMessage, progressText,
          rightArrow, rightArrowOverlay, separator);
    }
    // Example: if the card_tabs lookup fails, id still holds R.id.card_tabs, and getResourceName
    // turns it into its package:type/entry name for the message. Only the first missing view is
    // reported, because the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
