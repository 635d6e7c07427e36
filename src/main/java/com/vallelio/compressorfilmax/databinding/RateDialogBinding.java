/*
 * Binds the rate_dialog layout, whose root is a ConstraintLayout, to three typed children: a
 * FrameLayout, a RatingBar and a MaterialTextView. inflate builds the tree and hands the root to
 * bind. bind finds each child by id and returns a binding only if all three exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

/**
 * @noinspection ALL
 */
public final class RateDialogBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialTextView title;

  private RateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull RatingBar ratingBar,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ratingBar = ratingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so inflate returns the layout root rather than
    // the parent, and bind can cast it.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the failed id in place. With adContainer and
    // ratingBar found but title missing, the error names title.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout.
      return new RateDialogBinding((ConstraintLayout) rootView, adContainer, ratingBar, title);
    }
    // getResourceName turns the id into a readable name such as
    // com.vallelio.compressorfilmax:id/title for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
