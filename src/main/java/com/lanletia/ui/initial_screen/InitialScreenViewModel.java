/*
 * Holds no state or logic of its own; its constructor only hands the Application to
 * AndroidViewModel.
 */
package com.lanletia.ui.initial_screen;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class InitialScreenViewModel extends AndroidViewModel {

    public InitialScreenViewModel(@NonNull Application application) {
        super(application);
    }
}
