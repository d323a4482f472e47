/*
 * Maps each data-binding layout to the constructor of its binding class, and maps each layout's
 * root tag back to the layout id. The static block fills both maps through add, one call per
 * layout. getDataBinder uses the first map to build a binding, but only after checking that the
 * view's tag resolves to the same layout id. getLayoutId and convertBrIdToString answer reverse
 * lookups: tag to layout id, and BR number to variable name. Layouts that are not registered get
 * null or 0, not an exception.
 */
package com.lanletia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanletia.databinding.ActivityAddEmploymentBindingImpl;
import com.lanletia.databinding.ActivityPinBindingImpl;
import com.lanletia.databinding.FragmentAssignedShiftHistoryBindingImpl;
import com.lanletia.databinding.FragmentInitialScreenLanguageSelectionDialogBindingImpl;
import com.lanletia.databinding.FragmentProfilePersonalInfoBindingImpl;
import com.lanletia.databinding.FragmentShiftTimesheetBindingImpl;
import com.lanletia.databinding.FragmentShiftWidgetSubmitTimesheetBindingImpl;
import com.lanletia.databinding.ItemEmploymentHistoryBindingImpl;
import com.lanletia.databinding.ItemInitialScreenKeywordBindingImpl;
import com.lanletia.databinding.ItemInitialScreenKeywordParentBindingImpl;
import com.lanletia.databinding.ItemNotificationBindingImpl;
import com.lanletia.databinding.ItemRapidDeploymentJobPositionBindingImpl;
import com.lanletia.databinding.ItemRapidDeploymentProfileJobPositionBindingImpl;
import com.lanletia.databinding.ItemSpecialtyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Hand-written app mapper (normally generated): data-binding layout -> its BindingImpl. A layout's
 * root carries android:tag="layout/<name>_0"; each layout is one add(...) line below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The array index is the BR constant's value, so the order must match BR exactly: BR.history
     * is 1 and BR_NAMES[1] is "history". A variable added to BR must be appended here at the same
     * position.
     */
    private static final String[] BR_NAMES = {"_all", "history", "inbox", "keyword", "profile", "shift",
            "shiftDate", "specialty", "title", "totalHours"};
    /**
     * Keyed by R.layout id; each value constructs the layout's BindingImpl from the component and
     * the inflated root view.
     */
    private static final Map<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new HashMap<>();
    /**
     * Keyed by the root tag string, for example "layout/item_specialty_0", with
     * R.layout.item_specialty as the value.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // A layout missing from this list gets null from getDataBinder and 0 from getLayoutId,
        // even if its XML carries a data-binding root tag.
        add(R.layout.activity_pin, "activity_pin", ActivityPinBindingImpl::new);
        add(R.layout.fragment_initial_screen_language_selection_dialog, "fragment_initial_screen_language_selection_dialog", FragmentInitialScreenLanguageSelectionDialogBindingImpl::new);
        add(R.layout.item_initial_screen_keyword, "item_initial_screen_keyword", ItemInitialScreenKeywordBindingImpl::new);
        add(R.layout.item_initial_screen_keyword_parent, "item_initial_screen_keyword_parent", ItemInitialScreenKeywordParentBindingImpl::new);
        add(R.layout.item_notification, "item_notification", ItemNotificationBindingImpl::new);
        add(R.layout.activity_add_employment, "activity_add_employment", ActivityAddEmploymentBindingImpl::new);
        add(R.layout.fragment_assigned_shift_history, "fragment_assigned_shift_history", FragmentAssignedShiftHistoryBindingImpl::new);
        add(R.layout.fragment_profile_personal_info, "fragment_profile_personal_info", FragmentProfilePersonalInfoBindingImpl::new);
        add(R.layout.fragment_shift_timesheet, "fragment_shift_timesheet", FragmentShiftTimesheetBindingImpl::new);
        add(R.layout.fragment_shift_widget_submit_timesheet, "fragment_shift_widget_submit_timesheet", FragmentShiftWidgetSubmitTimesheetBindingImpl::new);
        add(R.layout.item_employment_history, "item_employment_history", ItemEmploymentHistoryBindingImpl::new);
        add(R.layout.item_rapid_deployment_job_position, "item_rapid_deployment_job_position", ItemRapidDeploymentJobPositionBindingImpl::new);
        add(R.layout.item_rapid_deployment_profile_job_position, "item_rapid_deployment_profile_job_position", ItemRapidDeploymentProfileJobPositionBindingImpl::new);
        add(R.layout.item_specialty, "item_specialty", ItemSpecialtyBindingImpl::new);
    }

    /**
     * Registers both directions at once, so name must be the exact layout file name; otherwise the
     * built tag will not equal the root's android:tag. A repeated layout id or name overwrites the
     * earlier HashMap entry.
     */
    private static void add(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        BINDERS.put(layoutId, binder);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
        // A null result tells the caller that this mapper does not handle the layout; it is not an
        // error.
        if (binder == null) {
            return null;
        }
        Object tag = view.getTag();
        // Integer.equals is used because LAYOUT_IDS.get returns null for an untagged view or an
        // unknown tag, and that also counts as a mismatch. Example: binding item_specialty to a
        // root tagged "layout/item_notification_0" yields the notification layout's id, which is
        // not equal, so the call throws.
        if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
            // The resource entry name puts the expected layout's file name in the message, next to
            // the tag actually found.
            throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
                    + " is invalid. Received: " + tag);
        }
        // Construction maps the child views and schedules the first binding pass.
        return binder.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null; // only <merge> roots need this
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is checked first so that lookup only happens for a real string.
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        // Returns 0 for an absent or unregistered tag; 0 is never a valid resource id.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Bounds are checked on both sides: 9 gives "totalHours", while 10 or -1 gives null
        // instead of throwing.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new empty list is returned on each call, so no further mappers are merged in through
        // this one.
        return new ArrayList<>(); // databinding-adapters is not used
    }
}
