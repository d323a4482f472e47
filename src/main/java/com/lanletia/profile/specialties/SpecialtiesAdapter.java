/*
 * Binds Specialty entries to item rows and reports taps through SpecialtyAdapterListener. The list
 * is kept by reference, so callers change it and then call the notify methods themselves. A row
 * with a null id shows only the add button. Other rows show the specialty, and isShowRemoveIcon
 * chooses between a remove icon on every row and a check mark on selected rows.
 */
package com.lanletia.profile.specialties;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.R;
import com.lanletia.databinding.ItemSpecialtyBinding;
import com.lanletia.models.Specialty;

import java.util.List;

public class SpecialtiesAdapter extends RecyclerView.Adapter<SpecialtiesAdapter.ViewHolder> {

    private List<Specialty> list;
    private boolean isShowRemoveIcon;
    private SpecialtyAdapterListener listener;

    public SpecialtiesAdapter(List<Specialty> list, boolean isShowRemoveIcon, SpecialtyAdapterListener listener) {
        this.list = list;
        this.isShowRemoveIcon = isShowRemoveIcon;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSpecialtyBinding binding = ItemSpecialtyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is fixed when the row binds, so callers that move items must notify the
        // adapter to rebind rows with current positions.
        holder.bind(position, list.get(position), isShowRemoveIcon, listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemSpecialtyBinding binding;

        public ViewHolder(View inflate, ItemSpecialtyBinding binding) {
            super(inflate);
            this.binding = binding;
        }

        public void bind(int position, Specialty specialty, boolean isShowRemoveIcon, SpecialtyAdapterListener listener) {
            // Listeners are reset on every bind because recycled holders keep the previous row's
            // listeners.
            binding.tvAdd.setOnClickListener(v -> listener.onAddSpecialty());
            if (isShowRemoveIcon)
                binding.tvSpecialty.setOnClickListener(v -> listener.onRemove(position, specialty));
            else
                binding.tvSpecialty.setOnClickListener(v -> listener.onSelect(position, specialty));

            // A null id marks the add placeholder row, and its specialty is not set on the
            // binding.
            if (specialty.getId() == null) {
                binding.tvAdd.setVisibility(View.VISIBLE);
                binding.llSpecialty.setVisibility(View.GONE);
            } else {
                binding.setSpecialty(specialty);
                binding.tvAdd.setVisibility(View.GONE);
                binding.llSpecialty.setVisibility(View.VISIBLE);
                // Each branch sets every visibility, so a recycled row never keeps the old item's
                // state. In select mode, for example, a selected row shows the check and an
                // unselected one hides it.
                if (isShowRemoveIcon) {
                    binding.ivCheck.setVisibility(View.VISIBLE);
                    binding.ivCheck.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_baseline_remove_circle_outline_24));
                } else binding.ivCheck.setVisibility(specialty.isSelected() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public interface SpecialtyAdapterListener {
        void onSelect(int position, Specialty specialty);

        void onAddSpecialty();

        void onRemove(int position, Specialty specialty);
    }
}
