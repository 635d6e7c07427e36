/*
 * Binds the three child views of the home_toolbar layout, whose root must be a ConstraintLayout.
 * Besides the usual inflate path, HomeFragmentBinding.bind calls bind twice on two different
 * subtrees, and each instance's lookups stay confined to the root it was given.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description1;

  @NonNull
  public final MaterialTextView description2;

  @NonNull
  public final ImageView logo;

  private HomeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description1, @NonNull MaterialTextView description2,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order description1, description2, logo. The first null breaks out with id
    // still set to that view's id, so the exception names it.
    missingId: {
      id = R.id.description1;
      MaterialTextView description1 = rootView.findViewById(id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      MaterialTextView description2 = rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout. When the caller is
      // HomeFragmentBinding, that root is the included view it found by id.
      return new HomeToolbarBinding((ConstraintLayout) rootView, description1, description2, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
