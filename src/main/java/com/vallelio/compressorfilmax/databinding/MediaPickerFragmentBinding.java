/*
 * Binds the media_picker_fragment layout to typed view references. The inflate overloads build the
 * view tree from the layout. bind then finds each required child by id under the root, and the
 * private constructor stores the root and the six children in final fields. A binding exists only
 * when every lookup succeeded, so callers can read the public fields without null checks. The top
 * view of the layout must be a ConstraintLayout, because bind casts the root to that type.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

/**
 * @noinspection ALL
 */
public final class MediaPickerFragmentBinding implements ViewBinding {

  /**
   * getRoot returns this view, and it is the view a host attaches or displays; its declared type
   * must match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Guideline guideToolbar;

  @NonNull
  public final RecyclerView recyclerMedia;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final View whiteBackground;

  private MediaPickerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Guideline guideToolbar, @NonNull RecyclerView recyclerMedia,
      @NonNull LinearLayout toolbar, @NonNull MaterialTextView toolbarTitle,
      @NonNull View whiteBackground) {
    this.rootView = rootView;
    this.back = back;
    this.guideToolbar = guideToolbar;
    this.recyclerMedia = recyclerMedia;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not added to any view
   * group.
   */
  @NonNull
  public static MediaPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attaching, because with true the inflater returns the parent
    // instead of the new root, and bind would then search and cast the wrong view. The parent is
    // still passed so that the root's layout params are built for it.
    View root = inflater.inflate(R.layout.media_picker_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first view not
    // found. The checks run in field order and stop at the first failure.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guideToolbar;
      Guideline guideToolbar = rootView.findViewById(id);
      if (guideToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerMedia;
      RecyclerView recyclerMedia = rootView.findViewById(id);
      if (recyclerMedia == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      MaterialTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.whiteBackground;
      View whiteBackground = rootView.findViewById(id);
      if (whiteBackground == null) {
        break missingId;
      }

      // This is reached only after all six lookups returned a view. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException.
      return new MediaPickerFragmentBinding((ConstraintLayout) rootView, back, guideToolbar,
          recyclerMedia, toolbar, toolbarTitle, whiteBackground);
    }
    // getResourceName gives the full name, for example
    // com.vallelio.compressorfilmax:id/recyclerMedia when that view is absent, so the message
    // shows the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
