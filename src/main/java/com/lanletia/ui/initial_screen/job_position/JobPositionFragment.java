/*
 * Shows InitialScreenKeyword items received through the fragment arguments as a grid the user can
 * toggle, and tracks which ones are selected. onViewCreated reads the list from the "industry"
 * argument, fills selectedList with the items already flagged, then builds the adapter over that
 * same list. Each tap flips an item's flag, redraws its row and adds it to or removes it from
 * selectedList, so the flags and selectedList stay in step. Back and Previous pop the navigation
 * stack, and Next fires the specialty action.
 */
package com.lanletia.ui.initial_screen.job_position;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanletia.R;
import com.lanletia.databinding.FragmentInitialScreenJobPositionBinding;
import com.lanletia.models.InitialScreenKeyword;
import com.lanletia.ui.initial_screen.KeywordAdapter;
import com.lanletia.ui.initial_screen.listener.KeywordAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class JobPositionFragment extends Fragment {
    private static final String TAG = "JobPositionFragment";

    private FragmentInitialScreenJobPositionBinding binding;
    private NavController navController;
    private KeywordAdapter keywordAdapter;
    private List<InitialScreenKeyword> keywordList;
    /**
     * Holds the items whose flag is true; it is rebuilt from the flags on each onViewCreated and
     * then kept in step by the tap listener.
     */
    private List<InitialScreenKeyword> selectedList;

    public JobPositionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInitialScreenJobPositionBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navController.popBackStack();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

        binding.btnPrevious.setOnClickListener(v -> {
            navController.popBackStack();
        });

        binding.btnNext.setOnClickListener(v -> navController.navigate(R.id.action_job_position_to_specialty));

        // Requires arguments that hold a List under "industry"; the cast is unchecked, so a wrong
        // element type only fails when the loop reads the elements. The flags are changed on these
        // same objects.
        keywordList = (List<InitialScreenKeyword>) getArguments().getSerializable("industry");
        // Items still selected (coming back from the next step) are listed again.
        selectedList = new ArrayList<>();
        for (InitialScreenKeyword keyword : keywordList) if (keyword.isSelected()) selectedList.add(keyword);
        Log.d(TAG,"keyword items: " + keywordList.size());
        initAdapter();
    }

    private void initAdapter() {
        keywordAdapter = new KeywordAdapter(keywordList, "job_position", new KeywordAdapterListener() {
            @Override
            public void onSelectKeyword(InitialScreenKeyword object, String tag, int pos) {
                // The item is looked up by position in keywordList rather than taken from the
                // callback argument, so pos must be an index into this list.
                InitialScreenKeyword item = keywordList.get(pos);
                item.setSelected(!item.isSelected());
                // Redraws only this row, so its look matches the flipped flag.
                keywordAdapter.notifyItemChanged(pos);

                Log.d(TAG, "Selected Title: " + item.getKeywordTitle());

                if (item.isSelected()) {
                    selectedList.add(item);
                } else {
                    // remove uses equals. For example, an item that started selected is tapped
                    // once, its flag becomes false, and it is removed here.
                    selectedList.remove(item);
                }
            }
        });

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getContext(),2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return keywordAdapter.getItemViewType(position) == 0 ? 2 : 1;       // view type 0 spans the full row
            }
        });

        binding.rvJobPosition.setLayoutManager(gridLayoutManager);
        binding.rvJobPosition.setAdapter(keywordAdapter);
    }
}
