package com.lanletia.ui.initial_screen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanletia.databinding.ActivityInitialScreenBinding;

public class InitialScreenActivity extends AppCompatActivity {
    public static InitialScreenActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitialScreenBinding binding = ActivityInitialScreenBinding
                .inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set after the content view; the static field keeps the latest created instance until
        // it is destroyed.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
