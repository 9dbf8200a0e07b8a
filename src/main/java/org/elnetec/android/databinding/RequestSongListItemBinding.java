/*
 * Wraps an inflated request-song list item layout whose root is a CardView, holding typed
 * references to its duration text, image, name and subtitle views. Callers either call inflate,
 * which delegates to bind, or pass an already inflated view straight to bind. Both paths end in
 * the private constructor, so every public field is set once and is non-null.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.elnetec.android.R;

public final class RequestSongListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final ImageView radioItemImage;

  @NonNull
  public final TextView radioItemName;

  @NonNull
  public final TextView radioItemSubtitle;

  private RequestSongListItemBinding(@NonNull CardView rootView, @NonNull CardView cardItem,
      @NonNull TextView durationTime, @NonNull ImageView radioItemImage,
      @NonNull TextView radioItemName, @NonNull TextView radioItemSubtitle) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.durationTime = durationTime;
    this.radioItemImage = radioItemImage;
    this.radioItemName = radioItemName;
    this.radioItemSubtitle = radioItemSubtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestSongListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestSongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always attaching false lets the inflater size the root from the
    // parent's layout params; attaching, when asked, happens separately on the next lines.
    View root = inflater.inflate(R.layout.request_song_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestSongListItemBinding bind(@NonNull View rootView) {
    // id holds the first child view id that could not be found
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing child; reaching the return means all four were found.
    missingId: {
      // The root itself serves as cardItem, so this cast throws ClassCastException if the view
      // passed in is not a CardView.
      CardView cardItem = (CardView) rootView;

      id = R.id.durationTime;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      id = R.id.radioItemImage;
      ImageView radioItemImage = ViewBindings.findChildViewById(rootView, id);
      if (radioItemImage == null) {
        break missingId;
      }

      id = R.id.radioItemName;
      TextView radioItemName = ViewBindings.findChildViewById(rootView, id);
      if (radioItemName == null) {
        break missingId;
      }

      id = R.id.radioItemSubtitle;
      TextView radioItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (radioItemSubtitle == null) {
        break missingId;
      }

      return new RequestSongListItemBinding((CardView) rootView, cardItem, durationTime,
          radioItemImage, radioItemName, radioItemSubtitle);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
