/*
 * Shows industries in a two-column tappable grid, lets the user toggle any number of them, and
 * hands the chosen ones to the next navigation destination. The grid items are built once per view
 * from a JSON literal parsed with Gson. The adapter's click callback flips each item's selected
 * flag and keeps selectedList in tap order. When Next is tapped, initParentList rewrites that same
 * list in place into a flat run of type 0 industry headers, each followed by type 1 job-title
 * rows. That list is then put in a Bundle under "industry" for the navigate call. Both lists are
 * recreated in onViewCreated, so each new view begins with an empty selectedList.
 */
package com.lanletia.ui.initial_screen.industry;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.lanletia.R;
import com.lanletia.databinding.FragmentInitialScreenIndustryBinding;
import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.fragments.rapid_deployment.response.JobIndustryResponse;
import com.lanletia.models.InitialScreenKeyword;
import com.lanletia.ui.initial_screen.KeywordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * All screen state lives in instance fields that initKeywordAdapter rebuilds each time a view is
 * created. savedInstanceState is never read or written, so a recreated view starts from fresh
 * lists rather than the previous selection. The click callback, the Next handler and
 * initParentList all read and write the same selectedList object, so that list is the one piece of
 * state shared across user actions.
 */
public class IndustryFragment extends Fragment {

    /**
     * Single log tag used by every Log.d call here. At 16 characters it stays under the
     * 23-character limit that older Android versions enforce for tags passed to isLoggable.
     */
    private static final String TAG = "IndustryFragment";
    /**
     * View binding for the inflated layout. It is non-null only between onCreateView and
     * onDestroyView, so any code that touches btnNext or rvIndustry must run inside that window.
     */
    private FragmentInitialScreenIndustryBinding binding;
    /**
     * Set in onViewCreated from the view itself. The Next listener uses it twice: once to read the
     * current destination and once to navigate.
     */
    private NavController navController;
    /**
     * Backing list handed to KeywordAdapter, with one entry per industry in the JSON array's
     * order. The click callback indexes into it by adapter position, so its order and size must
     * match what the adapter displays. Any change to it needs a matching notify call on the
     * adapter.
     */
    private List<InitialScreenKeyword> keywordList;
    /**
     * Kept as a field so the click callback can call notifyItemChanged on it after toggling an
     * item.
     */
    private KeywordAdapter keywordAdapter;
    /**
     * Before Next is tapped, this holds the industry items the user picked, in the order they were
     * picked. After initParentList runs, the same object holds the expanded header and job-title
     * rows instead. What an entry means therefore depends on whether the expansion has already
     * happened.
     */
    private List<InitialScreenKeyword> selectedList;

    /**
     * Inflates the layout without attaching it to container, because the fragment manager adds the
     * returned root view itself. Attaching it here as well would fail when the framework tries to
     * add a view that already has a parent.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInitialScreenIndustryBinding.inflate(inflater, container, false);
        // The root returned here is the view the framework later passes to onViewCreated, where
        // the rest of the setup happens.
        return binding.getRoot();
    }

    /**
     * Runs once the view exists, so findNavController can walk up from it to the navigation host,
     * and the grid can be bound to the binding's RecyclerView. The wiring order here sets up data
     * and the grid first, then the Next handler that consumes the selection.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Navigation.findNavController throws IllegalStateException when no NavController is found
        // above the view. This fragment must therefore be displayed inside a navigation host.
        navController = Navigation.findNavController(view);
        // Creates keywordList and selectedList, so it must run before the Next listener can fire.
        // A tap on Next is delivered on the main thread only after this method has returned.
        initKeywordAdapter();

        binding.btnNext.setOnClickListener(onclickView -> {
            // A second tap before the next screen replaces this one finds the selection already
            // expanded and the navigation done: it is ignored.
            if (navController.getCurrentDestination().getId() != R.id.industryFragment) return;
            // A fresh Bundle is made on each accepted tap, and the only value put in it is the
            // expanded list.
            Bundle bundle = new Bundle();
            // Expands selectedList in place before it goes into the bundle, so the next
            // destination receives header and job rows rather than the raw industry picks. With
            // nothing selected, the loop inside adds nothing and an empty list is sent.
            initParentList();
            // The raw ArrayList cast is needed because putSerializable accepts a Serializable, and
            // the List interface is not one. The cast succeeds because selectedList is always
            // created as an ArrayList in initKeywordAdapter. The receiving screen has to read the
            // same "industry" key.
            bundle.putSerializable("industry", (ArrayList) selectedList);
            // Navigates by action id, so R.id.action_industry_to_job_position must be an action
            // reachable from industryFragment in the navigation graph. NavController.navigate
            // throws IllegalArgumentException when the action cannot be resolved from the current
            // destination.
            navController.navigate(R.id.action_industry_to_job_position, bundle);
        });
    }

    /**
     * A fragment can outlive its view, for example while it sits on the back stack. Dropping the
     * binding here stops the fragment from holding the old view hierarchy until a new one is
     * created.
     */
    @Override
    public void onDestroyView() {
        // From here until the next onCreateView, binding is null. Anything that runs later, such
        // as a delayed callback, must not dereference it.
        binding = null;
        // super runs after the field is cleared, so the base Fragment does its own view teardown
        // without this class still referencing the views.
        super.onDestroyView();
    }

    /**
     * Builds the data and the grid for a newly created view. The steps must stay in this order:
     * both lists must exist before initDummyData appends to keywordList, and the adapter is built
     * after keywordList is filled, so it sees the full list at its first layout without needing a
     * notify call.
     */
    private void initKeywordAdapter(){
        // New lists are created on every call, so a recreated view never sees items or selections
        // left over from the previous one.
        keywordList = new ArrayList<>();
        // This has to be an ArrayList, because the Next handler casts it to ArrayList before
        // putting it in the bundle.
        selectedList = new ArrayList<>();
        // Fills keywordList from the parsed JSON. It must come after keywordList is assigned
        // above, otherwise the add calls inside it would hit a null field.
        initDummyData();

        // The lambda reads the keywordAdapter field when a click happens, not when the lambda is
        // created. By then the assignment on this line has finished. The keyword and tag passed in
        // are not used; the state is read back from keywordList by position.
        keywordAdapter = new KeywordAdapter(keywordList, "industry", (keyword, tag, pos) -> {
            // Reads the item back from keywordList by position. This relies on pos being a valid
            // index into that list, which holds as long as the adapter shows keywordList with no
            // insertions or removals.
            InitialScreenKeyword initialScreenKeyword = keywordList.get(pos);
            // Flips the flag on the shared object itself. The same instance sits in keywordList
            // and, once selected, in selectedList, so both see the change.
            initialScreenKeyword.setSelected(!initialScreenKeyword.isSelected());
            // Rebinds only the tapped cell so it redraws with its new selected state, without
            // refreshing the whole grid.
            keywordAdapter.notifyItemChanged(pos);

            // Logged on every tap, whether the tap selects or deselects the item.
            Log.d(TAG, "Selected Title: " + initialScreenKeyword.getKeywordTitle());

            // The branch uses the flag after the flip. A first tap adds the item and a second tap
            // removes it, so an item that starts unselected appears in selectedList at most once.
            // For example, tapping Medical, then Law, then Medical again leaves only Law.
            if (initialScreenKeyword.isSelected()){
                // Appending keeps selectedList in tap order rather than grid order. Tapping Law
                // before Medical puts Law's group ahead of Medical's after expansion.
                selectedList.add(initialScreenKeyword);
            } else {
                // remove(Object) matches by equals and finds the same instance that was added when
                // the item was selected. It drops only the first match and leaves the list
                // unchanged if nothing matches.
                selectedList.remove(initialScreenKeyword);
            }

        });

        // Two columns, vertical scrolling, not reversed. The 28 industries in the JSON therefore
        // lay out as 14 rows, filled left to right in keywordList order. getContext() is non-null
        // here because the fragment is attached while its view is being set up.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        binding.rvIndustry.setLayoutManager(gridLayoutManager);
        // From here on the RecyclerView reads keywordList through the adapter. Any later change to
        // that list needs a matching notify call, as the click callback does with
        // notifyItemChanged.
        binding.rvIndustry.setAdapter(keywordAdapter);
    }

    /**
     * Replaces the picked industries in selectedList with a flat list. For each industry it adds a
     * type 0 header copied from it, then one type 1 row per job title, each carrying the JobTitle.
     * For example, picking Medical and then Law yields six rows: the Medical header, Dentist, the
     * Law header, Associate, Judge and Chief Justice. An industry whose jobs array is empty, such
     * as Construction, gives only its header. The method expects every entry's keyword object to
     * be a JobIndustry, which holds only before the list's first expansion.
     */
    private void initParentList(){
        // The new rows are collected in a separate list and copied back afterwards. selectedList
        // is being iterated below, and adding to it during that for-each loop would throw
        // ConcurrentModificationException.
        List<InitialScreenKeyword> initialScreenKeywords = new ArrayList<>();
        // Logs the number of picked industries before expansion, not the number of rows that will
        // result.
        Log.d(TAG, "selectedList size: " + selectedList.size());

        // Walks the picks in tap order, so the groups in the output follow the order in which the
        // user selected the industries.
        for (InitialScreenKeyword keyword : selectedList){
            // ADD PARENT
            Log.d(TAG, "Adding parent title: " + keyword.getKeywordTitle());
            // The header is a new object rather than the picked item, so the grid items in
            // keywordList keep their own type and selected flag.
            InitialScreenKeyword initialScreenKeyword = new InitialScreenKeyword();
            // Only the id and title are copied onto the header, and no keyword object is set on it
            // here.
            initialScreenKeyword.setKeywordTitleId(keyword.getKeywordTitleId());
            initialScreenKeyword.setKeywordTitle(keyword.getKeywordTitle());
            // Type 0 marks a header row. The logging loop below tells rows apart by this value
            // alone.
            initialScreenKeyword.setType(0);
            // The loop after this casts the picked item's keyword object to JobIndustry. That
            // holds for items built by initDummyData. If that JobIndustry returned a null job
            // list, the for-each would throw NullPointerException.
            initialScreenKeywords.add(initialScreenKeyword);

            // ADD CHILD
            for (JobTitle jobTitle : ((JobIndustry) keyword.getKeywordObject()).getJobTitleList()){
                // One row is added per job title, in the order Gson read them from the jobs array.
                // Computer/Information Technology, with 14 titles, expands to 15 rows including
                // its header.
                InitialScreenKeyword childInitialScreenKeyword = new InitialScreenKeyword();
                // Type 1 marks a job-title row, which is the only other value this method
                // produces.
                childInitialScreenKeyword.setType(1);
                // Each child row repeats its industry's id and title, so the row carries its group
                // on its own without depending on the header before it.
                childInitialScreenKeyword.setKeywordTitleId(keyword.getKeywordTitleId());
                childInitialScreenKeyword.setKeywordTitle(keyword.getKeywordTitle());
                // The JobTitle is stored as the keyword object, and the logging loop below casts
                // it back. Two titles in the JSON, Tech Support and Programmer 051923, each appear
                // twice with different ids, so a title alone does not identify a row.
                childInitialScreenKeyword.setKeywordObject(jobTitle);
                initialScreenKeywords.add(childInitialScreenKeyword);
            }
        }

        // Clearing and refilling keeps the same list object, which is the one the field points to
        // and the one the Next handler then puts in the bundle.
        selectedList.clear();
        // selectedList now holds headers and job rows. The selected flags on the keywordList items
        // are left as they were, so the grid still shows the same picks.
        selectedList.addAll(initialScreenKeywords);

        // Debug dump of the expanded list, one log line per row.
        for (InitialScreenKeyword row : selectedList){
            // Header rows log their industry title; every other row is treated as a job row.
            if (row.getType() == 0){
                Log.d(TAG, "PARENT TITLE " + row.getKeywordTitle());
            } else {
                // The JobTitle cast holds because every non-header row built above stores a
                // JobTitle as its keyword object.
                Log.d(TAG, "Child item: " + ((JobTitle) row.getKeywordObject()).getTitle());
            }
        }
    }

    /**
     * Parses the embedded JSON into JobIndustryResponse and appends one grid item per industry to
     * keywordList. It keeps the JobIndustry itself as the keyword object, so initParentList can
     * reach its job titles later. It appends without clearing, so it relies on the caller having
     * just created keywordList.
     */
    private void initDummyData() {
        // One Gson instance per call is enough, since this runs once per view. fromJson throws
        // JsonSyntaxException if the text is not valid JSON, and Gson by default ignores keys that
        // have no matching field, such as success or company_id if the model omits them.
        JobIndustryResponse response = new Gson().fromJson(dummyJsonResponse(), JobIndustryResponse.class);

        // getData() is iterated in the JSON array's order, and that order becomes both the grid
        // order and the position mapping the click callback relies on.
        for (JobIndustry model : response.getData()){
            InitialScreenKeyword initialScreenKeyword = new InitialScreenKeyword();
            // The industry's id and name become the item's id and title, which initParentList
            // later copies into the header and every job row of that industry.
            initialScreenKeyword.setKeywordTitleId(model.getId());
            initialScreenKeyword.setKeywordTitle(model.getName());
            // Keeping the whole JobIndustry here lets initParentList reach its job list directly
            // from the selected item, without a second lookup.
            initialScreenKeyword.setKeywordObject(model);
            // Industry items get type 1, the same value initParentList gives job rows. Type 0
            // appears only on the headers built there, so the type alone does not distinguish a
            // grid item from a job row.
            initialScreenKeyword.setType(1);
            // The selected flag is not set here, so each item starts with whatever default
            // InitialScreenKeyword gives it. The click callback's add-or-remove toggling relies on
            // that default being unselected.
            keywordList.add(initialScreenKeyword);
        }
    }

    /**
     * Returns the response body as one Java string. Its top level has success, a data array and
     * message. Each data entry has name, company_id, id and a jobs array, and each job entry has
     * title, jobID and id. Several industries have an empty jobs array, which expands to a header
     * with no job rows.
     */
    private String dummyJsonResponse(){
        // In the source, each backslash, backslash, quote sequence becomes an escaped quote in the
        // JSON text and a plain double quote after parsing. This shows in the two job titles that
        // list punctuation characters. The newline escapes only lay out the text, and Gson treats
        // them as whitespace between tokens.
        return "{\n" +
                "    \"success\": true,\n" +
                "    \"data\": [\n" +
                "        {\n" +
                "            \"name\": \"Computer/Information Technology\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"61adf9e9bbd06068ecb71d1e\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"ENCODER\",\n" +
                "                    \"jobID\": \"61ee52a579a8fb001625d86d\",\n" +
                "                    \"id\": \"61ee52a579a8fb001625d86d\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Data Analyst\",\n" +
                "                    \"jobID\": \"61efdc49293305001640b308\",\n" +
                "                    \"id\": \"61efdc49293305001640b308\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"BUSINESS ANALYST\",\n" +
                "                    \"jobID\": \"61efe4591d528c0016bccb50\",\n" +
                "                    \"id\": \"61efe4591d528c0016bccb50\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"NodeJS Web Developer\",\n" +
                "                    \"jobID\": \"61efe6141d528c0016bcd0f3\",\n" +
                "                    \"id\": \"61efe6141d528c0016bcd0f3\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"QA Updated\",\n" +
                "                    \"jobID\": \"61f29e2ff6d6300016674524\",\n" +
                "                    \"id\": \"61f29e2ff6d6300016674524\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Java Developer\",\n" +
                "                    \"jobID\": \"61f39038eb17d300169e8ffa\",\n" +
                "                    \"id\": \"61f39038eb17d300169e8ffa\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"PLN\",\n" +
                "                    \"jobID\": \"62341bbfc9f9d100165b799b\",\n" +
                "                    \"id\": \"62341bbfc9f9d100165b799b\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"App Developer\",\n" +
                "                    \"jobID\": \"624bc4b94598d20016036cc6\",\n" +
                "                    \"id\": \"624bc4b94598d20016036cc6\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Encoder\",\n" +
                "                    \"jobID\": \"628b11e381679d00167cd8d5\",\n" +
                "                    \"id\": \"628b11e381679d00167cd8d5\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"New Test Position\",\n" +
                "                    \"jobID\": \"62c2b7a217b0ca001661578c\",\n" +
                "                    \"id\": \"62c2b7a217b0ca001661578c\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Updated New Test Position #2\",\n" +
                "                    \"jobID\": \"62c2ba3617b0ca0016615d79\",\n" +
                "                    \"id\": \"62c2ba3617b0ca0016615d79\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"New Test Position #3\",\n" +
                "                    \"jobID\": \"62c2bfcb17b0ca00166171f2\",\n" +
                "                    \"id\": \"62c2bfcb17b0ca00166171f2\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Sam Node Js Developer\",\n" +
                "                    \"jobID\": \"6374aed9129f801024713632\",\n" +
                "                    \"id\": \"6374aed9129f801024713632\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Test Computer\",\n" +
                "                    \"jobID\": \"63eb0248d2f53c0014b62195\",\n" +
                "                    \"id\": \"63eb0248d2f53c0014b62195\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Medical\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"628b6f3c81679d00167d5587\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Dentist\",\n" +
                "                    \"jobID\": \"628b6f5981679d00167d59e6\",\n" +
                "                    \"id\": \"628b6f5981679d00167d59e6\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"QA Industry Updated\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6294a73b3845cc0016cd56cc\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Quality Analyst\",\n" +
                "                    \"jobID\": \"621e0c302753710016d7c985\",\n" +
                "                    \"id\": \"621e0c302753710016d7c985\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Advertising and marketing\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6295aa9a62a77c0016f1cc6c\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"TEST LANG\",\n" +
                "                    \"jobID\": \"63ed9c0f059b8b0014763b50\",\n" +
                "                    \"id\": \"63ed9c0f059b8b0014763b50\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Construction\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6295c468de4c4b236ce4e3af\",\n" +
                "            \"jobs\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Health care\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6295c476de4c4b236ce4e3b9\",\n" +
                "            \"jobs\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Transportation\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6295c483de4c4b236ce4e3c3\",\n" +
                "            \"jobs\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Agriculture\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6295c493de4c4b236ce4e3cd\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Ranch Hand\",\n" +
                "                    \"jobID\": \"645ebd9e2d4fbd0014f25210\",\n" +
                "                    \"id\": \"645ebd9e2d4fbd0014f25210\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Farm Laborer\",\n" +
                "                    \"jobID\": \"645ec40e2d4fbd0014f2622b\",\n" +
                "                    \"id\": \"645ec40e2d4fbd0014f2622b\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Law\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6295c4a6de4c4b236ce4e3d7\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Associate\",\n" +
                "                    \"jobID\": \"65a8c17396674a0014bf3a0e\",\n" +
                "                    \"id\": \"65a8c17396674a0014bf3a0e\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Judge\",\n" +
                "                    \"jobID\": \"65a8c18396674a0014bf3a19\",\n" +
                "                    \"id\": \"65a8c18396674a0014bf3a19\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Chief Justice\",\n" +
                "                    \"jobID\": \"65a8c18f96674a0014bf3a24\",\n" +
                "                    \"id\": \"65a8c18f96674a0014bf3a24\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Transport and logistics\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6295c4bfde4c4b236ce4e3e1\",\n" +
                "            \"jobs\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Test Industry Updated\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62c2d96217b0ca00166197e4\",\n" +
                "            \"jobs\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"New Test Industry\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62c2dabf17b0ca0016619b25\",\n" +
                "            \"jobs\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"QA Industry Test 1\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62c4fd8adce7a50016657ec9\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"QA Position Test 1\",\n" +
                "                    \"jobID\": \"62c4fdb1dce7a5001665829c\",\n" +
                "                    \"id\": \"62c4fdb1dce7a5001665829c\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"QA Position Test 2\",\n" +
                "                    \"jobID\": \"62c4feeedce7a50016658485\",\n" +
                "                    \"id\": \"62c4feeedce7a50016658485\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"QA Industry Test 2\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62c4fd9ddce7a500166580b3\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"QA Position Test 3\",\n" +
                "                    \"jobID\": \"62c4ff18dce7a5001665866e\",\n" +
                "                    \"id\": \"62c4ff18dce7a5001665866e\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"QA Position Test 4\",\n" +
                "                    \"jobID\": \"6322fd2840a4820016a177b3\",\n" +
                "                    \"id\": \"6322fd2840a4820016a177b3\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"AUTO DETAILING\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62c6c9df686e5400169b0aba\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Chemical Guys Auto Detailing\",\n" +
                "                    \"jobID\": \"62c6c9fc686e5400169b0cb9\",\n" +
                "                    \"id\": \"62c6c9fc686e5400169b0cb9\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Health Services\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62d79e3972d05a0016306f5b\",\n" +
                "            \"jobs\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Aerospace\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62d79e5e72d05a0016307188\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Pilot - First Officer\",\n" +
                "                    \"jobID\": \"62d79e8a72d05a00163073b4\",\n" +
                "                    \"id\": \"62d79e8a72d05a00163073b4\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Aeronautical Engineer\",\n" +
                "                    \"jobID\": \"62d79ef672d05a001630780b\",\n" +
                "                    \"id\": \"62d79ef672d05a001630780b\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"AerosSPACEEEEEEE\",\n" +
                "                    \"jobID\": \"6374b0c6129f801024713879\",\n" +
                "                    \"id\": \"6374b0c6129f801024713879\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Aerotest\",\n" +
                "                    \"jobID\": \"6374b9ec129f801024713d0c\",\n" +
                "                    \"id\": \"6374b9ec129f801024713d0c\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Jordan Test Industry 1\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62dfbb781c7dde9ea71ed050\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Jordan Test Position 1 (UPDATED)\",\n" +
                "                    \"jobID\": \"62dfbc021c7dde9ea71ed096\",\n" +
                "                    \"id\": \"62dfbc021c7dde9ea71ed096\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"QA Automation\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"62e3ce25cd4cb300164a96f2\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Jr QA Automation\",\n" +
                "                    \"jobID\": \"62e3ce53cd4cb300164a973a\",\n" +
                "                    \"id\": \"62e3ce53cd4cb300164a973a\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JR QA AUTOM 1\",\n" +
                "                    \"jobID\": \"62f3af0af70ea80016ff0306\",\n" +
                "                    \"id\": \"62f3af0af70ea80016ff0306\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Manual QA\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"63207ba375d88900162eb6e3\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Junior Manual Tester\",\n" +
                "                    \"jobID\": \"63207bcf75d88900162eb737\",\n" +
                "                    \"id\": \"63207bcf75d88900162eb737\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Test\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"6327ac82636e3f00162e6188\",\n" +
                "            \"jobs\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Cannabis\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"633e1181a4973600169e5299\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Trimmer\",\n" +
                "                    \"jobID\": \"633e118ea4973600169e5301\",\n" +
                "                    \"id\": \"633e118ea4973600169e5301\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Grower\",\n" +
                "                    \"jobID\": \"63eee9064712100014176cc3\",\n" +
                "                    \"id\": \"63eee9064712100014176cc3\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Dale Test Industry\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"63995e8597825d0016fed285\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Manager\",\n" +
                "                    \"jobID\": \"63995eda97825d0016fed5c2\",\n" +
                "                    \"id\": \"63995eda97825d0016fed5c2\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Others\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"64362660492945001437d877\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Programmer\",\n" +
                "                    \"jobID\": \"6436267e492945001437d880\",\n" +
                "                    \"id\": \"6436267e492945001437d880\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Designer\",\n" +
                "                    \"jobID\": \"6440b8abf547f5001455be29\",\n" +
                "                    \"id\": \"6440b8abf547f5001455be29\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"QA Tester\",\n" +
                "                    \"jobID\": \"64488f048bc2ea001468238f\",\n" +
                "                    \"id\": \"64488f048bc2ea001468238f\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Tank Commander Chief\",\n" +
                "                    \"jobID\": \"645b63fc9a57650013a7deef\",\n" +
                "                    \"id\": \"645b63fc9a57650013a7deef\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"S Conq. Commander\",\n" +
                "                    \"jobID\": \"645b6ddb25aedc001347d4bf\",\n" +
                "                    \"id\": \"645b6ddb25aedc001347d4bf\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Super Job 2\",\n" +
                "                    \"jobID\": \"645cb0dfbe20000013fbc4ab\",\n" +
                "                    \"id\": \"645cb0dfbe20000013fbc4ab\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"AI SPEAKER\",\n" +
                "                    \"jobID\": \"645cb6208c8046001331068b\",\n" +
                "                    \"id\": \"645cb6208c8046001331068b\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Chat GPT AI\",\n" +
                "                    \"jobID\": \"645cb8088c8046001331068d\",\n" +
                "                    \"id\": \"645cb8088c8046001331068d\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Bilflo New Job Test\",\n" +
                "                    \"jobID\": \"6465a065e698c30013f2a726\",\n" +
                "                    \"id\": \"6465a065e698c30013f2a726\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Bilflo New Job Test 1\",\n" +
                "                    \"jobID\": \"6465a2c4e698c30013f2a72b\",\n" +
                "                    \"id\": \"6465a2c4e698c30013f2a72b\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Bilflo New Job 1\",\n" +
                "                    \"jobID\": \"6465b0eb6078fb0013db982e\",\n" +
                "                    \"id\": \"6465b0eb6078fb0013db982e\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Programmer Prod\",\n" +
                "                    \"jobID\": \"6465e16c06901d0013426e92\",\n" +
                "                    \"id\": \"6465e16c06901d0013426e92\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Bilflo New Job 4\",\n" +
                "                    \"jobID\": \"6465f1ba31573d0013c2f497\",\n" +
                "                    \"id\": \"6465f1ba31573d0013c2f497\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Bilflo New Job 5 Prod\",\n" +
                "                    \"jobID\": \"6465fafc31573d0013c2f49c\",\n" +
                "                    \"id\": \"6465fafc31573d0013c2f49c\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Programmer 051923\",\n" +
                "                    \"jobID\": \"6466f6dbe57f2c001352f859\",\n" +
                "                    \"id\": \"6466f6dbe57f2c001352f859\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Programmer 051923\",\n" +
                "                    \"jobID\": \"6466f6dbe57f2c001352f85a\",\n" +
                "                    \"id\": \"6466f6dbe57f2c001352f85a\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Programmer 052223\",\n" +
                "                    \"jobID\": \"646ae99112e1d40013d69001\",\n" +
                "                    \"id\": \"646ae99112e1d40013d69001\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Bilflo New Job Test 6\",\n" +
                "                    \"jobID\": \"646aeaf912e1d40013d69003\",\n" +
                "                    \"id\": \"646aeaf912e1d40013d69003\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Contract Job Title 060623\",\n" +
                "                    \"jobID\": \"647f6f11df09400013b8fa32\",\n" +
                "                    \"id\": \"647f6f11df09400013b8fa32\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Jollibee Crew\",\n" +
                "                    \"jobID\": \"6480125003a1c4001300b1e6\",\n" +
                "                    \"id\": \"6480125003a1c4001300b1e6\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Back End Developer\",\n" +
                "                    \"jobID\": \"64801cac15c680001317bf7d\",\n" +
                "                    \"id\": \"64801cac15c680001317bf7d\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Game Developer\",\n" +
                "                    \"jobID\": \"64802a8e1233dd0013316539\",\n" +
                "                    \"id\": \"64802a8e1233dd0013316539\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Contract Job Title 050523\",\n" +
                "                    \"jobID\": \"648395a711781c0013f633a2\",\n" +
                "                    \"id\": \"648395a711781c0013f633a2\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"New Work\",\n" +
                "                    \"jobID\": \"648bc2d6dcdbc000138461bf\",\n" +
                "                    \"id\": \"648bc2d6dcdbc000138461bf\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Contract Job 061723-02\",\n" +
                "                    \"jobID\": \"648e060f742e93001371360e\",\n" +
                "                    \"id\": \"648e060f742e93001371360e\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Temp Job 061723-02\",\n" +
                "                    \"jobID\": \"648e064f742e930013713613\",\n" +
                "                    \"id\": \"648e064f742e930013713613\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Permanent Job 061723-02\",\n" +
                "                    \"jobID\": \"648e0652742e930013713614\",\n" +
                "                    \"id\": \"648e0652742e930013713614\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Contract Job 06282301\",\n" +
                "                    \"jobID\": \"649c98126cda0c0013033f81\",\n" +
                "                    \"id\": \"649c98126cda0c0013033f81\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Permanent Job 06282301\",\n" +
                "                    \"jobID\": \"649c9a0c6cda0c0013033f86\",\n" +
                "                    \"id\": \"649c9a0c6cda0c0013033f86\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Temp Job 06282301\",\n" +
                "                    \"jobID\": \"649eec438b7294001336fc3f\",\n" +
                "                    \"id\": \"649eec438b7294001336fc3f\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Permanent Job IPUAT4-01\",\n" +
                "                    \"jobID\": \"64b401df329d3a00138e95ea\",\n" +
                "                    \"id\": \"64b401df329d3a00138e95ea\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Contract Job IPUAT4-01\",\n" +
                "                    \"jobID\": \"64b6d1a22fcee100138f0975\",\n" +
                "                    \"id\": \"64b6d1a22fcee100138f0975\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Temp Job IPUAT4-01\",\n" +
                "                    \"jobID\": \"64b6d1bd2fcee100138f0978\",\n" +
                "                    \"id\": \"64b6d1bd2fcee100138f0978\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Permanent Job IPUAT4-02\",\n" +
                "                    \"jobID\": \"64bceb5a899a000013c0d931\",\n" +
                "                    \"id\": \"64bceb5a899a000013c0d931\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Temp Job IPUAT4-02\",\n" +
                "                    \"jobID\": \"64bcf32a899a000013c0d935\",\n" +
                "                    \"id\": \"64bcf32a899a000013c0d935\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Contract Job IPUAT4-02\",\n" +
                "                    \"jobID\": \"64bd2b830028a1001389d9ac\",\n" +
                "                    \"id\": \"64bd2b830028a1001389d9ac\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Permanent Job 072623-01\",\n" +
                "                    \"jobID\": \"64c1ae40114e6c0013cc0cdf\",\n" +
                "                    \"id\": \"64c1ae40114e6c0013cc0cdf\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Contract Job 072623-01\",\n" +
                "                    \"jobID\": \"64c1ae54114e6c0013cc0ce0\",\n" +
                "                    \"id\": \"64c1ae54114e6c0013cc0ce0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Temp Job 072623-01\",\n" +
                "                    \"jobID\": \"64c1ae71114e6c0013cc0ce3\",\n" +
                "                    \"id\": \"64c1ae71114e6c0013cc0ce3\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Temp Job IPUAT4-07\",\n" +
                "                    \"jobID\": \"64cac439e55ee80013b75bb1\",\n" +
                "                    \"id\": \"64cac439e55ee80013b75bb1\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Contract Job IPUAT4-07\",\n" +
                "                    \"jobID\": \"64cac45ee55ee80013b75bb3\",\n" +
                "                    \"id\": \"64cac45ee55ee80013b75bb3\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Permanent Job IPUAT4-07\",\n" +
                "                    \"jobID\": \"64cac47ae55ee80013b75bb5\",\n" +
                "                    \"id\": \"64cac47ae55ee80013b75bb5\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Temp Job IPUAT4-08\",\n" +
                "                    \"jobID\": \"64cbea94016b370013fa95f2\",\n" +
                "                    \"id\": \"64cbea94016b370013fa95f2\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Permanent Job IPUAT4-10\",\n" +
                "                    \"jobID\": \"64d12469675e93001348dac7\",\n" +
                "                    \"id\": \"64d12469675e93001348dac7\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Contract Job IPUAT4-13\",\n" +
                "                    \"jobID\": \"64d2ba02d68577001351bc4f\",\n" +
                "                    \"id\": \"64d2ba02d68577001351bc4f\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Contract Job IPUAT4-10\",\n" +
                "                    \"jobID\": \"64d3d51051843d0013a6d63b\",\n" +
                "                    \"id\": \"64d3d51051843d0013a6d63b\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Temp Job IPUAT4-10\",\n" +
                "                    \"jobID\": \"64d3d52b51843d0013a6d63d\",\n" +
                "                    \"id\": \"64d3d52b51843d0013a6d63d\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Contract Job IPUAT4-08\",\n" +
                "                    \"jobID\": \"64d6aa6047b27c0013afe9f5\",\n" +
                "                    \"id\": \"64d6aa6047b27c0013afe9f5\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Permanent Job IPUAT4-08\",\n" +
                "                    \"jobID\": \"64d6aa6747b27c0013afe9f7\",\n" +
                "                    \"id\": \"64d6aa6747b27c0013afe9f7\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Job Email Test 01\",\n" +
                "                    \"jobID\": \"64e8dcd576c63b00133f3d9b\",\n" +
                "                    \"id\": \"64e8dcd576c63b00133f3d9b\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Temp Job !@#$%^&*()_+-='\\\";:/.,<>?`~\",\n" +
                "                    \"jobID\": \"64e8ddb876c63b00133f3da4\",\n" +
                "                    \"id\": \"64e8ddb876c63b00133f3da4\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Contract Job !@#$%^&*()_+-='\\\";:/.,<>?`~\",\n" +
                "                    \"jobID\": \"64e8ddce76c63b00133f3da6\",\n" +
                "                    \"id\": \"64e8ddce76c63b00133f3da6\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Factory Worker\",\n" +
                "                    \"jobID\": \"64eef5644e79a8001398b86d\",\n" +
                "                    \"id\": \"64eef5644e79a8001398b86d\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Construction Worker\",\n" +
                "                    \"jobID\": \"64f05cf47ac83200135a2e2f\",\n" +
                "                    \"id\": \"64f05cf47ac83200135a2e2f\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Tech Support\",\n" +
                "                    \"jobID\": \"64f98d080c2ede0013da2af0\",\n" +
                "                    \"id\": \"64f98d080c2ede0013da2af0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Tech Support\",\n" +
                "                    \"jobID\": \"64f98d080c2ede0013da2af1\",\n" +
                "                    \"id\": \"64f98d080c2ede0013da2af1\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Warehouse Packer\",\n" +
                "                    \"jobID\": \"64fe8cce8f3ca50013c3711b\",\n" +
                "                    \"id\": \"64fe8cce8f3ca50013c3711b\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Job 101023\",\n" +
                "                    \"jobID\": \"65276c681199f3001321bd13\",\n" +
                "                    \"id\": \"65276c681199f3001321bd13\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Security Guard\",\n" +
                "                    \"jobID\": \"6549ad09adc20c0013ce94a1\",\n" +
                "                    \"id\": \"6549ad09adc20c0013ce94a1\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"182024 Test Job 01\",\n" +
                "                    \"jobID\": \"659bba8e47d42f0013e78e49\",\n" +
                "                    \"id\": \"659bba8e47d42f0013e78e49\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"192024 Test Job 01\",\n" +
                "                    \"jobID\": \"659d235ceafc010013eaf3c9\",\n" +
                "                    \"id\": \"659d235ceafc010013eaf3c9\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"JA Bulk Time Permanent Job\",\n" +
                "                    \"jobID\": \"659fc2f828c407001375e4d0\",\n" +
                "                    \"id\": \"659fc2f828c407001375e4d0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"5572 Test Job\",\n" +
                "                    \"jobID\": \"65a12bf5bfc48400130e74e9\",\n" +
                "                    \"id\": \"65a12bf5bfc48400130e74e9\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"New Job 5523'Test\",\n" +
                "                    \"jobID\": \"65a13426bfc48400130e74f0\",\n" +
                "                    \"id\": \"65a13426bfc48400130e74f0\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"M48 Patton\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"645b6209e671fa00144ea593\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Tank Commander\",\n" +
                "                    \"jobID\": \"645b57f7ae2dcf0013266d7d\",\n" +
                "                    \"id\": \"645b57f7ae2dcf0013266d7d\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Ski & Snowboard\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"654940f38fa35e001457ac89\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Manufacturers Rep\",\n" +
                "                    \"jobID\": \"654941068fa35e001457ac93\",\n" +
                "                    \"id\": \"654941068fa35e001457ac93\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Retail Sales Associate\",\n" +
                "                    \"jobID\": \"654941178fa35e001457ac9e\",\n" +
                "                    \"id\": \"654941178fa35e001457ac9e\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Ski Instructor\",\n" +
                "                    \"jobID\": \"6549412a8fa35e001457aca9\",\n" +
                "                    \"id\": \"6549412a8fa35e001457aca9\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"title\": \"Snowboard Instructor\",\n" +
                "                    \"jobID\": \"654941358fa35e001457acb4\",\n" +
                "                    \"id\": \"654941358fa35e001457acb4\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Samdustry\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"65658870b489c000143a541c\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"Sam Position\",\n" +
                "                    \"jobID\": \"65658878b489c000143a5426\",\n" +
                "                    \"id\": \"65658878b489c000143a5426\"\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"Kalakal\",\n" +
                "            \"company_id\": \"samplecompany\",\n" +
                "            \"id\": \"65a744f70588060014f4a79d\",\n" +
                "            \"jobs\": [\n" +
                "                {\n" +
                "                    \"title\": \"CEO\",\n" +
                "                    \"jobID\": \"65a745210588060014f4a7a7\",\n" +
                "                    \"id\": \"65a745210588060014f4a7a7\"\n" +
                "                }\n" +
                "            ]\n" +
                "        }\n" +
                "    ],\n" +
                "    \"message\": \"Industries/Categories successfully fetch\"\n" +
                "}";
    }

}
