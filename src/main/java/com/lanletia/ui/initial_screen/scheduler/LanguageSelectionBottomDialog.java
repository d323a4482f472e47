/*
 * Bottom sheet with three language buttons. Each click passes a fixed language string to the
 * listener given through setListener, then closes the sheet. EN, ES and FR are the only values it
 * passes on, and callers compare against them to tell the choices apart.
 */
package com.lanletia.ui.initial_screen.scheduler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanletia.databinding.FragmentInitialScreenLanguageSelectionDialogBinding;
import com.lanletia.ui.initial_screen.listener.LanguageSelectionListener;

public class LanguageSelectionBottomDialog extends BottomSheetDialogFragment {
    private FragmentInitialScreenLanguageSelectionDialogBinding binding;
    /**
     * Kept only in memory and set by the host before it shows the sheet; when it is null, a click
     * just dismisses.
     */
    private LanguageSelectionListener listener;
    /**
     * Callers switch on these exact strings, so changing one changes what the matching code
     * receives.
     */
    public static final String EN = "english";
    public static final String ES = "español";
    public static final String FR = "francais";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInitialScreenLanguageSelectionDialogBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnEnglish.setOnClickListener(v -> {
            // A sheet recreated by the system (e.g. on rotation) has no listener: it only closes.
            if (listener != null) listener.onLanguageSelected(EN);
            // dismiss runs after the callback, so the listener gets the choice while the sheet is
            // still attached.
            dismiss();
        });

        binding.btnEspanol.setOnClickListener(v -> {
            if (listener != null) listener.onLanguageSelected(ES);
            dismiss();

        });

        binding.btnFrancais.setOnClickListener(v -> {
            if (listener != null) listener.onLanguageSelected(FR);
            dismiss();
        });
    }

    public void setListener(LanguageSelectionListener listener) {
        this.listener = listener;
    }
}
