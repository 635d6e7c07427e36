/*
 * Gives typed access to the views of the home_fragment layout, built by inflate or bind in the
 * same way as the other bindings here: each id is looked up under the root in order, and the first
 * absent one throws. Two members, shimmerContent and topContent, are not views but nested
 * HomeToolbarBinding objects. Each is made by binding the view found for its id, so the home
 * layout must contain two subtrees that each satisfy HomeToolbarBinding.bind.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallelio.compressorfilmax.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ad;

  @NonNull
  public final ConstraintLayout botLayout;

  @NonNull
  public final LinearLayout compressHistory;

  @NonNull
  public final Guideline guideBot;

  @NonNull
  public final Guideline guideMid;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout pickImage;

  @NonNull
  public final LinearLayout pickVideo;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Views in this subtree are reached as shimmerContent.description1 and so on. Their lookups
   * start at the subtree root, so the same child ids can appear under both shimmerContent and
   * topContent.
   */
  @NonNull
  public final HomeToolbarBinding shimmerContent;

  @NonNull
  public final HomeToolbarBinding topContent;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final View whiteBackground;

  /**
   * Takes the nested bindings rather than their root views. shimmerContent and topContent share a
   * type, so swapping them in the call would compile and go unnoticed.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ad,
      @NonNull ConstraintLayout botLayout, @NonNull LinearLayout compressHistory,
      @NonNull Guideline guideBot, @NonNull Guideline guideMid, @NonNull ImageView more,
      @NonNull LinearLayout pickImage, @NonNull LinearLayout pickVideo,
      @NonNull ShimmerFrameLayout shimmer, @NonNull HomeToolbarBinding shimmerContent,
      @NonNull HomeToolbarBinding topContent, @NonNull ConstraintLayout topLayout,
      @NonNull View whiteBackground) {
    this.rootView = rootView;
    this.ad = ad;
    this.botLayout = botLayout;
    this.compressHistory = compressHistory;
    this.guideBot = guideBot;
    this.guideMid = guideMid;
    this.more = more;
    this.pickImage = pickImage;
    this.pickVideo = pickVideo;
    this.shimmer = shimmer;
    this.shimmerContent = shimmerContent;
    this.topContent = topContent;
    this.topLayout = topLayout;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches the root when asked, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The id of the current lookup survives the break and names the missing view in the exception;
    // checks stop at the first failure.
    missingId: {
      id = R.id.ad;
      ImageView ad = rootView.findViewById(id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.botLayout;
      ConstraintLayout botLayout = rootView.findViewById(id);
      if (botLayout == null) {
        break missingId;
      }

      id = R.id.compressHistory;
      LinearLayout compressHistory = rootView.findViewById(id);
      if (compressHistory == null) {
        break missingId;
      }

      id = R.id.guideBot;
      Guideline guideBot = rootView.findViewById(id);
      if (guideBot == null) {
        break missingId;
      }

      id = R.id.guideMid;
      Guideline guideMid = rootView.findViewById(id);
      if (guideMid == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.pickImage;
      LinearLayout pickImage = rootView.findViewById(id);
      if (pickImage == null) {
        break missingId;
      }

      id = R.id.pickVideo;
      LinearLayout pickVideo = rootView.findViewById(id);
      if (pickVideo == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmerContent;
      // Typed as plain View because only its presence is checked here. HomeToolbarBinding.bind
      // then requires it to be a ConstraintLayout containing description1, description2 and logo.
      View shimmerContent = rootView.findViewById(id);
      if (shimmerContent == null) {
        break missingId;
      }
      // A failure inside this nested bind throws its own NullPointerException naming the inner id,
      // before topContent and the later ids are checked.
      HomeToolbarBinding binding_shimmerContent = HomeToolbarBinding.bind(shimmerContent);

      id = R.id.topContent;
      View topContent = rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }
      // A second, separate HomeToolbarBinding, whose child lookups start from topContent rather
      // than from rootView.
      HomeToolbarBinding binding_topContent = HomeToolbarBinding.bind(topContent);

      id = R.id.topLayout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.whiteBackground;
      View whiteBackground = rootView.findViewById(id);
      if (whiteBackground == null) {
        break missingId;
      }

      // Reached only after every id was found and both nested bindings were built; the root must
      // be a ConstraintLayout or the cast throws.
      return new HomeFragmentBinding((ConstraintLayout) rootView, ad, botLayout, compressHistory,
          guideBot, guideMid, more, pickImage, pickVideo, shimmer, binding_shimmerContent,
          binding_topContent, topLayout, whiteBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
