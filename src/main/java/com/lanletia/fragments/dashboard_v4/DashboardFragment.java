/*
 * onCreate makes a fragment-scoped ShiftWidgetViewModel, shows its messages and asks it once for
 * today's shift. onViewCreated binds the member name from the activity-scoped DashboardViewModel
 * and starts a Firestore listener through NotificationsFragment.listen that keeps the
 * notifications button's unread count current. It also wires the profile, shifts and four punch
 * buttons. Each shift the view model emits goes to showShift, which derives from today's time card
 * which buttons are enabled. The view field and the listener registration live from onViewCreated
 * to onDestroyView.
 */
package com.lanletia.fragments.dashboard_v4;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.firestore.ListenerRegistration;
import com.lanletia.R;
import com.lanletia.fragments.dashboard_v4.network.DashboardViewModel;
import com.lanletia.fragments.dashboard_v4.notifications.ConversationsController;
import com.lanletia.fragments.dashboard_v4.notifications.NotificationsFragment;
import com.lanletia.fragments.dashboard_v4.viewmodels.ShiftWidgetViewModel;
import com.lanletia.fragments.dashboard_v4.viewmodels.ShiftWidgetViewModel.TimeCardType;
import com.lanletia.fragments.rapid_deployment.ShiftHostActivity;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.helpers.Commons;
import com.lanletia.models.Break;
import com.lanletia.models.Inbox;
import com.lanletia.models.TimeCard;
import com.lanletia.profile.ProfileBaseActivity;
import com.lanletia.views.MainActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard: the member's name, today's shift with its punch buttons, and the ways to the
 * notifications, the profile, the shifts and today's timesheet.
 */
public class DashboardFragment extends Fragment {
    /**
     * Scoped to this fragment, so it outlives view re-creation and the shift fetched in onCreate
     * is not fetched again for a new view.
     */
    private ShiftWidgetViewModel shiftWidgetViewModel;
    /** Opens the profile; once it returns, the remote profile and the member info are fetched again, as they may have changed. */
    private final ActivityResultLauncher<Intent> profileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Registering in a field initializer happens before the fragment is created, as
        // registerForActivityResult requires; the result itself is ignored. Both view models are
        // activity-scoped, so the refresh reaches every observer, including the name shown here.
        new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class).callRemoteProfile();
        new ViewModelProvider(requireActivity()).get(DashboardViewModel.class).callMemberItemRepository();
    });
    /**
     * Firestore listener for this view's notification count; removed in onDestroyView.
     */
    private ListenerRegistration registration;
    /**
     * Held for punchOn and showShift; null once the view is destroyed.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shiftWidgetViewModel = new ViewModelProvider(this).get(ShiftWidgetViewModel.class);
        // Observed with the fragment, not its view, so a message shows once and not again when
        // the view is made anew.
        shiftWidgetViewModel.getErrorMessageLiveData().observe(this, msg -> Commons.displayMaterialAlertDialog(
                requireContext(), getString(R.string.error), msg, true, () -> {
                }));
        shiftWidgetViewModel.getSuccessMessageLiveData().observe(this, msg -> Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show());
        // Runs once per fragment instance; the result arrives through getShiftLiveData, which a
        // new view's observer receives as its latest value.
        shiftWidgetViewModel.getTodayShift();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        TextView tvName = view.findViewById(R.id.tv_member_name);
        new ViewModelProvider(requireActivity()).get(DashboardViewModel.class).getMemberItemMutableLiveData()
                .observe(getViewLifecycleOwner(), member -> tvName.setText(member.getFullName()));

        Button btnNotifications = view.findViewById(R.id.btn_notifications);
        btnNotifications.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.action_dashboard_to_notifications));
        // The controller and the list belong to this view alone. Each snapshot refills the list
        // and relabels the button with the unread total, until onDestroyView removes the listener.
        ConversationsController controller = new ConversationsController(requireContext());
        List<Inbox> inboxList = new ArrayList<>();
        registration = NotificationsFragment.listen(requireContext(), controller, inboxList,
                () -> btnNotifications.setText(getString(R.string.main_notifications_count, controller.totalUnread(inboxList))));

        view.findViewById(R.id.btn_profile).setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), ProfileBaseActivity.class);
            // Before the profile has loaded, this is null and the profile screen opens without the
            // extra.
            Profile profile = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class).profileLiveData().getValue();
            if (profile != null) intent.putExtra("profile", profile);
            profileLauncher.launch(intent);
        });
        view.findViewById(R.id.btn_shifts).setOnClickListener(v -> startActivity(new Intent(requireContext(), ShiftHostActivity.class)));

        // Each button sends its own type with the location read at click time; whether it can be
        // clicked is decided in showShift.
        punchOn(R.id.btn_time_in, TimeCardType.time_in);
        punchOn(R.id.btn_break_out, TimeCardType.break_out);
        punchOn(R.id.btn_break_in, TimeCardType.break_in);
        punchOn(R.id.btn_time_out, TimeCardType.time_out);
        // Each emission redraws the shift text and every button's enabled state.
        shiftWidgetViewModel.getShiftLiveData().observe(getViewLifecycleOwner(), this::showShift);
    }

    private void punchOn(int id, TimeCardType type) {
        // The location may be null, and it is passed on as is.
        view.findViewById(id).setOnClickListener(v -> shiftWidgetViewModel.punchTime(lastKnownLocation(), type));
    }

    private void showShift(Shift shift) {
        TextView tvShift = view.findViewById(R.id.tv_shift);
        // No shift and a shift without today's card both leave card null, which turns all four
        // punch buttons off.
        TimeCard card = shift == null ? null : shift.getTodayTimeCard();
        tvShift.setText(shift == null ? getString(R.string.main_no_shift_today)
                : getString(R.string.main_shift_info, shift.getTitle(), shift.getPlace(), shift.getFormattedShiftDate()));
        boolean in = card != null && card.getTimeIn() != null;
        boolean out = card != null && card.getTimeOut() != null;
        // Only the first break counts. It started when its break out is set and ends when its
        // break in is set, so an open break has a null break in.
        Break brk = card == null || card.getBreaks().isEmpty() ? null : card.getBreaks().get(0);
        boolean onBreak = brk != null && brk.getBreakIn() == null;
        view.findViewById(R.id.btn_time_in).setEnabled(card != null && !in);
        // Break out needs a time in, no time out and no break yet, so a card allows one break. For
        // example, with time in set and a break whose break in is null, only break in is enabled.
        view.findViewById(R.id.btn_break_out).setEnabled(in && !out && brk == null);
        view.findViewById(R.id.btn_break_in).setEnabled(onBreak && !out);
        // Time out stays off during an open break, so that break has to end first.
        view.findViewById(R.id.btn_time_out).setEnabled(in && !out && !onBreak);

        // The timesheet lists clock in and out, so it opens once both are punched.
        View btnTimesheet = view.findViewById(R.id.btn_timesheet);
        // When shift is null, out is false, so the && stops before shift.getTodayTimeSheet() is
        // reached.
        btnTimesheet.setEnabled(out && !onBreak && shift.getTodayTimeSheet() != null);
        // Set again on each emission, so the click always carries the latest shift.
        btnTimesheet.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("today_shift", shift);
            Navigation.findNavController(v).navigate(R.id.action_shift_timesheet, bundle);
        });
    }

    /** The device's last known location, or null without the permission or a fix. */
    private LatLng lastKnownLocation() {
        // Only the fine location permission is checked; with coarse access alone this returns
        // null.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return null;
        LocationManager manager = requireContext().getSystemService(LocationManager.class);
        // Only enabled providers are asked, in the order the LocationManager gives them, and the
        // first one with a fix wins whatever its age or accuracy.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) return new LatLng(location.getLatitude(), location.getLongitude());
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Removed before view is cleared so no further snapshot relabels the old button.
        registration.remove();
        view = null;
        super.onDestroyView();
    }
}
