/*
 * Binds recyclable_drop_down, whose whole layout is a single MaterialTextView. The binding holds
 * only the root, and bind does no child lookups.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

/**
 * @noinspection ALL
 */
public final class RecyclableDropDownBinding implements ViewBinding {

  @NonNull
  private final MaterialTextView rootView;

  private RecyclableDropDownBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclableDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclableDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here, so the inflater returns the MaterialTextView itself, which
    // bind then casts.
    View root = inflater.inflate(R.layout.recyclable_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclableDropDownBinding bind(@NonNull View rootView) {
    // There is no id lookup that could fail, so the only checks are this null guard, which throws
    // with the message rootView, and the cast below, which needs a MaterialTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclableDropDownBinding((MaterialTextView) rootView);
  }
}
