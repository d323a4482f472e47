/*
 * Shows a flat list of keyword entries in which each entry's own type number picks its row: 0
 * draws a header title, and any other value draws a selectable keyword. Keyword rows show one of
 * two buttons by selection state, and both report taps to one listener with the keyword, the
 * adapter's list type and the row position. The adapter's type string decides which class each
 * keyword's object is cast to before its text is shown.
 */
package com.lanletia.ui.initial_screen;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.databinding.ItemInitialScreenKeywordBinding;
import com.lanletia.databinding.ItemInitialScreenKeywordParentBinding;
import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.models.InitialScreenKeyword;
import com.lanletia.models.Specialty;
import com.lanletia.ui.initial_screen.listener.KeywordAdapterListener;

import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept as given, not copied, so edits by its owner show after the usual notify
     * calls.
     */
    private final List<InitialScreenKeyword> keywordList;
    /**
     * Only "industry", "job_position", "specialty" and "custom_keyword" set keyword text; other
     * values leave it unset, and a null type throws when a keyword row binds.
     */
    private final String type;
    private final KeywordAdapterListener listener;

    public KeywordAdapter(List<InitialScreenKeyword> keywordList, String type,
                          KeywordAdapterListener listener) {
        this.type = type;
        this.keywordList = keywordList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only view type 0 gets the header layout; every other value, not just 1, gets the keyword
        // layout.
        if (viewType == 0) {
            ItemInitialScreenKeywordParentBinding binding = ItemInitialScreenKeywordParentBinding
                    .inflate(inflater, parent, false);

            return new ParentViewHolder(binding);
        } else {
            ItemInitialScreenKeywordBinding binding = ItemInitialScreenKeywordBinding
                    .inflate(inflater, parent, false);

            return new ChildViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class rather than the view type, which matches because
        // onCreateViewHolder chose the class from that same type.
        if (holder instanceof ParentViewHolder) {
            ParentViewHolder parentViewHolder = (ParentViewHolder) holder;

            parentViewHolder.bind(keywordList.get(position).getKeywordTitle());
        } else {
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;

            InitialScreenKeyword keyword = keywordList.get(position);
            childViewHolder.bind(keyword.isSelected(), keyword, type, position, listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return keywordList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return keywordList.size();
    }

    public static class ParentViewHolder extends RecyclerView.ViewHolder {
        ItemInitialScreenKeywordParentBinding binding;

        public ParentViewHolder(ItemInitialScreenKeywordParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String title) {
            this.binding.setTitle(title);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        ItemInitialScreenKeywordBinding binding;

        public ChildViewHolder(ItemInitialScreenKeywordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(boolean isSelected, InitialScreenKeyword keyword,
                         String type, int position, KeywordAdapterListener listener) {

            // One of the two buttons is visible at a time; both visibilities are set on every bind
            // because recycled rows keep the previous row's state.
            if (isSelected) {
                Log.d("keyword_items", "Display keyword selected");
                binding.btnKeywordSelected.setVisibility(View.VISIBLE);
                binding.btnKeywordNotSelected.setVisibility(View.GONE);
            } else {
                Log.d("keyword_items", "Display keyword not selected");
                binding.btnKeywordSelected.setVisibility(View.GONE);
                binding.btnKeywordNotSelected.setVisibility(View.VISIBLE);
            }

            Object keywordObject = keyword.getKeywordObject();

            // Both buttons send the same call, so the listener, not the row, decides whether a tap
            // selects or deselects; the position is the one captured at bind time.
            binding.btnKeywordNotSelected.setOnClickListener(v ->
                    listener.onSelectKeyword(keyword, type, position));

            binding.btnKeywordSelected.setOnClickListener(v ->
                    listener.onSelectKeyword(keyword, type, position));


            // the keyword object's class depends on the list type
            switch (type) {
                // Each cast assumes every keyword object in a list of this type has the matching
                // class; a mismatch throws ClassCastException during binding.
                case "industry": {
                    JobIndustry jobIndustry = (JobIndustry) keywordObject;

                    binding.setKeyword(jobIndustry.getName());
                    break;
                }
                case "job_position": {
                    JobTitle jobTitle = (JobTitle) keywordObject;

                    binding.setKeyword(jobTitle.getTitle());
                    Log.d("keyword_items", jobTitle.getTitle());
                    break;
                }
                case "specialty": {
                    Specialty specialty = (Specialty) keywordObject;

                    binding.setKeyword(specialty.getSpecialty());
                    break;
                }
                // Custom keywords carry their text directly as a String.
                case "custom_keyword": {
                    String customKeyword = (String) keywordObject;

                    binding.setKeyword(customKeyword);
                    break;
                }
            }
        }
    }
}
