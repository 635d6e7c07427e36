/*
 * Binds the compress_loading layout to typed fields: a cancel button, a SpinKit spinner and three
 * text views. inflate builds the tree and hands its root to bind. bind resolves each child by id
 * in a fixed order and wraps them with the ConstraintLayout root. The first missing view stops the
 * lookup and raises a NullPointerException that names its resource id.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

public final class CompressLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final MaterialTextView loadingDescription;

  @NonNull
  public final MaterialTextView loadingText;

  @NonNull
  public final MaterialTextView progress;

  private CompressLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull SpinKitView loading,
      @NonNull MaterialTextView loadingDescription, @NonNull MaterialTextView loadingText,
      @NonNull MaterialTextView progress) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.loading = loading;
    this.loadingDescription = loadingDescription;
    this.loadingText = loadingText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps the returned root the inflated layout itself,
    // rather than parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.compress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompressLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the error names: if both loading and progress are absent, the
    // message names loading, because its check breaks out first.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingDescription;
      MaterialTextView loadingDescription = rootView.findViewById(id);
      if (loadingDescription == null) {
        break missingId;
      }

      id = R.id.loadingText;
      MaterialTextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress;
      MaterialTextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CompressLoadingBinding((ConstraintLayout) rootView, cancel, loading,
          loadingDescription, loadingText, progress);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
