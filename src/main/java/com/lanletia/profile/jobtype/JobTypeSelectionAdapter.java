/*
 * Shows job types as tappable rows, with a check mark on those flagged as selected. The adapter
 * only reads the flag. The listener decides what a tap does and must call a notify method so that
 * bind runs again and the check mark updates.
 */
package com.lanletia.profile.jobtype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.databinding.ItemRapidDeploymentJobPositionBinding;
import com.lanletia.models.JobType;

import java.util.List;

public class JobTypeSelectionAdapter extends RecyclerView.Adapter<JobTypeSelectionAdapter.ViewHolder> {

    private List<JobType> list;
    private JobTypeSelectionAdapterListener listener;

    public JobTypeSelectionAdapter(List<JobType> list, JobTypeSelectionAdapterListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemRapidDeploymentJobPositionBinding binding =
                ItemRapidDeploymentJobPositionBinding.inflate(layoutInflater, parent, false);
        return new JobTypeSelectionAdapter.ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(list.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRapidDeploymentJobPositionBinding binding;

        public ViewHolder(View itemView, ItemRapidDeploymentJobPositionBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        public void bind(JobType jobType, int position, JobTypeSelectionAdapterListener listener) {
            // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or
            // not a row is checked.
            binding.ivCheck.setVisibility(jobType.isSelected() ? View.VISIBLE : View.INVISIBLE);
            binding.setTitle(jobType.getType());
            // The whole row is the tap target; the item and position passed on are those captured
            // at this bind.
            binding.llParent.setOnClickListener(v -> listener.onSelectItem(jobType, position));
        }
    }

    public interface JobTypeSelectionAdapterListener {
        void onSelectItem(JobType jobType, int position);
    }
}
