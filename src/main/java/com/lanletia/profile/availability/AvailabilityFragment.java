/*
 * Shows the current profile's available days in the shared entries layout, one day per line, with
 * a back button that pops the navigation stack. It reads the profile from
 * ProfileBaseActivity.instance, so that profile must be set before this view is created.
 */
package com.lanletia.profile.availability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.lanletia.R;
import com.lanletia.models.Availability;
import com.lanletia.profile.ProfileBaseActivity;

/** Shows the days the profile is available on. */
public class AvailabilityFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_entries, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> Navigation.findNavController(view).popBackStack());
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.profile_availability);

        Availability availability = ProfileBaseActivity.instance.profile.getAvailability();
        // A null availability, a null day list and an empty day list all show the no-entries text.
        // Otherwise days such as ["Mon", "Tue"] appear as "Mon" and "Tue" on two lines.
        boolean hasDays = availability != null && availability.getDays() != null && !availability.getDays().isEmpty();
        ((TextView) view.findViewById(R.id.tv_entries)).setText(hasDays
                ? String.join("\n", availability.getDays()) : getString(R.string.profile_no_entries_yet));
    }
}
