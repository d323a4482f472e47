/*
 * Lets the user pick more specialties. It receives the full list and the current selection as
 * Serializable extras and shows the entries not yet chosen. Tapping an entry toggles its selected
 * flag. The filter menu item returns the whole remaining list with RESULT_OK, while back
 * navigation finishes with no result.
 */
package com.lanletia.profile.specialties;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanletia.R;
import com.lanletia.databinding.ActivitySpecialtiesBinding;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.models.Specialty;

import java.io.Serializable;
import java.util.List;

public class SpecialtiesActivity extends AppCompatActivity {

    private ActivitySpecialtiesBinding binding;
    private List<Specialty> specialtyList;
    private List<Specialty> selectedList;
    private SpecialtiesAdapter specialtiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpecialtiesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BasicUtils.systemBarLollipop(this);

        binding.topAppBar.setNavigationOnClickListener(view -> {
            finish();
        });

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
        specialtyList = (List<Specialty>) getIntent().getSerializableExtra("specialty");
        selectedList = (List<Specialty>) getIntent().getSerializableExtra("selected_specialty");
        // The selected list's last entry is dropped before subtraction, so that list needs at
        // least one entry or remove throws. removeAll matches with Specialty's equals.
        selectedList.remove(selectedList.size() - 1);
        specialtyList.removeAll(selectedList);

        specialtiesAdapter = new SpecialtiesAdapter(specialtyList, false, new SpecialtiesAdapter.SpecialtyAdapterListener() {
            @Override
            public void onSelect(int position, Specialty specialty) {
                // Flips the flag on the list object itself, the same list save returns, so the
                // caller reads choices from each entry's selected flag.
                specialtyList.get(position).setSelected(!specialty.isSelected());
                specialtiesAdapter.notifyItemChanged(position);
            }

            // With isShowRemoveIcon false, the adapter never calls onRemove here. onAddSpecialty
            // fires only from a row whose id is null.
            @Override
            public void onAddSpecialty() {
            }

            @Override
            public void onRemove(int position, Specialty specialty) {

            }
        });
        binding.rvSpecialties.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.rvSpecialties.setAdapter(specialtiesAdapter);
    }

    private void save() {
        Intent intent = new Intent();
        intent.putExtra("specialty", (Serializable) specialtyList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
