/*
 * Binds the views of the splash_fragment layout to typed, final public fields: two texts, a
 * SpinKit loading indicator, a logo and two guidelines. inflate builds the layout and passes its
 * root to bind, or a caller passes an existing root to bind directly. bind succeeds only when all
 * six ids resolve; otherwise it throws naming the first missing one.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

public final class SplashFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description1;

  @NonNull
  public final MaterialTextView description2;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Guideline verticalLeftGuide;

  @NonNull
  public final Guideline verticalRightGuide;

  /**
   * Private; bind is the only caller and passes non-null views only.
   */
  private SplashFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description1, @NonNull MaterialTextView description2,
      @NonNull SpinKitView loading, @NonNull ImageView logo, @NonNull Guideline verticalLeftGuide,
      @NonNull Guideline verticalRightGuide) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.loading = loading;
    this.logo = logo;
    this.verticalLeftGuide = verticalLeftGuide;
    this.verticalRightGuide = verticalRightGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens on the next line, where a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Example: if only logo is missing, three lookups succeed, id is
   * left at R.id.logo, and the message names that id.
   */
  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.description1;
      MaterialTextView description1 = (MaterialTextView) rootView.findViewById(id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      MaterialTextView description2 = (MaterialTextView) rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = (SpinKitView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.verticalLeftGuide;
      Guideline verticalLeftGuide = (Guideline) rootView.findViewById(id);
      if (verticalLeftGuide == null) {
        break missingId;
      }

      id = R.id.verticalRightGuide;
      Guideline verticalRightGuide = (Guideline) rootView.findViewById(id);
      if (verticalRightGuide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even though
      // every child was found.
      return new SplashFragmentBinding((ConstraintLayout) rootView, description1, description2,
          loading, logo, verticalLeftGuide, verticalRightGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
