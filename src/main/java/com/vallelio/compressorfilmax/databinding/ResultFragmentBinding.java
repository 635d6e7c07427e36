/*
 * Binds the views of the result_fragment layout to typed, final public fields so callers use them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which then hands the new root to bind, or passes an already inflated root straight to
 * bind. bind looks up all twenty-one required ids under that root and builds the holder only when
 * every one is found. Otherwise it throws, naming the first absent id in its lookup order.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

public final class ResultFragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed out by getRoot. bind casts it to ConstraintLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout botBackground;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Guideline guideToolbar;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final ImageView mediaPreview;

  @NonNull
  public final MaterialButton open;

  @NonNull
  public final MaterialTextView originKb;

  @NonNull
  public final MaterialTextView originResolution;

  @NonNull
  public final MaterialTextView originSize;

  @NonNull
  public final MaterialTextView originText;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final MaterialTextView resultKb;

  @NonNull
  public final MaterialTextView resultResolution;

  @NonNull
  public final MaterialTextView resultSize;

  @NonNull
  public final MaterialTextView resultText;

  @NonNull
  public final MaterialTextView resultTitle;

  @NonNull
  public final ImageView share;

  /**
   * Typed as a plain View, like topBackground below, so bind accepts whatever widget the layout
   * uses for this id without a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final View topBackground;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ResultFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout botBackground, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull Guideline guideToolbar, @NonNull Guideline guideVertical,
      @NonNull ImageView mediaPreview, @NonNull MaterialButton open,
      @NonNull MaterialTextView originKb, @NonNull MaterialTextView originResolution,
      @NonNull MaterialTextView originSize, @NonNull MaterialTextView originText,
      @NonNull ImageView resultIcon, @NonNull MaterialTextView resultKb,
      @NonNull MaterialTextView resultResolution, @NonNull MaterialTextView resultSize,
      @NonNull MaterialTextView resultText, @NonNull MaterialTextView resultTitle,
      @NonNull ImageView share, @NonNull View toolbar, @NonNull View topBackground) {
    this.rootView = rootView;
    this.back = back;
    this.botBackground = botBackground;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guideToolbar = guideToolbar;
    this.guideVertical = guideVertical;
    this.mediaPreview = mediaPreview;
    this.open = open;
    this.originKb = originKb;
    this.originResolution = originResolution;
    this.originSize = originSize;
    this.originText = originText;
    this.resultIcon = resultIcon;
    this.resultKb = resultKb;
    this.resultResolution = resultResolution;
    this.resultSize = resultSize;
    this.resultText = resultText;
    this.resultTitle = resultTitle;
    this.share = share;
    this.toolbar = toolbar;
    this.topBackground = topBackground;
  }

  /**
   * Returns the same root object bind received, typed as ConstraintLayout to meet the ViewBinding
   * contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so it can build layout params. Attaching is done
   * separately by addView, and only when attachToParent is true. Passing true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first miss. Example: if the layout lacks
   * mediaPreview, the first six lookups succeed, then id holds R.id.mediaPreview at the break, and
   * the message names that resource.
   */
  @NonNull
  public static ResultFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.botBackground;
      FrameLayout botBackground = (FrameLayout) rootView.findViewById(id);
      if (botBackground == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = (Guideline) rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = (Guideline) rootView.findViewById(id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guideToolbar;
      Guideline guideToolbar = (Guideline) rootView.findViewById(id);
      if (guideToolbar == null) {
        break missingId;
      }

      id = R.id.guideVertical;
      Guideline guideVertical = (Guideline) rootView.findViewById(id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.mediaPreview;
      ImageView mediaPreview = (ImageView) rootView.findViewById(id);
      if (mediaPreview == null) {
        break missingId;
      }

      id = R.id.open;
      MaterialButton open = (MaterialButton) rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.originKb;
      MaterialTextView originKb = (MaterialTextView) rootView.findViewById(id);
      if (originKb == null) {
        break missingId;
      }

      id = R.id.originResolution;
      MaterialTextView originResolution = (MaterialTextView) rootView.findViewById(id);
      if (originResolution == null) {
        break missingId;
      }

      id = R.id.originSize;
      MaterialTextView originSize = (MaterialTextView) rootView.findViewById(id);
      if (originSize == null) {
        break missingId;
      }

      id = R.id.originText;
      MaterialTextView originText = (MaterialTextView) rootView.findViewById(id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = (ImageView) rootView.findViewById(id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.resultKb;
      MaterialTextView resultKb = (MaterialTextView) rootView.findViewById(id);
      if (resultKb == null) {
        break missingId;
      }

      id = R.id.resultResolution;
      MaterialTextView resultResolution = (MaterialTextView) rootView.findViewById(id);
      if (resultResolution == null) {
        break missingId;
      }

      id = R.id.resultSize;
      MaterialTextView resultSize = (MaterialTextView) rootView.findViewById(id);
      if (resultSize == null) {
        break missingId;
      }

      id = R.id.resultText;
      MaterialTextView resultText = (MaterialTextView) rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      MaterialTextView resultTitle = (MaterialTextView) rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = (ImageView) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBackground;
      View topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view. The cast of rootView is the one
      // step left here that can still fail.
      return new ResultFragmentBinding((ConstraintLayout) rootView, back, botBackground, guide1,
          guide2, guideToolbar, guideVertical, mediaPreview, open, originKb, originResolution,
          originSize, originText, resultIcon, resultKb, resultResolution, resultSize, resultText,
          resultTitle, share, toolbar, topBackground);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no registered name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller catching only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
