/*
 * The static listen method is shared with DashboardFragment. It picks the user's identity, listens
 * to the conversations whose participants include it, and after each snapshot feeds every document
 * change into ConversationsController. It then merges in the local notification counters, sorts,
 * and runs the caller's callback. This fragment passes in the same inboxList its adapter shows, so
 * refresh only needs to redraw the list and the count. Taps and swipes both go through
 * onSelectItem, which clears, deletes or removes the entry.
 */
package com.lanletia.fragments.dashboard_v4.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.lanletia.AppController;
import com.lanletia.databinding.FragmentNotificationsBinding;
import com.lanletia.firebase.DashboardNotificationController;
import com.lanletia.models.Inbox;
import com.lanletia.models.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The notifications list: the user's Firestore conversations plus the local notifications, in
 * ConversationsController's order. A tap clears an entry, a swipe deletes it.
 */
public class NotificationsFragment extends Fragment implements NotificationAdapter.NotificationAdapterListener {
    private FragmentNotificationsBinding b;
    private ConversationsController controller;
    /**
     * Shared by the adapter and the listener, and kept across views of the same fragment instance.
     */
    private final List<Inbox> inboxList = new ArrayList<>();
    private NotificationAdapter adapter;
    private ListenerRegistration registration;

    /**
     * Listens to the user's conversations. After each snapshot inboxList holds them with the
     * local notifications, sorted, and onUpdate runs.
     */
    public static ListenerRegistration listen(Context context, ConversationsController controller, List<Inbox> inboxList, Runnable onUpdate) {
        // The user is read once and then used inside every later snapshot.
        User user = AppController.getInstance().getDBAccess().getUser();
        // The same identity DashboardNotificationController writes to clearBy.
        String identity = user.getEmail() != null && !user.getEmail().isEmpty() ? user.getEmail() : user.getUserID();
        // A user without an email falls back to the user ID and is put in the "anonymous" group; a
        // user with an email gets an empty group list.
        List<String> userGroup = identity.equals(user.getUserID()) ? Collections.singletonList("anonymous") : new ArrayList<>();
        // whereArrayContains matches documents whose participants array holds identity.
        return FirebaseFirestore.getInstance().collection("tempus/tempus/conversations")
                .whereArrayContains("participants", identity)
                .addSnapshotListener((value, error) -> {
                    // A failed snapshot has a null value; it is skipped, leaving inboxList and the
                    // screen as they were.
                    if (value == null) return;
                    // The first snapshot reports every match as a change and later ones only the
                    // differences; controller.init applies each change to inboxList, so its own
                    // callback is left empty.
                    for (DocumentChange dc : value.getDocumentChanges())
                        controller.init(user, inboxList, userGroup, dc, list -> {
                        });
                    // The local counters are merged before sorting so that they are ordered along
                    // with the conversations.
                    controller.initLocalNotificationCounter(inboxList);
                    controller.initSorting(inboxList);
                    onUpdate.run();
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b = FragmentNotificationsBinding.inflate(inflater, container, false);
        return b.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller = new ConversationsController(requireContext());
        // Clears entries left from a previous view before this view's listener refills the list.
        inboxList.clear();
        adapter = new NotificationAdapter(inboxList, this);
        b.rvNotification.setLayoutManager(new LinearLayoutManager(requireContext()));
        b.rvNotification.setAdapter(adapter);
        // Swipes in either direction, and no drag, since the drag flags are 0 and onMove declines.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
                int position = vh.getAdapterPosition();
                // A swipe takes the same removal path as a remove from the adapter.
                onSelectItem(inboxList.get(position), NotificationAdapter.REMOVE, position);
            }
        }).attachToRecyclerView(b.rvNotification);
        b.ivClose.setOnClickListener(v -> Navigation.findNavController(v).popBackStack());

        // Stays visible until the first snapshot runs refresh.
        b.pbNotifications.setVisibility(View.VISIBLE);
        registration = listen(requireContext(), controller, inboxList, this::refresh);
    }

    private void refresh() {
        b.pbNotifications.setVisibility(View.GONE);
        // The whole list is redrawn because a snapshot may add, change and reorder entries at
        // once.
        adapter.notifyDataSetChanged();
        b.tvNotificationCount.setText(String.valueOf(controller.totalUnread(inboxList)));
    }

    @Override
    public void onSelectItem(Inbox inbox, int type, int position) {
        // A local notification is marked by this document ID rather than by a separate flag.
        boolean local = "local_notification".equals(inbox.getDocumentId());
        if (type == NotificationAdapter.REMOVE) {
            // A local entry has no document: its counter is cleared instead.
            if (local)
                new DashboardNotificationController().initClearNotification(inbox.getType(), inbox.getDocumentId());
            else
                controller.setToDelete(inbox.getDocumentId(), AppController.getInstance().getDBAccess().getUser().getEmail());
            // The row goes at once, without waiting for Firestore, and the count is recomputed
            // from what remains.
            adapter.remove(position);
            b.tvNotificationCount.setText(String.valueOf(controller.totalUnread(inboxList)));
        } else {
            // A conversation comes back through the listener once its clearBy holds the user.
            new DashboardNotificationController().initClearNotification(inbox.getType(), inbox.getDocumentId());
            // A local entry never passes through the Firestore listener, so its counters are
            // re-read, re-sorted and redrawn here.
            if (local) {
                controller.initLocalNotificationCounter(inboxList);
                controller.initSorting(inboxList);
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before b is cleared, because refresh reads b.
        registration.remove();
        b = null;
        super.onDestroyView();
    }
}
