/*
 * Offers two choices. Interview now opens the language sheet, and maybe later leaves for
 * NearestOfficeActivity. toMainActivity starts that activity with the extra is_from_main set to
 * true, then finishes the activity held in InitialScreenActivity.instance.
 */
package com.lanletia.ui.initial_screen.scheduler;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanletia.databinding.FragmentInitialScreenSchedulerBinding;
import com.lanletia.fragments.NearestOfficeActivity;
import com.lanletia.ui.initial_screen.InitialScreenActivity;

public class SchedulerFragment extends Fragment {
    private FragmentInitialScreenSchedulerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInitialScreenSchedulerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnInterviewNow.setOnClickListener(v -> showLanguageSelectionDialog());
        binding.btnMaybeLater.setOnClickListener(v -> {

            toMainActivity();
        });
    }

    private void toMainActivity() {
        Intent intent = new Intent(binding.getRoot().getContext(), NearestOfficeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_main", true);
        intent.putExtras(bundle);
        startActivity(intent);
        // This finishes the activity through its static instance field rather than through this
        // fragment's host, so that field must point at the running activity.
        InitialScreenActivity.instance.finish();
    }

    private void showLanguageSelectionDialog() {
        LanguageSelectionBottomDialog dialog = new LanguageSelectionBottomDialog();
        // A String switch compares with equals, so only the dialog's exact constants match a case;
        // any other value falls through and does nothing.
        dialog.setListener(language -> {
            // the selected language is not acted upon yet
            switch (language) {
                case LanguageSelectionBottomDialog.EN -> {
                }
                case LanguageSelectionBottomDialog.ES -> {
                }
                case LanguageSelectionBottomDialog.FR -> {
                }
            }
        });
        // Showing through the child fragment manager makes the sheet belong to this fragment; the
        // string is the tag it is shown under.
        dialog.show(getChildFragmentManager(), "LanguageSelectionBottomDialog");
    }

}
