/*
 * Lets the user toggle job types in a list and returns the flagged ones to the caller. onCreate
 * reads the full list and the previous selection from the launching intent, wires the toolbar, and
 * then initAdapter builds the displayed list. Row clicks flip the selected flag on entries of that
 * same list in place. save collects the flagged entries into the result.
 */
package com.lanletia.profile.jobtype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanletia.R;
import com.lanletia.databinding.ActivityJobTypeBinding;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.models.JobType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobTypeActivity extends AppCompatActivity {
    private ActivityJobTypeBinding binding;
    private JobTypeSelectionAdapter adapter;
    private List<JobType> jobTypeList;
    private List<JobType> selectedJobTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJobTypeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        BasicUtils.systemBarLollipop(this);

        // Both extras must be present; a missing key yields null, and the loops in initAdapter and
        // save would then fail.
        selectedJobTypeList = (List<JobType>) getIntent().getExtras().getSerializable("selected_job_type");
        jobTypeList = (List<JobType>) getIntent().getExtras().getSerializable("job_type_list");

        // Navigating back finishes without calling setResult, so the caller receives the default
        // cancelled result.
        binding.topAppBar.setNavigationOnClickListener(v -> finish());
        binding.topAppBar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_filter) {
                save();
                return true;
            }

            return false;
        });

        initAdapter();
    }

    private void initAdapter() {
        List<JobType> remove = new ArrayList<>();
        for (JobType jobType : selectedJobTypeList) {
            if (jobType.isSelected())
                remove.add(jobType);
        }

        // The incoming selection list is reused as the display list. It becomes the full list
        // minus any entries equal, by JobType equality, to those that arrived flagged as selected.
        // Example: with full list A, B, C and an incoming A that is flagged and equal to the full
        // list's A, the rows are B and C.
        selectedJobTypeList.clear();
        selectedJobTypeList.addAll(jobTypeList);
        selectedJobTypeList.removeAll(remove);

        // The click uses the position captured at bind time; adapter is assigned before any click
        // can arrive.
        adapter = new JobTypeSelectionAdapter(selectedJobTypeList, (jobType, position) -> {
            selectedJobTypeList.get(position).setSelected(!jobType.isSelected());
            adapter.notifyItemChanged(position);
        });

        binding.rvJobTypes.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.rvJobTypes.setAdapter(adapter);
    }

    private void save() {
        List<JobType> selectedJobTypeList = new ArrayList<>();

        for (JobType jobType : this.selectedJobTypeList) {
            if (jobType.isSelected())
                selectedJobTypeList.add(jobType);
        }

        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_job_type", (Serializable) selectedJobTypeList);
        result.putExtras(bundle);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
