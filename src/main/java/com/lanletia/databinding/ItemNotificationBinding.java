/*
 * Declares the bindable contract for an inbox notification card. The card container and the
 * notification icon are exposed to callers, and subclasses render the Inbox value. inflate
 * delegates to DataBindingUtil. Subclasses implement setInbox and the refresh logic.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.lanletia.R;
import com.lanletia.models.Inbox;

/** Data-binding base for layout/item_notification, variable inbox (Inbox). */
public abstract class ItemNotificationBinding extends ViewDataBinding {
    @NonNull public final MaterialCardView cardParent;
    @NonNull public final ImageView ivNotification;

    @Bindable
    protected Inbox mInbox;

    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardParent, ImageView ivNotification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardParent = cardParent;
        this.ivNotification = ivNotification;
    }

    public abstract void setInbox(@Nullable Inbox inbox);

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_notification, root, attachToRoot);
    }
}
