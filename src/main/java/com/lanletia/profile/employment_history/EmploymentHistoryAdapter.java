/*
 * Lists employment history entries in a RecyclerView and forwards taps to an
 * EmploymentHistoryAdapterListener. Each row is either a filled entry with select and remove
 * actions or, when its job title is null, an add row. The adapter reads the list it was given
 * directly, so the caller must notify it after changing that list.
 */
package com.lanletia.profile.employment_history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.databinding.ItemEmploymentHistoryBinding;
import com.lanletia.models.EmploymentHistory;

import java.util.List;

public class EmploymentHistoryAdapter extends RecyclerView.Adapter<EmploymentHistoryAdapter.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list are what getItemCount and
     * binding see.
     */
    private List<EmploymentHistory> list;
    private EmploymentHistoryAdapterListener listener;

    public EmploymentHistoryAdapter(List<EmploymentHistory> list, EmploymentHistoryAdapterListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EmploymentHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEmploymentHistoryBinding binding = ItemEmploymentHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EmploymentHistoryAdapter.ViewHolder holder, int position) {
        // The position captured here is the bind-time position, and it is what the listener later
        // receives.
        holder.bind(list.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface EmploymentHistoryAdapterListener {
        void onSelectItem(EmploymentHistory history, int position);

        void onRemoveItem(EmploymentHistory history, int position);

        void onAddItem();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemEmploymentHistoryBinding binding;

        public ViewHolder(@NonNull View itemView, ItemEmploymentHistoryBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        /**
         * All three click listeners are set on every bind, whichever layout is shown, because
         * holders are recycled between rows.
         */
        public void bind(EmploymentHistory history, int position, EmploymentHistoryAdapterListener listener) {
            binding.clParent.setOnClickListener(view -> listener.onSelectItem(history, position));
            binding.ivRemove.setOnClickListener(view -> listener.onRemoveItem(history, position));
            binding.tvAdd.setOnClickListener(view -> listener.onAddItem());

            // Only a null job title marks the add row; an empty string still shows as a normal
            // entry.
            if (history.getJobTitle() == null) {
                binding.clParent.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.VISIBLE);
                binding.viewDivider.setVisibility(View.GONE);
            } else {
                // setHistory runs only for filled rows, so a recycled add row's hidden views keep
                // their earlier data.
                binding.setHistory(history);
                binding.clParent.setVisibility(View.VISIBLE);
                binding.tvAdd.setVisibility(View.GONE);
                binding.viewDivider.setVisibility(View.VISIBLE);
            }
        }
    }
}
