/*
 * Collects keywords the user types and shows them in a two-column grid. Text reaches addKeyword
 * from the Save button or the keyboard's done action. addKeyword checks the text, appends a
 * selected InitialScreenKeyword to keywordList and refreshes keywordAdapter, which wraps that same
 * list. Back and Previous pop the navigation stack, while Next fires the scheduler action. The
 * list and adapter are built at the end of onViewCreated, so each new view starts with an empty
 * list.
 */
package com.lanletia.ui.initial_screen.custom_keyword;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanletia.R;
import com.lanletia.databinding.FragmentInitialScreenCustomKeywordBinding;
import com.lanletia.models.InitialScreenKeyword;
import com.lanletia.ui.initial_screen.KeywordAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomKeywordFragment extends Fragment {
    private FragmentInitialScreenCustomKeywordBinding binding;
    private NavController navController;

    private KeywordAdapter keywordAdapter;
    /**
     * keywordAdapter is built over this same list, so addKeyword changes this list in place and
     * then notifies the adapter instead of handing it new data.
     */
    private List<InitialScreenKeyword> keywordList;

    public CustomKeywordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInitialScreenCustomKeywordBinding.inflate(inflater,container,false);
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
        // Because it is tied to the view lifecycle owner, the callback goes away with this view,
        // and system back pops the stack just like Previous.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

        binding.btnPrevious.setOnClickListener(v -> navController.popBackStack());
        binding.btnNext.setOnClickListener(v -> navController.navigate(R.id.action_custom_keyword_to_scheduler));

        binding.btnSave.setOnClickListener(v -> {
            addKeyword(binding.etKeyword.getText().toString());
        });

        binding.etKeyword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) { // handle the keyboard's done action
                addKeyword(textView.getText().toString());
                // Returning true consumes the done action, so the editor's default handling of it
                // is skipped.
                return true;
            }
            return false;
        });

        initCustomKeywordAdapter();
    }

    private void initCustomKeywordAdapter() {
        keywordList = new ArrayList<>(); //empty data
        // The tap listener is empty, so tapping a custom keyword changes nothing here.
        keywordAdapter = new KeywordAdapter(keywordList,"custom_keyword", (keyword, tag, position) -> {
        });
        // Two columns, vertical, not reversed; with no span lookup set, every cell takes one span.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL, false);
        binding.rvCustomKeywords.setLayoutManager(gridLayoutManager);
        binding.rvCustomKeywords.setAdapter(keywordAdapter);
    }

    private void addKeyword(String text) {
        // Only a zero-length string is rejected, so "  " passes and is added as a keyword made of
        // spaces.
        if(text.isEmpty()) {
            binding.etKeyword.setError("Please enter a keyword");
            binding.etKeyword.requestFocus();
            return;
        }
        Log.d("custom_keyword","addKeyword: ");
        InitialScreenKeyword initialScreenKeyword = new InitialScreenKeyword();
        initialScreenKeyword.setKeywordObject(text);
        initialScreenKeyword.setSelected(true);
        initialScreenKeyword.setType(1);

        keywordList.add(initialScreenKeyword);
        keywordAdapter.notifyDataSetChanged(); // update adapter
        // The field is cleared only after a successful add, ready for the next entry.
        binding.etKeyword.setText("");
    }
}
