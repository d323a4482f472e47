/*
 * Shows a list of Inbox entries as notification cards in a RecyclerView. onCreateViewHolder
 * inflates the data-bound card, and onBindViewHolder passes the entry at each position to
 * ViewHolder.bind, which sets the icon and border from priority and read state. The adapter holds
 * the caller's list by reference, so remove changes that list too and tells the view which row
 * went away.
 */
package com.lanletia.fragments.dashboard_v4.notifications;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletia.R;
import com.lanletia.databinding.ItemNotificationBinding;
import com.lanletia.models.Inbox;

import java.util.List;

/**
 * Binds Inbox items to notification cards. A tap reports VIEW with the card's current position.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    /**
     * Action codes passed to onSelectItem; bind sends VIEW, and no code in this adapter sends
     * REMOVE.
     */
    public static int VIEW = 0;
    public static int REMOVE = 1;
    private NotificationAdapterListener listener;
    private List<Inbox> inboxList;


    public NotificationAdapter(List<Inbox> inboxList, NotificationAdapterListener listener) {
        this.inboxList = inboxList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotificationBinding binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        return new ViewHolder(binding.getRoot(), binding, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(inboxList.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return inboxList.size();
    }

    /**
     * Deletes the row from the shared list and animates it out. Rows after it move up by one
     * without being rebound.
     */
    public void remove(int position) {
        inboxList.remove(position);
        notifyItemRemoved(position);
    }

    public interface NotificationAdapterListener {
        void onSelectItem(Inbox inbox, int type, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemNotificationBinding binding;
        Inbox inbox;

        public ViewHolder(View itemView, ItemNotificationBinding binding,
                          NotificationAdapterListener listener) {
            super(itemView);
            this.binding = binding;
        }

        public void bind(Inbox inbox, int position, NotificationAdapterListener listener) {
            this.inbox = inbox;
            this.binding.setInbox(inbox);
            Drawable notification = null;
            int notificationColor = 0;

            // The priority is cast to int: 3 gives the urgent icon and red, 2 the important icon
            // and yellow, and any other value the normal icon and grey. For example, the local job
            // offer entry with priority 3 is drawn as urgent. The colour is used only as the
            // stroke of unread cards.
            switch ((int) inbox.getPriority()) {
                default:
                    notification = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_notification_normal);
                    notificationColor = R.color.grey;
                    break;

                case 2:
                    notification = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_notification_important);
                    notificationColor = R.color.yellow;
                    break;

                case 3:
                    notification = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_notification_urgent);
                    notificationColor = R.color.red;
                    break;
            }

            binding.ivNotification.setImageDrawable(notification);

            // Read cards are flat with no stroke; unread cards get elevation and a 3-pixel stroke
            // in the priority colour.
            if (!inbox.isUnread()) {
                binding.cardParent.setCardElevation(0);
                binding.cardParent.setStrokeWidth(0);
                binding.cardParent.setStrokeColor(binding.getRoot().getContext().getResources().getColor(R.color.general_white));
            } else {
                binding.cardParent.setCardElevation(10f);
                binding.cardParent.setStrokeWidth(3);
                binding.cardParent.setStrokeColor(binding.getRoot().getContext().getResources().getColor(notificationColor));
            }

            // The position argument of bind is not used here, since it goes stale when remove
            // shifts rows without rebinding them.
            binding.cardParent.setOnClickListener(v -> listener.onSelectItem(inbox, VIEW, getAdapterPosition()));
        }
    }
}
