/*
 * Tests the dashboard's notification list, built from conversation documents plus a local
 * timekeeping entry. It checks the order shown, the unread counter, marking an entry read by
 * tapping it, and deleting one through the adapter's REMOVE path. Two conversations are written:
 * one already cleared by the test user, one not. A snapshot listener mirrors every document change
 * into docs, so assertions can read the clearBy and deletedBy fields the fragment writes. The
 * document ids include System.nanoTime, so one run does not find another run's documents.
 */
package com.lanletia.main;

import static com.lanletia.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanletia.AppController;
import com.lanletia.R;
import com.lanletia.TestEnv;
import com.lanletia.fragments.dashboard_v4.notifications.ConversationsController;
import com.lanletia.fragments.dashboard_v4.notifications.NotificationAdapter;
import com.lanletia.fragments.dashboard_v4.notifications.NotificationsFragment;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.Inbox;
import com.lanletia.views.MainActivityV4;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Counter behind the local timekeeping entry; tapping that entry resets it to 0.
     */
    private static final String TIMEKEEPING = "com.lanletia.tempusstaffing_time_keeping_count";
    /**
     * Latest snapshot of each conversation document, keyed by id and filled by the listener.
     */
    private final Map<String, DocumentSnapshot> docs = new HashMap<>();
    private final String unread = "conv-unread-" + System.nanoTime();
    private final String read = "conv-read-" + System.nanoTime();

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    /**
     * A conversation is unread for the test user unless clearBy lists their email; the last
     * message is one-way and dated ageMillis before now.
     */
    private static HashMap<String, Object> conversation(String message, long ageMillis, String... clearBy) {
        HashMap<String, Object> last = new HashMap<>();
        last.put("message", message);
        last.put("title", "Tempus");
        last.put("status", "sent");
        last.put("type", "show_messages");
        last.put("messageId", "m-" + message);
        last.put("priority", 2L);
        // Ages of 60 000 and 120 000 ms give the order the list assertion expects: the unread
        // entry before the read one.
        last.put("date", System.currentTimeMillis() - ageMillis);
        last.put("isOneWay", true);
        HashMap<String, Object> doc = new HashMap<>();
        doc.put("lastMessage", last);
        doc.put("participants", new ArrayList<>(Arrays.asList(MainFlow.EMAIL)));
        doc.put("clearBy", new ArrayList<>(Arrays.asList(clearBy)));
        return doc;
    }

    @Test
    public void conversationsAndCountersListedClearedAndDeleted() {
        Intent intent = MainFlow.start();
        CollectionReference conversations = FirebaseFirestore.getInstance().collection("tempus/tempus/conversations");
        conversations.document(unread).set(conversation("New shift posted", 60_000));
        conversations.document(read).set(conversation("Welcome", 120_000, MainFlow.EMAIL));
        conversations.addSnapshotListener((value, error) -> {
            // Each change overwrites the previous snapshot for that id, so docs always holds the
            // newest state.
            for (DocumentChange dc : value.getDocumentChanges()) docs.put(dc.getDocument().getId(), dc.getDocument());
        });
        AppController app = AppController.getInstance();
        // Creates the local timekeeping notification, which the list shows first.
        new ConversationsController(app).initCreatingLocalNotification(ConversationsController.TIME_KEEPING_NOTIFICATION, -1);

        MainActivityV4 main = MainFlow.open(intent);
        main.findViewById(R.id.btn_notifications).performClick();
        NotificationsFragment fragment = (NotificationsFragment) waitFor(() -> MainFlow.current(main));
        RecyclerView rv = fragment.requireView().findViewById(R.id.rv_notification);
        TextView count = fragment.requireView().findViewById(R.id.tv_notification_count);
        // Three entries are expected, and the counter of 2 covers the local entry and the unread
        // conversation.
        assertEquals(Arrays.asList("local_notification", unread, read), waitFor(() -> rv.getAdapter().getItemCount() == 3 ? ids(rv) : null));
        assertEquals("2", count.getText().toString());

        // Tapping the unread conversation adds the user's email to its clearBy, and the counter
        // drops to 1.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_parent).performClick();
        waitFor(() -> count.getText().toString().equals("1"));
        assertTrue(((List<?>) docs.get(unread).get("clearBy")).contains(MainFlow.EMAIL));

        // Position 0 is the local entry: tapping it resets the timekeeping counter, and the badge
        // reaches 0.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_parent).performClick();
        assertEquals(0, PreferenceHelper.getInstance(app).getInt(TIMEKEEPING));
        waitFor(() -> count.getText().toString().equals("0"));

        // A swipe takes the adapter's REMOVE path.
        int position = waitFor(() -> ids(rv)).indexOf(read);
        // The position is looked up by id, and onSelectItem is called with REMOVE directly, the
        // same path a swipe takes.
        fragment.onSelectItem(inbox(rv, position), NotificationAdapter.REMOVE, position);
        // deletedBy only appears once the deletion reaches the document, so it is awaited before
        // its content is checked.
        waitFor(() -> docs.get(read).get("deletedBy") != null);
        assertTrue(((List<?>) docs.get(read).get("deletedBy")).contains(MainFlow.EMAIL));
        assertFalse(waitFor(() -> ids(rv)).contains(read));
        List<Inbox> again = new ArrayList<>();
        // A fresh listen into an empty list yields only the unread conversation, because the
        // deleted one is excluded.
        NotificationsFragment.listen(app, new ConversationsController(app), again, () -> { });
        waitFor(() -> again.size() == 1);
        assertEquals(unread, again.get(0).getDocumentId());
    }

    /** The entries as the list shows them (the adapter's holders keep their Inbox). */
    private static List<String> ids(RecyclerView rv) {
        // Returns null if any row has no bound holder yet, so the waits that call it keep polling.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            Inbox inbox = inbox(rv, i);
            if (inbox == null) return null;
            ids.add(inbox.getDocumentId());
        }
        return ids;
    }

    private static Inbox inbox(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) return null;
        try {
            // Reads the holder's private "inbox" field by reflection; if the field is missing, the
            // test fails with an AssertionError.
            Field field = holder.getClass().getDeclaredField("inbox");
            field.setAccessible(true);
            return (Inbox) field.get(holder);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
