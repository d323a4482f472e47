/*
 * Lists the current profile's education entries as "school - degree" lines in the shared entries
 * layout, or shows the no-entries text when there are none. The profile is read from
 * ProfileBaseActivity.instance when the view is created.
 */
package com.lanletia.profile.education_history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.lanletia.R;
import com.lanletia.models.EducationHistory;
import com.lanletia.profile.ProfileBaseActivity;

import java.util.List;

/** Shows the profile's education entries, one school and degree a line. */
public class EducationHistoryFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_entries, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> Navigation.findNavController(view).popBackStack());
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.profile_education_history);

        List<EducationHistory> list = ProfileBaseActivity.instance.profile.getEducationHistoryList();
        // Each entry ends with a newline, so the final text is trimmed before display; two entries
        // give "A - BSc\nB - MSc".
        StringBuilder entries = new StringBuilder();
        // A null list is treated like an empty one: the builder stays empty and the no-entries
        // text is shown.
        if (list != null) {
            for (EducationHistory education : list) {
                entries.append(education.getSchool()).append(" - ").append(education.getDegree()).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.tv_entries)).setText(entries.length() > 0
                ? entries.toString().trim() : getString(R.string.profile_no_entries_yet));
    }
}
