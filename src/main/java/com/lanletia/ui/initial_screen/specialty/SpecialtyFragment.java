/*
 * Shows a screen whose header title is set in code and moves through the navigation graph.
 * Previous and system back pop the back stack, and Next fires action_specialty_to_custom_keyword.
 * The back callback is registered against the view lifecycle, so it lasts only as long as this
 * view.
 */
package com.lanletia.ui.initial_screen.specialty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanletia.R;
import com.lanletia.databinding.FragmentInitialScreenSpecialtyBinding;

public class SpecialtyFragment extends Fragment {
    private FragmentInitialScreenSpecialtyBinding binding;
    private NavController navController;

    public SpecialtyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInitialScreenSpecialtyBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navController.popBackStack();
            }
        };
        // Registered with getViewLifecycleOwner, so each new view adds its own callback, and the
        // old one goes away with its view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

        // The title of the included header is set in code each time the view is created.
        binding.header.tvTitle.setText("What is your specialty?");
        binding.btnPrevious.setOnClickListener(v -> navController.popBackStack());
        binding.btnNext.setOnClickListener(v -> navController.navigate(R.id.action_specialty_to_custom_keyword));


    }
}
