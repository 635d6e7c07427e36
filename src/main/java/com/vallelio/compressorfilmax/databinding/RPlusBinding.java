/*
 * Binds the r_plus layout, whose root is a ConstraintLayout, to five typed children: a Barrier and
 * four TextViews. inflate builds the tree, and bind looks up each child by id in a fixed order.
 * The first lookup that returns null ends the search and raises a NullPointerException carrying
 * the resource name of that id. Otherwise, the constructor stores the root and the children in
 * final fields that callers read directly.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallelio.compressorfilmax.R;

/**
 * @noinspection ALL
 */
public final class RPlusBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that subclasses View, so findViewById returns it like any
   * other child. It is required, so a layout without this id makes bind throw.
   */
  @NonNull
  public final Barrier RPlusButtons;

  @NonNull
  public final TextView RPlusCancel;

  @NonNull
  public final TextView RPlusDescription;

  @NonNull
  public final TextView RPlusOk;

  @NonNull
  public final TextView RPlusTitle;

  private RPlusBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier RPlusButtons,
      @NonNull TextView RPlusCancel, @NonNull TextView RPlusDescription, @NonNull TextView RPlusOk,
      @NonNull TextView RPlusTitle) {
    this.rootView = rootView;
    this.RPlusButtons = RPlusButtons;
    this.RPlusCancel = RPlusCancel;
    this.RPlusDescription = RPlusDescription;
    this.RPlusOk = RPlusOk;
    this.RPlusTitle = RPlusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This inflates without attaching, so the returned view is the layout's own root. Passing true
    // would return the parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.r_plus, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RPlusBinding bind(@NonNull View rootView) {
    int id;
    // The checks follow the field order. If RPlusDescription is absent, id holds
    // R.id.RPlusDescription when the break leaves the block, so that id is what the error reports.
    missingId: {
      id = R.id.RPlusButtons;
      Barrier RPlusButtons = rootView.findViewById(id);
      if (RPlusButtons == null) {
        break missingId;
      }

      id = R.id.RPlusCancel;
      TextView RPlusCancel = rootView.findViewById(id);
      if (RPlusCancel == null) {
        break missingId;
      }

      id = R.id.RPlusDescription;
      TextView RPlusDescription = rootView.findViewById(id);
      if (RPlusDescription == null) {
        break missingId;
      }

      id = R.id.RPlusOk;
      TextView RPlusOk = rootView.findViewById(id);
      if (RPlusOk == null) {
        break missingId;
      }

      id = R.id.RPlusTitle;
      TextView RPlusTitle = rootView.findViewById(id);
      if (RPlusTitle == null) {
        break missingId;
      }

      // This runs only when all five views were found. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new RPlusBinding((ConstraintLayout) rootView, RPlusButtons, RPlusCancel,
          RPlusDescription, RPlusOk, RPlusTitle);
    }
    // The message names the entry, for example com.vallelio.compressorfilmax:id/RPlusOk, instead
    // of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
