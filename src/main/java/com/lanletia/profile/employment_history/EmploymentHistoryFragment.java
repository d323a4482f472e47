/*
 * Shows the current profile's employment history in a RecyclerView whose adapter wraps the
 * profile's own list, so any change to that list appears after notifyDataSetChanged. Tapping an
 * entry or the add row opens AddEmploymentActivity, and its result, whatever the code, only
 * redraws the list. Removing an entry edits the list, posts the remaining entries to the backend
 * and redraws at once, without waiting for the reply. showList and onDestroyView keep the empty
 * add row at the end only while the view exists.
 */
package com.lanletia.profile.employment_history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.Commons;
import com.lanletia.models.EmploymentHistory;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.profile.presenter.ProfilePresenter;

/**
 * The profile's employment history. While this screen is shown the profile's own list ends with
 * an empty entry, the adapter's add row; AddEmploymentActivity edits that list by position.
 */
public class EmploymentHistoryFragment extends Fragment {

    /**
     * Taken from ProfileBaseActivity.instance in onViewCreated; the adapter works on this
     * profile's list.
     */
    private Profile profile;
    private EmploymentHistoryAdapter adapter;

    private final ActivityResultLauncher<Intent> addEmploymentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // AddEmploymentActivity edits the profile's list in place and drops the add row.
                showList();
            });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_employment_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> Navigation.findNavController(view).popBackStack());
        profile = ProfileBaseActivity.instance.profile;

        adapter = new EmploymentHistoryAdapter(profile.getEmploymentHistoryList(), new EmploymentHistoryAdapter.EmploymentHistoryAdapterListener() {
            @Override
            public void onSelectItem(EmploymentHistory history, int position) {
                // The entry and its adapter position are passed so the edit screen can change that
                // slot of the shared list.
                addEmploymentLauncher.launch(new Intent(requireContext(), AddEmploymentActivity.class)
                        .putExtra("employment_history", history)
                        .putExtra("position", position));
            }

            @Override
            public void onRemoveItem(EmploymentHistory history, int position) {
                remove(position);
            }

            @Override
            public void onAddItem() {
                addEmploymentLauncher.launch(new Intent(requireContext(), AddEmploymentActivity.class));
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_employment_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        showList();
    }

    private void showList() {
        // This runs after every change, so empty entries are cleared before the add row is
        // appended again at the end.
        profile.removeEmptyEmploymentHistoryList();
        profile.getEmploymentHistoryList().add(new EmploymentHistory());
        adapter.notifyDataSetChanged();
    }

    private void remove(int position) {
        // The adapter position indexes this list directly because the adapter shows the same list.
        // The add row is cleared next so it is not sent.
        profile.getEmploymentHistoryList().remove(position);
        profile.removeEmptyEmploymentHistoryList();
        // The body copies the list at this point, so the add row that showList appends on the next
        // line is not part of the saved data.
        EmploymentHistoryRequestBody body = new EmploymentHistoryRequestBody(profile.getEmploymentHistoryList());
        showList();
        Commons.showProgressDialog(requireContext(), getString(R.string.please_wait));
        // On failure the message is shown only while the fragment is attached, and the removal
        // stays in the local list.
        new ProfilePresenter(requireContext()).saveEmploymentHistory(body, new ProfilePresenter.SaveEmploymentHistoryListener() {
            @Override
            public void onSuccess(String msg) {
                Commons.hideProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                Commons.hideProgressDialog();
                if (isAdded()) ProfileBaseActivity.instance.showMsgDialog(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hub counts the list's entries, so the add row must not stay in it.
        profile.removeEmptyEmploymentHistoryList();
    }
}
