/*
 * Renders a list of job types as removable rows plus an optional add row, and forwards taps to a
 * JobTypeAdapterListener. A row is treated as the add row when its type text equals the
 * add_job_type string resource. Every other row shows its type as the title, with a remove control
 * and a divider. The adapter keeps the list reference it was given, so the owner must change that
 * list and notify the adapter itself.
 */
package com.lanletia.profile.jobtype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.R;
import com.lanletia.databinding.ItemRapidDeploymentProfileJobPositionBinding;
import com.lanletia.models.JobType;

import java.util.List;

public class JobTypeAdapter extends RecyclerView.Adapter<JobTypeAdapter.ViewHolder> {

    private List<JobType> list;
    private JobTypeAdapterListener listener;

    public JobTypeAdapter(List<JobType> list, JobTypeAdapterListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemRapidDeploymentProfileJobPositionBinding binding =
                ItemRapidDeploymentProfileJobPositionBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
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
        ItemRapidDeploymentProfileJobPositionBinding binding;

        public ViewHolder(View itemView, ItemRapidDeploymentProfileJobPositionBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        public void bind(JobType jobType, int position, JobTypeAdapterListener listener) {
            String s = binding.getRoot().getContext().getString(R.string.add_job_type);

            // Both listeners are rebound on every bind, so a tap reports the item and position
            // from the most recent bind. Only the visible control can receive taps, because a GONE
            // view gets no clicks.
            binding.tvAdd.setOnClickListener(v -> listener.onAddItem(position));
            binding.tvRemove.setOnClickListener(v -> listener.onRemoveItem(jobType.getType(), position));

            // The match is exact and case-sensitive, so a real job type whose text equals the add
            // label would render as the add row.
            if (jobType.getType().equals(s)) {
                // A recycled holder may still hold a regular row's title.
                binding.setTitle(null);
                binding.tvAdd.setText(s);
                binding.tvAdd.setVisibility(View.VISIBLE);
                binding.tvRemove.setVisibility(View.GONE);
                binding.vDivider.setVisibility(View.GONE);
            } else {
                binding.setTitle(jobType.getType());
                binding.tvAdd.setVisibility(View.GONE);
                binding.tvRemove.setVisibility(View.VISIBLE);
                binding.vDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface JobTypeAdapterListener {
        void onAddItem(int position);
        void onRemoveItem(String keyword, int position);
    }
}
