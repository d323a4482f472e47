/*
 * Bottom sheet offering two choices that forwards the tapped one to the listener given at
 * construction. Neither tap dismisses the sheet here, and the sheet does nothing else with the
 * choice.
 */
package com.lanletia.fragments.rapid_deployment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanletia.R;

/** Asks where the new avatar comes from: the camera or the storage. */
public class UploadImageSelectionBottomSheet extends BottomSheetDialogFragment {

    public interface UploadImageSelectionListener {
        void onSelectCamera();

        void onSelectStorage();
    }

    /**
     * Set once in the constructor and called on both taps without a null check.
     */
    private final UploadImageSelectionListener listener;

    public UploadImageSelectionBottomSheet(UploadImageSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_upload_image_selection, container, false);
        // Each tap calls the listener directly, and the sheet stays open afterwards.
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> listener.onSelectCamera());
        view.findViewById(R.id.tv_storage).setOnClickListener(v -> listener.onSelectStorage());
        return view;
    }
}
