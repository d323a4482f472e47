/*
 * Builds the dashboard notification inbox from two sources: Firestore conversation changes and
 * per-type counters kept in PreferenceHelper. init folds one DocumentChange into the caller's
 * list, adding or updating one-way messages that pass the expiry, status and deletion checks, then
 * hands the list to the listener. initLocalNotificationCounter reads the counters, fills
 * localInbox with synthetic entries whose document id is "local_notification" and queues stale
 * local entries in removeList. initSorting reads those two lists, so it must run after that call,
 * and it merges, prunes and orders the list. initCreatingLocalNotification writes the counters and
 * JSON timestamps that the counter pass reads.
 */
package com.lanletia.fragments.dashboard_v4.notifications;

import android.content.Context;
import android.util.Log;

import com.google.common.collect.ComparisonChain;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.lanletia.R;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.models.Inbox;
import com.lanletia.models.LocalNotification;
import com.lanletia.models.User;
import com.lanletia.views.MainActivityV4;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ConversationsController {
    private static final String TAG = "ConversationsController";

    private Context context;
    /**
     * Synthetic entries from the last initLocalNotificationCounter call, sorted newest first; null
     * until that call runs.
     */
    public List<Inbox> localInbox;
    /**
     * Local entries of the stored list whose counter is zero or whose type has no counter;
     * initSorting removes them from the list it is given.
     */
    public ArrayList<Inbox> removeList;
    /**
     * The list last passed to initLocalNotificationCounter, kept by reference; the job offer case
     * changes its entries in place.
     */
    private List<Inbox> inboxList;
    private PreferenceHelper preferenceHelper;
    private Gson gson;

    /**
     * Type keys that showNotificationMessageFor and initCreatingLocalNotification map to
     * preference names; SHIFT_FILLED and ASSIGNED_SHIFT have no case in those switches, so
     * initCreatingLocalNotification returns at once for them.
     */
    public static final int ON_BOARDING_NOTIFICATION = 0;
    public static final int MESSAGE_NOTIFICATION = 1;
    public static final int ON_DEMAND_NOTIFICATION = 2;
    public static final int TIME_KEEPING_NOTIFICATION = 3;
    public static final int JOB_LIST_NOTIFICATION = 4;
    public static final int SHIFT_FILLED = 5;
    public static final int ASSIGNED_SHIFT = 6;
    public static final int JOB_OFFER = 7;

    /**
     * Called at the end of every init call, whether or not the change altered the list.
     */
    public interface ConversationsControllerListener {
        void onGetData(List<Inbox> inboxList);
    }

    public ConversationsController(Context context) {
        this.context = context;
        preferenceHelper = PreferenceHelper.getInstance(context);
        gson = new Gson();
    }

    /**
     * Applies one document change to inboxList in place. A REMOVED change, or a document without
     * lastMessage, leaves the list as it was, and the listener is still called.
     */
    public void init(final User user, List<Inbox> inboxList, List<String> userGroup, DocumentChange dc,
                     ConversationsControllerListener listener) {
        Log.d(TAG, "DC TYPE: " + dc.getType());

        if (dc.getDocument().contains("lastMessage") && (dc.getType() == DocumentChange.Type.ADDED
                || dc.getType() == DocumentChange.Type.MODIFIED)) {

            Inbox inbox = new Inbox();
            // The document id is the key used below to find an entry already in the list.
            String messageId = dc.getDocument().getId();

            if (dc.getDocument().contains("isOneWay"))
                dc.getDocument().getBoolean("isOneWay").booleanValue();

            HashMap lastMessage = (HashMap) dc.getDocument().get("lastMessage");
            // The Inbox is filled from the lastMessage map and the participants list; the date,
            // status and message read below come back from this object.
            inbox.setInboxData(lastMessage, (ArrayList<String>) dc.getDocument().get("participants"));

            //Messages older than one day are hidden for anonymous users
            boolean isNotExpired = false;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            Date oneDayAgo = calendar.getTime();
            // The message is visible when it is newer than 24 hours and the user group contains
            // "anonymous", or when the user has a non-empty email. So a user with an email sees
            // messages of any age. An anonymous user without an email, given a message from 30
            // hours ago, gets isNotExpired false and the change is dropped.
            if (new Date(inbox.getDate()).after(oneDayAgo) && userGroup.contains("anonymous")) {
                isNotExpired = true;
            } else if (user.getEmail() != null && !user.getEmail().isEmpty()) {
                isNotExpired = true;
            }

            Log.d(TAG, "Message: " + inbox.getMessage() + " // is not expired date: " + isNotExpired);
            // Only entries whose lastMessage map has an isOneWay key and whose status is "sent" go
            // on; getStatus must be non-null here.
            if (isNotExpired && lastMessage.containsKey("isOneWay") && inbox.getStatus().equals("sent")) {
                inbox.setDocumentId(messageId);

                // deletedBy holding the user's email means this user deleted the conversation, as
                // written by setToDelete. A deleted conversation is neither added nor updated, but
                // an entry already in the list is not taken out.
                boolean isDeleted = false;
                if (dc.getDocument().contains("deletedBy")) {
                    ArrayList<String> deletedBy = (ArrayList<String>) dc.getDocument().get("deletedBy");
                    if (deletedBy != null && deletedBy.contains(user.getEmail()))
                        isDeleted = true;
                }


                // clearBy holding the user's email means the user cleared the conversation. This
                // forces it read below and keeps it out of fireStoreNotifications.
                boolean isUnRead = true;
                if (dc.getDocument().contains("clearBy")) {
                    ArrayList<String> clearBy = (ArrayList<String>) dc.getDocument().get("clearBy");
                    if (clearBy != null && clearBy.contains(user.getEmail()))
                        isUnRead = false;
                }

                //Set status read
                if (dc.getDocument().contains("seenBy")) {
                    ArrayList<String> seenBy = (ArrayList<String>) dc.getDocument().get("seenBy");
                    // Unread unless seenBy contains the user's non-empty email or the user id, and
                    // a null seenBy counts as unread. For example, seenBy holding only the user id
                    // gives read even when the email is absent from it.
                    if (seenBy == null || ((user.getEmail() == null || user.getEmail().isEmpty() || !seenBy.contains(user.getEmail()))
                            && !seenBy.contains(user.getUserID()))) {
                        inbox.setUnread(true);
                    } else {
                        inbox.setUnread(false);
                    }

                    // A clearBy match overrides what seenBy says.
                    if (!isUnRead)
                        inbox.setUnread(false);
                } else {
                    // Without seenBy, the read state comes only from clearBy, so an uncleared
                    // conversation starts unread.
                    inbox.setUnread(isUnRead);
                }


                inbox.setOneWay(true);
                // Uncleared conversations are recorded in the activity's map, keyed by document id
                // with the type as value, even when seenBy marks them read. This runs before the
                // deletion check, so it also covers conversations this user deleted.
                if (isUnRead)
                    MainActivityV4.instance.fireStoreNotifications.put(dc.getDocument().getId(), inbox.getType());

                //insert or update
                boolean shouldAdd = true;
                Inbox inboxFromList;
                int position = 0;
                inboxFromList = new Inbox();
                // Finds the first entry with the same document id. If there is one, the code below
                // updates it instead of adding a duplicate; entries with a null document id are
                // skipped.
                for (int p = 0; p < inboxList.size(); p++) {
                    inboxFromList = inboxList.get(p);
                    if (inboxFromList.getDocumentId() != null && inboxFromList.getDocumentId().equals(messageId)) {
                        shouldAdd = false;
                        position = p;
                        break;
                    }
                }

                if (!isDeleted) {
                    if (shouldAdd) {
                        inboxList.add(inbox);
                    } else {
                        // Only the unread flag, message and date are copied, so the stored entry
                        // keeps its title, type and other fields; set writes back the same object.
                        inboxFromList.setUnread(inbox.isUnread());
                        inboxFromList.setMessage(inbox.getMessage());
                        inboxFromList.setDate(inbox.getDate());
                        inboxList.set(position, inboxFromList);
                    }
                }
            }
        }

        listener.onGetData(inboxList);
    }

    /**
     * Returns true when the stored list already has an entry of the same type whose message id is
     * "local_notification", so a second synthetic entry of that type is not added. It reads the
     * inboxList field, so it needs initLocalNotificationCounter to have set it, and every stored
     * entry needs a non-null type.
     */
    private boolean isLocalNotificationExists(Inbox inbox) {
        if (inboxList.size() > 0) {
            for (Inbox existingInbox : inboxList) {
                if (existingInbox.getType().equals(inbox.getType()) && existingInbox.getMessageId().equals("local_notification")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Rebuilds localInbox and removeList from the stored counters and keeps the given list as
     * inboxList. The messages counter is read but makes no entry, because its case in
     * showNotificationMessageFor adds nothing. The job offer counter may change an existing list
     * entry directly instead of adding to localInbox.
     */
    public void initLocalNotificationCounter(List<Inbox> inboxList) {
        this.inboxList = inboxList;

        localInbox = new ArrayList<>();
        removeList = new ArrayList<>();

        showNotificationMessageFor("com.lanletia.tempusstaffing_messages_count");
        showNotificationMessageFor("com.lanletia.tempusstaffing_jobs_count");
        showNotificationMessageFor("com.lanletia.tempusstaffing_on_boarding_notification_count");
        showNotificationMessageFor("com.lanletia.tempusstaffing_time_keeping_count");
        showNotificationMessageFor("com.lanletia.tempusstaffing_on_demand_count");
        showNotificationMessageFor("com.lanletia.tempusstaffing_shift_offer_count");

        //Sort by date the local inbox before combining with main inbox
        Collections.sort(localInbox, ((o1, o2) -> ComparisonChain.start()
                .compare(o2.getDate(), o1.getDate())
                .result()));

        // This runs on the stored list, not on localInbox, so the synthetic entries just built are
        // never queued for removal.
        clearLocalNotification();
    }

    /**
     * Maps a counter preference name to a type and reads its stored count. A zero count adds
     * nothing, and so does an unknown name, since its count stays 0. Each new entry is unread and
     * dated now. For onboarding, time keeping and on-demand entries, the date is then replaced by
     * the dateTime in the JSON record that initCreatingLocalNotification saved for that type.
     */
    private void showNotificationMessageFor(String preferenceName) {
        int notificationType = -1;
        int counter = 0;

        switch (preferenceName) {
            case "com.lanletia.tempusstaffing_messages_count":
                notificationType = MESSAGE_NOTIFICATION;
                counter = preferenceHelper.getInt(preferenceName);
                break;

            case "com.lanletia.tempusstaffing_jobs_count":
                notificationType = JOB_LIST_NOTIFICATION;
                counter = preferenceHelper.getInt(preferenceName);
                break;

            case "com.lanletia.tempusstaffing_on_boarding_notification_count":
                notificationType = ON_BOARDING_NOTIFICATION;
                counter = preferenceHelper.getInt(preferenceName);
                break;

            case "com.lanletia.tempusstaffing_time_keeping_count":
                notificationType = TIME_KEEPING_NOTIFICATION;
                counter = preferenceHelper.getInt(preferenceName);
                break;

            case "com.lanletia.tempusstaffing_on_demand_count":
                notificationType = ON_DEMAND_NOTIFICATION;
                counter = preferenceHelper.getInt(preferenceName);
                break;

            case "com.lanletia.tempusstaffing_shift_offer_count":
                notificationType = JOB_OFFER;
                counter = preferenceHelper.getInt(preferenceName);
                break;

            default:

                break;
        }

        Log.d(TAG, "Notification type: " + notificationType + " // count: " + counter);
        // initCreatingLocalNotification stores 1 under these keys to raise an entry and 0 to drop
        // it.
        if (counter == 0)
            return;

        Inbox inbox = new Inbox();
        inbox.setDocumentId("local_notification");
        inbox.setMessage_id("local_notification");
        inbox.setDate(new Date().getTime());
        inbox.setUnread(true);

        switch (notificationType) {
            case JOB_LIST_NOTIFICATION:
                String joblistTitle = getString(R.string.job_list);
                String joblistMessage = getString(R.string.new_job_opportunities_are_waiting);

                inbox.setTitle(joblistTitle);
                inbox.setMessage(joblistMessage);
                inbox.setType("show_joblist");
                if (!isLocalNotificationExists(inbox))
                    localInbox.add(inbox);
                break;

            case MESSAGE_NOTIFICATION:

                break;

            case ON_BOARDING_NOTIFICATION:
                String onboardingTitle = getString(R.string.onboarding);
                String onboardingMessage = getString(R.string.you_have_a_new_onboarding_packet_to_complete);

                inbox.setTitle(onboardingTitle);
                inbox.setMessage(onboardingMessage);
                inbox.setType("onboarding");
                String onBoardingPrefStr = preferenceHelper.getString("local_notification_onboarding_count");
                if (onBoardingPrefStr != null && !onBoardingPrefStr.isEmpty()) {
                    LocalNotification model = gson.fromJson(onBoardingPrefStr, LocalNotification.class);
                    inbox.setDate(model.getDateTime());
                }

                if (!isLocalNotificationExists(inbox))
                    localInbox.add(inbox);
                break;

            case TIME_KEEPING_NOTIFICATION:
                String timekeepingTitle = getString(R.string.time_keeping);
                String timekeepingMessage = getString(R.string.you_have_new_timesheet);

                inbox.setTitle(timekeepingTitle);
                inbox.setMessage(timekeepingMessage);
                inbox.setType("timesheet");
                String timesheetPrefStr = preferenceHelper.getString("local_notification_timesheet_count");
                if (timesheetPrefStr != null && !timesheetPrefStr.isEmpty()) {
                    LocalNotification model = gson.fromJson(timesheetPrefStr, LocalNotification.class);
                    inbox.setDate(model.getDateTime());
                }

                if (!isLocalNotificationExists(inbox))
                    localInbox.add(inbox);
                break;

            case ON_DEMAND_NOTIFICATION:
                String onDemandTitle = getString(R.string.ondemand_jobs);
                String onDemandMessage = getString(R.string.new_ondemand_opportunities_are_waiting);

                inbox.setTitle(onDemandTitle);
                inbox.setMessage(onDemandMessage);
                inbox.setType("show_ondemand");
                String onDemandPrefStr = preferenceHelper.getString("local_notification_shift_count");
                if (onDemandPrefStr != null && !onDemandPrefStr.isEmpty()) {
                    LocalNotification model = gson.fromJson(onDemandPrefStr, LocalNotification.class);
                    inbox.setDate(model.getDateTime());
                }

                if (!isLocalNotificationExists(inbox))
                    localInbox.add(inbox);
                break;

            // Job offers are merged rather than repeated. The first stored entry of type
            // "job_offer" gets its count raised by one and its message reset (a count of 2 becomes
            // 3 on each pass while the flag stays set). Only when no such entry exists is a new
            // urgent entry with priority 3 added. Its message id is "job_offer_notification", so
            // clearLocalNotification never queues it, while its document id still sorts it with
            // the local entries.
            case JOB_OFFER:
                boolean hasMatched = false;
                for (int i = 0; i < inboxList.size(); i++) {
                    Inbox inboxFromList = inboxList.get(i);

                    if (inboxFromList.getType().equals("job_offer")) {
                        int count = inboxFromList.getJobOfferCount() + 1;
                        Log.d(TAG, "Job Offer count: " + count);

                        String jobOfferMessage = getString(R.string.tap_here_to_accept_decline_existing_shift_offer);
                        Log.d(TAG, "job offer message: " + jobOfferMessage);

                        inboxFromList.setMessage(jobOfferMessage);
                        inboxFromList.setJobOfferCount(count);
                        hasMatched = true;
                        break;
                    }
                }

                if (!hasMatched) {
                    inbox = new Inbox();
                    inbox.setDocumentId("local_notification");
                    inbox.setMessage_id("job_offer_notification");
                    inbox.setDate(new Date().getTime());

                    String jobOfferTitle = getString(R.string.you_have_pending_shift_offer);
                    String jobOfferMessage = getString(R.string.tap_here_to_accept_decline_existing_shift_offer);

                    inbox.setTitle(jobOfferTitle);
                    inbox.setMessage(jobOfferMessage);
                    inbox.setPriority(3L);
                    inbox.setType("job_offer");
                    inbox.setJobOfferCount(1);
                    inbox.setUnread(true);

                    localInbox.add(inbox);
                }
                break;


        }


    }

    /**
     * Queues local entries of the stored list, those with message id "local_notification", when
     * their type's counter is zero or their type has no case below. For example, a "show_joblist"
     * entry whose jobs counter was reset to 0 is queued and later removed by initSorting.
     * Firestore entries are never queued, since shouldRemove is false for them.
     */
    private void clearLocalNotification() {
        Log.d(TAG, "init clearLocalNotification");
        if (inboxList.size() > 0) {
            for (int i = 0; i < inboxList.size(); i++) {
                int counter = 0;
                Inbox inbox = inboxList.get(i);
                boolean shouldRemove = inbox.getMessageId().equals("local_notification");

                switch (inbox.getType()) {
                    case "show_messages":
                        counter = preferenceHelper.getInt("com.lanletia.tempusstaffing_messages_count");
                        break;

                    case "show_joblist":
                        counter = preferenceHelper.getInt("com.lanletia.tempusstaffing_jobs_count");
                        break;

                    case "timesheet":
                        counter = preferenceHelper.getInt("com.lanletia.tempusstaffing_time_keeping_count");
                        break;

                    case "show_ondemand":
                        counter = preferenceHelper.getInt("com.lanletia.tempusstaffing_on_demand_count");
                        break;

                    case "onboarding":
                        counter = preferenceHelper.getInt("com.lanletia.tempusstaffing_on_boarding_notification_count");
                        break;
                }

                //It means that there are unread messages
                if (counter != 0)
                    continue;

                if (shouldRemove) {
                    Log.d(TAG, "removing: " + inbox.getType());
                    removeList.add(inbox);
                }
            }
        }
    }

    /**
     * Resolves a string resource through the stored context, so titles and messages follow the
     * app's current locale.
     */
    private String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Needs initLocalNotificationCounter first, because localInbox and removeList are null before
     * it. Appends the synthetic entries, removes the queued ones using equals, and sorts the given
     * list in place before returning it. Every entry needs a non-null document id for the
     * comparator, and the loop logs any that lack one. Example: a read local entry from last week,
     * an unread message from today and a read message from now sort in that order.
     */
    public List<Inbox> initSorting(List<Inbox> inboxList) {
        Log.d("local_inbox", "local inbox size: " + localInbox.size());
        Log.d("local_inbox", "remove size: " + removeList.size());
        inboxList.addAll(localInbox);

        inboxList.removeAll(removeList);

        for (int i = 0; i < inboxList.size(); i++) {
            Inbox inbox = inboxList.get(i);
            if (inbox == null)
                Log.d("init_sorting", "null inbox position: " + i);
            else if (inbox.getDocumentId() == null)
                Log.d("init_sorting", "message: " + inbox.getMessage() + " // position: " + i);
        }

        //Local notifications first, then unread, then newest
        Collections.sort(inboxList, ((o1, o2) -> ComparisonChain.start()
                .compareFalseFirst(o2.getDocumentId().equals("local_notification"), o1.getDocumentId().equals("local_notification"))
                .compareTrueFirst(o1.isUnread(), o2.isUnread())
                .compare(o2.getDate(), o1.getDate())
                .result()));

        return inboxList;
    }

    /**
     * Counts entries that are unread or local, so a local entry marked read still counts. For
     * example, one read local entry plus two unread messages gives 3. Every entry needs a non-null
     * document id.
     */
    public int totalUnread(List<Inbox> inboxList) {
        int count = 0;

        for (Inbox inbox : inboxList) {
            if (inbox.isUnread() || inbox.getDocumentId().equals("local_notification"))
                count++;
        }

        return count;
    }

    //key: notification type, counter: total unread
    public void initCreatingLocalNotification(int key, int counter) {
        // Keeps two preferences per type. One is a JSON LocalNotification record holding the count
        // and a time, stored under notificationName. The other is a 0/1 flag under
        // notificationFlag, which showNotificationMessageFor reads. A counter of -1 means "raise
        // the flag" and is stored as a count of 0.
        String notificationName = null;
        String notificationFlag = null;
        switch (key) {
            case MESSAGE_NOTIFICATION:
                notificationName = "local_notification_messaging_count";
                notificationFlag = "com.lanletia.tempusstaffing_messages_count";
                break;

            case JOB_LIST_NOTIFICATION:
                notificationName = "local_notification_joblist_count";
                notificationFlag = "com.lanletia.tempusstaffing_jobs_count";
                break;

            case TIME_KEEPING_NOTIFICATION:
                notificationName = "local_notification_timesheet_count";
                notificationFlag = "com.lanletia.tempusstaffing_time_keeping_count";
                break;

            case ON_DEMAND_NOTIFICATION:
                notificationName = "local_notification_shift_count";
                notificationFlag = "com.lanletia.tempusstaffing_on_demand_count";
                break;

            case ON_BOARDING_NOTIFICATION:
                notificationName = "local_notification_onboarding_count";
                notificationFlag = "com.lanletia.tempusstaffing_on_boarding_notification_count";
                break;

            case JOB_OFFER:
                notificationName = "local_notification_job_offer_count";
                notificationFlag = "com.lanletia.tempusstaffing_shift_offer_count";
                break;
        }

        if (notificationName == null)
            return;

        if (preferenceHelper.contains(notificationName)) {
            LocalNotification model = gson.fromJson(preferenceHelper.getString(notificationName), LocalNotification.class);
            int prefCounter = model.getCount();
            Log.d("local_notification", notificationName + ": " + counter + " // pref counter: " + prefCounter);

            // With an existing record, 0 clears the flag. A value of -1, or a rise above the
            // stored count, saves the new count with the current time and raises the flag. A drop
            // saves the count and time but leaves the flag, and an equal count changes nothing.
            // Example: stored 2, counter 5 gives record 5 with flag 1; a later counter of 3 gives
            // record 3 with the flag unchanged.
            if (counter == 0) {
                preferenceHelper.save(notificationFlag, 0);
            } else if (counter == -1 || counter > prefCounter) {
                if (counter == -1)
                    counter = 0;

                String json = gson.toJson(new LocalNotification(counter, new Date().getTime()));
                Log.d("local_notification", notificationName + ": " + json + " // notificationFlag: " + notificationFlag);
                preferenceHelper.save(notificationName, json);
                preferenceHelper.save(notificationFlag, 1);
            } else if (counter < prefCounter) {
                String json = gson.toJson(new LocalNotification(counter, new Date().getTime()));
                Log.d("local_notification", notificationName + ": " + json + " // notificationFlag: " + notificationFlag);
                preferenceHelper.save(notificationName, json);
            }
        } else {
            // For the first record of a type, only -1 raises the flag; any other counter, even a
            // positive one, is stored without touching it. The entry therefore appears only after
            // a later call raises the count above this baseline.
            if (counter == -1) {
                counter = 0;
                preferenceHelper.save(notificationFlag, 1);
            }

            String json = gson.toJson(new LocalNotification(counter, new Date().getTime()));
            Log.d("local_notification", notificationName + ": " + json + " // notificationFlag: " + notificationFlag);
            preferenceHelper.save(notificationName, json);
        }
    }

    public void init2WayMessage() {

    }


    //Deleted DM
    public void setToDelete(String documentId, String email) {
        // arrayUnion adds the email only if it is not already in deletedBy, so repeated calls
        // leave a single copy; init then skips this conversation for that user.
        DocumentReference conversationRef = FirebaseFirestore.getInstance()
                .collection("tempus/tempus/conversations").document(documentId);

        conversationRef.update("deletedBy", FieldValue.arrayUnion(email));
    }
}
