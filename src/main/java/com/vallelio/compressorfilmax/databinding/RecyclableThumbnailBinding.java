/*
 * Binds the recyclable_thumbnail layout, a ConstraintLayout with two required ImageView children.
 * inflate builds the tree and passes its root to bind. bind looks up both children by id and
 * either returns a binding holding all three views or throws a NullPointerException naming the
 * first missing id.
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

import com.vallelio.compressorfilmax.R;

/**
 * @noinspection ALL
 */
public final class RecyclableThumbnailBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final ImageView playIcon;

  private RecyclableThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mediaThumbnail, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.mediaThumbnail = mediaThumbnail;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclableThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclableThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for layout params but not attached. Attaching via
    // the inflater would return the parent, which bind would then search and cast instead.
    View root = inflater.inflate(R.layout.recyclable_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclableThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in order: mediaThumbnail, then playIcon. If only playIcon is
    // absent, id still holds R.id.playIcon after the break, so the error reports
    // com.vallelio.compressorfilmax:id/playIcon.
    missingId: {
      id = R.id.mediaThumbnail;
      ImageView mediaThumbnail = rootView.findViewById(id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      // This runs only when both lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new RecyclableThumbnailBinding((ConstraintLayout) rootView, mediaThumbnail, playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
