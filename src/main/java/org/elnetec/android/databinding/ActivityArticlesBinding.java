/*
 * Binds the article screen's layout to a WebView for the body and an ImageView for the header. The
 * two-argument inflate delegates to the three-argument form, which inflates and then calls bind.
 * bind checks both ids in turn and returns a holder only when both are found. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package org.elnetec.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.elnetec.android.R;

/**
 * Typed handle on the views of the activity_articles layout.
 */
public final class ActivityArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView articleContentBody;

  @NonNull
  public final ImageView articleHeaderImage;

  private ActivityArticlesBinding(@NonNull LinearLayout rootView, @NonNull WebView articleContentBody, @NonNull ImageView articleHeaderImage) {
    this.rootView = rootView;
    this.articleContentBody = articleContentBody;
    this.articleHeaderImage = articleHeaderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose: the root is added to the parent only after
    // inflation, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticlesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error text. If both views are absent, article_content_body is the
    // name reported, because the first break wins.
    missingId: {
      id = R.id.article_content_body;
      WebView articleContentBody = ViewBindings.findChildViewById(rootView, id);
      if (articleContentBody == null) {
        break missingId;
      }

      id = R.id.article_header_image;
      ImageView articleHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since getRoot promises that type and the cast is
      // unchecked.
      return new ActivityArticlesBinding((LinearLayout) rootView, articleContentBody, articleHeaderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
