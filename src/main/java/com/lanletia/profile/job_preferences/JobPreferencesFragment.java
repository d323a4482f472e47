/*
 * Edits the profile's job preference through three RecyclerViews whose adapters share this
 * fragment's working lists of job types, specialties and keywords. onViewCreated rebuilds each
 * working list from the preference and gives it one add row at the end. The picker activities and
 * the keyword dialog insert before that row, and removals delete by adapter position. Every change
 * goes through save, which redraws all three lists, copies each one minus its last element back
 * into the preference and sends the whole preference to the backend.
 */
package com.lanletia.profile.job_preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.Commons;
import com.lanletia.models.JobPreference;
import com.lanletia.models.JobType;
import com.lanletia.models.PlacementJobType;
import com.lanletia.models.Specialty;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.profile.jobtype.JobTypeActivity;
import com.lanletia.profile.jobtype.JobTypeAdapter;
import com.lanletia.profile.jobtype.presenter.JobTypePresenter;
import com.lanletia.profile.keywords.KeywordAdapter;
import com.lanletia.profile.presenter.ProfilePresenter;
import com.lanletia.profile.specialties.SpecialtiesActivity;
import com.lanletia.profile.specialties.SpecialtiesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The profile's job types, specialties and keywords, each list ending with its add row. Every
 * change is saved to the backend with the profile's job preference.
 */
public class JobPreferencesFragment extends Fragment {

    /**
     * This is the profile's own JobPreference object, so the writes in save change the profile
     * that other screens read.
     */
    private JobPreference preference;
    /**
     * These are the working lists the adapters show. The last element of each is the add row and
     * must stay last, since every insert uses size() - 1 and save drops the final element.
     */
    private final ArrayList<JobType> jobTypes = new ArrayList<>();
    private final ArrayList<Specialty> specialties = new ArrayList<>();
    private final ArrayList<String> keywords = new ArrayList<>();
    private RecyclerView.Adapter<?> jobTypeAdapter, specialtiesAdapter, keywordAdapter;

    /**
     * Only a RESULT_OK with data changes anything; a cancelled picker leaves the lists as they
     * were.
     */
    private final ActivityResultLauncher<Intent> jobTypeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // The picked types go in before the add row, so [A, add] plus [B, C] gives [A,
                    // B, C, add].
                    List<JobType> picked = (List<JobType>) result.getData().getSerializableExtra("selected_job_type");
                    jobTypes.addAll(jobTypes.size() - 1, picked);
                    save();
                }
            });

    private final ActivityResultLauncher<Intent> specialtyLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // Only returned specialties marked selected are kept, each inserted before the
                    // add row so that row stays last.
                    for (Specialty specialty : (List<Specialty>) result.getData().getSerializableExtra("specialty")) {
                        if (specialty.isSelected()) specialties.add(specialties.size() - 1, specialty);
                    }
                    save();
                }
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_job_preferences, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> Navigation.findNavController(view).popBackStack());

        Profile profile = ProfileBaseActivity.instance.profile;
        // A profile without a preference gets an empty one here, so the getters below and the
        // later writes in save have an object to use.
        if (profile.getJobPreference() == null) profile.setJobPreference(new JobPreference());
        preference = profile.getJobPreference();
        jobTypes.clear();
        jobTypes.addAll(preference.getJobTitles());
        // The job type add row is a JobType carrying the add label text, so the adapter can show
        // it like an entry.
        jobTypes.add(new JobType(getString(R.string.add_job_type)));
        specialties.clear();
        specialties.addAll(preference.getSpecialties());
        // The specialty add row is a blank Specialty rather than a labelled one.
        specialties.add(new Specialty());
        keywords.clear();
        keywords.addAll(preference.getKeywords());
        // Keywords are plain strings, so the keyword add row is the add label itself.
        keywords.add(getString(R.string.add_keyword));

        jobTypeAdapter = new JobTypeAdapter(jobTypes, new JobTypeAdapter.JobTypeAdapterListener() {
            @Override
            public void onAddItem(int position) {
                openJobTypes();
            }

            @Override
            public void onRemoveItem(String keyword, int position) {
                // Adapter positions index the working list directly because the adapter holds this
                // same list.
                jobTypes.remove(position);
                save();
            }
        });
        specialtiesAdapter = new SpecialtiesAdapter(specialties, true, new SpecialtiesAdapter.SpecialtyAdapterListener() {
            @Override
            public void onSelect(int position, Specialty specialty) {
            }

            @Override
            public void onAddSpecialty() {
                openSpecialties();
            }

            @Override
            public void onRemove(int position, Specialty specialty) {
                specialties.remove(position);
                save();
            }
        });
        keywordAdapter = new KeywordAdapter(keywords, new KeywordAdapter.KeywordAdapterListener() {
            @Override
            public void onAddItem() {
                addKeyword();
            }

            @Override
            public void onRemoveItem(String keyword, int position) {
                keywords.remove(position);
                save();
            }
        });
        setUp(view.findViewById(R.id.rv_job_types), jobTypeAdapter);
        setUp(view.findViewById(R.id.rv_specialties), specialtiesAdapter);
        setUp(view.findViewById(R.id.rv_keywords), keywordAdapter);
    }

    private void setUp(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
    }

    private void openJobTypes() {
        // All job types are fetched from the backend first; the picker opens only after they
        // arrive and only if the fragment is still attached.
        new JobTypePresenter(requireContext()).getJobTypePresenter(new JobTypePresenter.OnGetJobTypeListener() {
            @Override
            public void onSuccessGetJobType(List<PlacementJobType> jobTypeList) {
                if (!isAdded()) return;
                ArrayList<JobType> all = new ArrayList<>();
                for (PlacementJobType type : jobTypeList) all.add(new JobType(type.getName()));
                ArrayList<JobType> selected = new ArrayList<>();
                // The current choices, minus the add row, are sent as new JobType copies flagged
                // selected, so setting the flag does not change the entries in the working list.
                for (JobType type : jobTypes.subList(0, jobTypes.size() - 1)) {
                    JobType copy = new JobType(type.getType());
                    copy.setSelected(true);
                    selected.add(copy);
                }
                jobTypeLauncher.launch(new Intent(requireContext(), JobTypeActivity.class)
                        .putExtra("job_type_list", all)
                        .putExtra("selected_job_type", selected));
            }

            @Override
            public void onFailedGetJobType(String message) {
                if (isAdded()) ProfileBaseActivity.instance.showMsgDialog(message);
            }
        });
    }

    private void openSpecialties() {
        new ProfilePresenter(requireContext()).getSpecialties(new ProfilePresenter.OnGetSpecialtiesListener() {
            @Override
            public void onSuccessGetSpecialties(List<Specialty> list) {
                if (!isAdded()) return;
                // The current specialties are sent as a copy that still includes the blank add row
                // at its end.
                specialtyLauncher.launch(new Intent(requireContext(), SpecialtiesActivity.class)
                        .putExtra("specialty", new ArrayList<>(list))
                        .putExtra("selected_specialty", new ArrayList<>(specialties)));
            }

            @Override
            public void onFailedGetSpecialties(String msg) {
                if (isAdded()) ProfileBaseActivity.instance.showMsgDialog(msg);
            }
        });
    }

    private void addKeyword() {
        // A bare EditText becomes the dialog's content. Cancel passes a null listener, which just
        // dismisses the dialog.
        EditText input = new EditText(requireContext());
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.profile_add_keyword_title)
                .setView(input)
                .setNegativeButton(R.string._cancel, null)
                .setPositiveButton(R.string.profile_add, (dialog, which) -> {
                    String keyword = input.getText().toString().trim();
                    // Blank or whitespace-only input closes the dialog with no change and no save.
                    if (keyword.isEmpty()) return;
                    // The keyword goes in before the add row, so [x, add] becomes [x, y, add].
                    keywords.add(keywords.size() - 1, keyword);
                    save();
                }).show();
    }

    /** Shows the lists as they are now and stores them (without the add rows) on the backend. */
    private void save() {
        // The lists are redrawn first, so the screen shows the change even if the request fails.
        jobTypeAdapter.notifyDataSetChanged();
        specialtiesAdapter.notifyDataSetChanged();
        keywordAdapter.notifyDataSetChanged();
        preference.getJobTitles().clear();
        // subList(0, size - 1) leaves out the add row; when only the add row remains the sublist
        // is empty, so an empty list is stored.
        preference.getJobTitles().addAll(jobTypes.subList(0, jobTypes.size() - 1));
        preference.getSpecialties().clear();
        preference.getSpecialties().addAll(specialties.subList(0, specialties.size() - 1));
        preference.getKeywords().clear();
        preference.getKeywords().addAll(keywords.subList(0, keywords.size() - 1));

        Commons.showProgressDialog(requireContext(), getString(R.string.please_wait));
        // Only the job_preference field is sent, and it holds the whole preference object, not
        // just the list that changed.
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("job_preference", preference);
        new ProfilePresenter(requireContext()).saveProfileFields(fields, new ProfilePresenter.SavePersonalInfoListener() {
            @Override
            public void onSuccess(String message) {
                Commons.hideProgressDialog();
                // The success message shows as a short toast only while the fragment is attached;
                // a failure shows the error dialog instead.
                if (isAdded()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String errorMessage) {
                Commons.hideProgressDialog();
                if (isAdded()) ProfileBaseActivity.instance.showMsgDialog(errorMessage);
            }
        });
    }
}
