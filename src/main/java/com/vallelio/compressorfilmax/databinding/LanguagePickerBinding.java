/*
 * Binds the language_picker layout, whose root is a LinearLayout rather than the ConstraintLayout
 * the other bindings here expect. It follows the same flow: inflate builds the tree and calls
 * bind, which looks up four ids under the root. bind either returns a binding with all four views
 * non-null or throws, naming the first one missing.
 */
package com.vallelio.compressorfilmax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.vallelio.compressorfilmax.R;

public final class LanguagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView langPickerEnglish;

  @NonNull
  public final MaterialCardView langPickerPersian;

  @NonNull
  public final MaterialButton langPickerSave;

  @NonNull
  public final TextView langPickerTitle;

  private LanguagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView langPickerEnglish, @NonNull MaterialCardView langPickerPersian,
      @NonNull MaterialButton langPickerSave, @NonNull TextView langPickerTitle) {
    this.rootView = rootView;
    this.langPickerEnglish = langPickerEnglish;
    this.langPickerPersian = langPickerPersian;
    this.langPickerSave = langPickerSave;
    this.langPickerTitle = langPickerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches the root afterwards when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguagePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids keep underscores (langPicker_English) while the fields drop them
      // (langPickerEnglish), so search the layout using the underscored form.
      id = R.id.langPicker_English;
      MaterialCardView langPickerEnglish = rootView.findViewById(id);
      if (langPickerEnglish == null) {
        break missingId;
      }

      id = R.id.langPicker_Persian;
      MaterialCardView langPickerPersian = rootView.findViewById(id);
      if (langPickerPersian == null) {
        break missingId;
      }

      id = R.id.langPicker_save;
      MaterialButton langPickerSave = rootView.findViewById(id);
      if (langPickerSave == null) {
        break missingId;
      }

      id = R.id.langPicker_title;
      TextView langPickerTitle = rootView.findViewById(id);
      if (langPickerTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is changed to a container that is
      // not a LinearLayout, since getRoot is typed to return one.
      return new LanguagePickerBinding((LinearLayout) rootView, langPickerEnglish,
          langPickerPersian, langPickerSave, langPickerTitle);
    }
    // Reached only after a break. The message carries the full resource name; for example, if the
    // button is absent it ends in id/langPicker_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
