/*
 * Holds typed references to the views of the configuration_fragment layout, so callers can reach
 * them without their own findViewById calls. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind looks up each of the thirty-one child ids in turn and
 * stops at the first one that is absent, reporting it by resource name in a NullPointerException.
 * Only when every lookup succeeds does the private constructor store the root and each view in
 * final fields, so a binding is never built holding a null view. getRoot returns that same root,
 * whose descendants the fields point into.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.vallelio.compressorfilmax.R;

/**
 * Instances do not change after construction: every field is final and assigned once, and the only
 * way to obtain one is bind, called directly or through inflate.
 */
public final class ConfigurationFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot. bind casts it to ConstraintLayout at
   * its very end, so a root of another type fails with ClassCastException only after all child
   * lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView compress;

  @NonNull
  public final LinearLayout configsLayout;

  /**
   * formatDropDown and formatEditText, like qualityDropDown and qualityEditText, are each found
   * separately from the root. bind checks only that both ids exist somewhere under rootView, not
   * that the edit text sits inside its drop-down.
   */
  @NonNull
  public final TextInputLayout formatDropDown;

  @NonNull
  public final MaterialAutoCompleteTextView formatEditText;

  @NonNull
  public final MaterialTextView formatText;

  /**
   * The three guidelines draw nothing, but they are bound like any other view, so the layout must
   * keep all of them; removing one makes bind throw.
   */
  @NonNull
  public final Guideline guideBot;

  @NonNull
  public final Guideline guidePreview;

  @NonNull
  public final Guideline guideToolbar;

  @NonNull
  public final MaterialTextView height;

  @NonNull
  public final LinearLayout imageResolutionLayout;

  @NonNull
  public final LinearLayout imageResolutionSeekBarLayout;

  @NonNull
  public final ImageView mediaPreview;

  @NonNull
  public final TextInputLayout qualityDropDown;

  @NonNull
  public final MaterialAutoCompleteTextView qualityEditText;

  /**
   * The declared type is enforced by the implicit cast in bind. A view carrying this id whose
   * class is not an AppCompatSeekBar fails with ClassCastException instead of the missing-view
   * error; the same holds for resolutionSeekBar.
   */
  @NonNull
  public final AppCompatSeekBar qualitySeekBar;

  @NonNull
  public final LinearLayout qualitySeekBarLayout;

  @NonNull
  public final MaterialTextView qualitySeekBarText;

  @NonNull
  public final MaterialTextView qualityText;

  @NonNull
  public final MaterialTextView ratioLocked;

  @NonNull
  public final AppCompatSeekBar resolutionSeekBar;

  @NonNull
  public final MaterialTextView resolutionSeekBarText;

  @NonNull
  public final MaterialTextView resolutionText;

  /**
   * separator1 to separator3 and whiteBackground are typed as plain View, so any widget class may
   * carry those ids without a cast failure.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final View whiteBackground;

  @NonNull
  public final MaterialTextView width;

  /**
   * Called only from bind, after every lookup has returned non-null. The argument order must match
   * the field list: many parameters share a type, so a swapped pair such as height and width would
   * still compile.
   */
  private ConfigurationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaterialTextView compress, @NonNull LinearLayout configsLayout,
      @NonNull TextInputLayout formatDropDown,
      @NonNull MaterialAutoCompleteTextView formatEditText, @NonNull MaterialTextView formatText,
      @NonNull Guideline guideBot, @NonNull Guideline guidePreview, @NonNull Guideline guideToolbar,
      @NonNull MaterialTextView height, @NonNull LinearLayout imageResolutionLayout,
      @NonNull LinearLayout imageResolutionSeekBarLayout, @NonNull ImageView mediaPreview,
      @NonNull TextInputLayout qualityDropDown,
      @NonNull MaterialAutoCompleteTextView qualityEditText,
      @NonNull AppCompatSeekBar qualitySeekBar, @NonNull LinearLayout qualitySeekBarLayout,
      @NonNull MaterialTextView qualitySeekBarText, @NonNull MaterialTextView qualityText,
      @NonNull MaterialTextView ratioLocked, @NonNull AppCompatSeekBar resolutionSeekBar,
      @NonNull MaterialTextView resolutionSeekBarText, @NonNull MaterialTextView resolutionText,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull LinearLayout toolbar, @NonNull MaterialTextView toolbarTitle,
      @NonNull ImageView videoPlay, @NonNull View whiteBackground, @NonNull MaterialTextView width) {
    this.rootView = rootView;
    this.back = back;
    this.compress = compress;
    this.configsLayout = configsLayout;
    this.formatDropDown = formatDropDown;
    this.formatEditText = formatEditText;
    this.formatText = formatText;
    this.guideBot = guideBot;
    this.guidePreview = guidePreview;
    this.guideToolbar = guideToolbar;
    this.height = height;
    this.imageResolutionLayout = imageResolutionLayout;
    this.imageResolutionSeekBarLayout = imageResolutionSeekBarLayout;
    this.mediaPreview = mediaPreview;
    this.qualityDropDown = qualityDropDown;
    this.qualityEditText = qualityEditText;
    this.qualitySeekBar = qualitySeekBar;
    this.qualitySeekBarLayout = qualitySeekBarLayout;
    this.qualitySeekBarText = qualitySeekBarText;
    this.qualityText = qualityText;
    this.ratioLocked = ratioLocked;
    this.resolutionSeekBar = resolutionSeekBar;
    this.resolutionSeekBarText = resolutionSeekBarText;
    this.resolutionText = resolutionText;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.videoPlay = videoPlay;
    this.whiteBackground = whiteBackground;
    this.width = width;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that was passed to bind or produced by inflate, typed as
    // ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until some container adds it; the returned tree is detached.
   */
  @NonNull
  public static ConfigurationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the parent build suitable layout params for the root
    // without attaching it; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.configuration_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout missing a view can already sit inside parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static ConfigurationFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a check fails, the break leaves it set to that
    // id, which is how the error path names the absent view.
    int id;
    // Each break jumps past the return to the error path. Lookups run in field order and the first
    // missing id wins, so later ids are never checked. Example: if back is found but compress is
    // not, id still equals R.id.compress at the break, and the message names the compress
    // resource.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants. The assignment casts the result to
      // ImageView, so a view with this id of an unrelated class throws ClassCastException rather
      // than reaching the null check.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.compress;
      MaterialTextView compress = rootView.findViewById(id);
      if (compress == null) {
        break missingId;
      }

      id = R.id.configsLayout;
      LinearLayout configsLayout = rootView.findViewById(id);
      if (configsLayout == null) {
        break missingId;
      }

      id = R.id.formatDropDown;
      TextInputLayout formatDropDown = rootView.findViewById(id);
      if (formatDropDown == null) {
        break missingId;
      }

      id = R.id.formatEditText;
      MaterialAutoCompleteTextView formatEditText = rootView.findViewById(id);
      if (formatEditText == null) {
        break missingId;
      }

      id = R.id.formatText;
      MaterialTextView formatText = rootView.findViewById(id);
      if (formatText == null) {
        break missingId;
      }

      id = R.id.guideBot;
      Guideline guideBot = rootView.findViewById(id);
      if (guideBot == null) {
        break missingId;
      }

      id = R.id.guidePreview;
      Guideline guidePreview = rootView.findViewById(id);
      if (guidePreview == null) {
        break missingId;
      }

      id = R.id.guideToolbar;
      Guideline guideToolbar = rootView.findViewById(id);
      if (guideToolbar == null) {
        break missingId;
      }

      id = R.id.height;
      MaterialTextView height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.imageResolutionLayout;
      LinearLayout imageResolutionLayout = rootView.findViewById(id);
      if (imageResolutionLayout == null) {
        break missingId;
      }

      id = R.id.imageResolutionSeekBarLayout;
      LinearLayout imageResolutionSeekBarLayout = rootView.findViewById(id);
      if (imageResolutionSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.mediaPreview;
      ImageView mediaPreview = rootView.findViewById(id);
      if (mediaPreview == null) {
        break missingId;
      }

      id = R.id.qualityDropDown;
      TextInputLayout qualityDropDown = rootView.findViewById(id);
      if (qualityDropDown == null) {
        break missingId;
      }

      id = R.id.qualityEditText;
      MaterialAutoCompleteTextView qualityEditText = rootView.findViewById(id);
      if (qualityEditText == null) {
        break missingId;
      }

      id = R.id.qualitySeekBar;
      AppCompatSeekBar qualitySeekBar = rootView.findViewById(id);
      if (qualitySeekBar == null) {
        break missingId;
      }

      id = R.id.qualitySeekBarLayout;
      LinearLayout qualitySeekBarLayout = rootView.findViewById(id);
      if (qualitySeekBarLayout == null) {
        break missingId;
      }

      id = R.id.qualitySeekBarText;
      MaterialTextView qualitySeekBarText = rootView.findViewById(id);
      if (qualitySeekBarText == null) {
        break missingId;
      }

      id = R.id.qualityText;
      MaterialTextView qualityText = rootView.findViewById(id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.ratioLocked;
      MaterialTextView ratioLocked = rootView.findViewById(id);
      if (ratioLocked == null) {
        break missingId;
      }

      id = R.id.resolutionSeekBar;
      AppCompatSeekBar resolutionSeekBar = rootView.findViewById(id);
      if (resolutionSeekBar == null) {
        break missingId;
      }

      id = R.id.resolutionSeekBarText;
      MaterialTextView resolutionSeekBarText = rootView.findViewById(id);
      if (resolutionSeekBarText == null) {
        break missingId;
      }

      id = R.id.resolutionText;
      MaterialTextView resolutionText = rootView.findViewById(id);
      if (resolutionText == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = rootView.findViewById(id);
      if (separator3 == null) {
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

      id = R.id.videoPlay;
      ImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.whiteBackground;
      View whiteBackground = rootView.findViewById(id);
      if (whiteBackground == null) {
        break missingId;
      }

      id = R.id.width;
      MaterialTextView width = rootView.findViewById(id);
      if (width == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups have succeeded. The root cast comes last, so a
      // wrong root type surfaces only after every child was found.
      return new ConfigurationFragmentBinding((ConstraintLayout) rootView, back, compress,
          configsLayout, formatDropDown, formatEditText, formatText, guideBot, guidePreview,
          guideToolbar, height, imageResolutionLayout, imageResolutionSeekBarLayout, mediaPreview,
          qualityDropDown, qualityEditText, qualitySeekBar, qualitySeekBarLayout, qualitySeekBarText,
          qualityText, ratioLocked, resolutionSeekBar, resolutionSeekBarText, resolutionText,
          separator1, separator2, separator3, toolbar, toolbarTitle, videoPlay, whiteBackground,
          width);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/compress, so the message points at the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract: callers get either a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
