/*
 * Renders keywords as removable rows plus an add row, and forwards taps to a
 * KeywordAdapterListener. A row is the add row when its text equals the add_keyword string
 * resource. Other rows show the keyword as the title, with a remove control and a divider. Adding
 * reports no position, while removal passes the keyword text together with its bind-time position.
 */
package com.lanletia.profile.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.R;
import com.lanletia.databinding.ItemRapidDeploymentProfileJobPositionBinding;

import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.ViewHolder> {

    private List<String> keywordList;
    /**
     * Overwritten by each onCreateViewHolder call, so it holds only the most recently inflated
     * row; each ViewHolder binds through its own reference instead.
     */
    private ItemRapidDeploymentProfileJobPositionBinding binding;
    private KeywordAdapterListener listener;

    public KeywordAdapter(List<String> keywordList, KeywordAdapterListener listener) {
        this.keywordList = keywordList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        binding = ItemRapidDeploymentProfileJobPositionBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(keywordList.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return keywordList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRapidDeploymentProfileJobPositionBinding binding;

        public ViewHolder(View itemView, ItemRapidDeploymentProfileJobPositionBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        public void bind(String keyword, int position, KeywordAdapterListener listener) {
            String s = binding.getRoot().getContext().getString(R.string.add_keyword);

            binding.tvAdd.setOnClickListener(v -> listener.onAddItem());
            // Listeners are reset on every bind because holders are recycled; keeping the old ones
            // would report a previous keyword and position.
            binding.tvRemove.setOnClickListener(v -> listener.onRemoveItem(keyword, position));

            // The match is exact and case-sensitive: a keyword identical to the add label renders
            // as the add row, and its remove control stays hidden.
            if (keyword.equals(s)) {
                // A recycled holder may still hold a regular row's title.
                binding.setTitle(null);
                binding.tvAdd.setText(s);
                binding.tvAdd.setVisibility(View.VISIBLE);
                binding.tvRemove.setVisibility(View.GONE);
                binding.vDivider.setVisibility(View.GONE);
            } else {
                binding.setTitle(keyword);
                binding.tvAdd.setVisibility(View.GONE);
                binding.tvRemove.setVisibility(View.VISIBLE);
                binding.vDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface KeywordAdapterListener {
        void onAddItem();
        void onRemoveItem(String keyword, int position);
    }
}
