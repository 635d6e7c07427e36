/*
 * Shows a two-choice language dialog, Persian or English. The pick stays in tempLang until Save,
 * which writes it through LangPrefs and then calls saveListener. onCreate inflates the layout,
 * wires the three clicks and preselects the stored language. While no language is stored, the
 * dialog cannot be cancelled, and back presses reach backListener without closing it.
 */
package com.vallelio.compressorfilmax.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MediatorLiveData;

import com.vallelio.compressorfilmax.R;
import com.vallelio.compressorfilmax.databinding.LanguagePickerBinding;

public class LangPickerDialog extends AlertDialog {

    private LanguagePickerBinding binding;
    /**
     * Pending choice that is only written to LangPrefs when Save is clicked, so tapping a card
     * alone changes nothing stored.
     */
    private final MediatorLiveData<Integer> tempLang = new MediatorLiveData<>();
    /**
     * Stays false until a card is chosen; onSaveClick ignores clicks while it is false.
     */
    private boolean isSaveActive = false;
    private SaveLangListener saveListener;
    private BackPressedListener backListener;

    public LangPickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LanguagePickerBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // On first run the user must pick and save before the dialog can be cancelled.
        if (!LangPrefs.getInstance(getContext()).isLangInitialized())
            setCancelable(false);

        binding.langPickerPersian.setOnClickListener(v -> onPersianClick());
        binding.langPickerEnglish.setOnClickListener(v -> onEnglishClick());
        binding.langPickerSave.setOnClickListener(v -> onSaveClick());

        int currentLang = LangPrefs.getInstance(getContext()).getLangCodeInt();
        tempLang.setValue(currentLang);
        // Calling the click handlers highlights the stored language's card and enables Save at
        // once. For LANG_PREFS_NULL (0), no card is highlighted and Save keeps its inactive
        // colour.
        if (currentLang == LangPrefs.LANG_PREFS_PERSIAN)
            onPersianClick();
        else if (currentLang == LangPrefs.LANG_PREFS_ENGLISH)
            onEnglishClick();
        else
            binding.langPickerSave.setBackgroundColor(getContext().getResources().getColor(R.color.langPickerSaveDeActive));

    }

    @Override
    public void onBackPressed() {
        if (backListener != null)
            backListener.onBackPressed();
        // The back listener is told about every back press, but the dialog only closes here once a
        // language has been stored.
        if (LangPrefs.getInstance(getContext()).isLangInitialized()) super.onBackPressed();
    }

    private void activateSave() {
        isSaveActive = true;
        binding.langPickerSave.setBackgroundColor(getContext().getResources().getColor(R.color.langPickerSaveActive));
    }

    /**
     * Returns this so the setters can be chained before show().
     */
    public LangPickerDialog setSaveListener(SaveLangListener saveListener) {
        this.saveListener = saveListener;
        return this;
    }

    public LangPickerDialog setBackPressedListener(BackPressedListener backListener) {
        this.backListener = backListener;
        return this;
    }

    private void onPersianClick() {
        tempLang.setValue(LangPrefs.LANG_PREFS_PERSIAN);
        activateSave();
        binding.langPickerPersian.setCardBackgroundColor(getContext().getResources().getColor(R.color.langPickerSelected));
        binding.langPickerEnglish.setCardBackgroundColor(getContext().getResources().getColor(R.color.langPickerDiSelected));
    }

    private void onEnglishClick() {
        tempLang.setValue(LangPrefs.LANG_PREFS_ENGLISH);
        activateSave();
        binding.langPickerPersian.setCardBackgroundColor(getContext().getResources().getColor(R.color.langPickerDiSelected));
        binding.langPickerEnglish.setCardBackgroundColor(getContext().getResources().getColor(R.color.langPickerSelected));
    }

    private void onSaveClick() {
        if (isSaveActive) {
            // A null pending value falls back to 0, the same number as LANG_PREFS_NULL.
            LangPrefs.getInstance(getContext()).setLangCode(tempLang.getValue() != null ? tempLang.getValue() : 0);
            // saveListener is called without a null check, so setSaveListener must run before the
            // user can click Save.
            saveListener.saved();
            dismiss();
        }
    }

    public interface SaveLangListener {
        void saved();
    }

    public interface BackPressedListener {
        void onBackPressed();
    }

}
