/*
 * Renders an Inbox into a card by writing the title, the message and a formatted date into three
 * TextViews; the icon is only exposed to callers. setInbox stores the value, sets a dirty bit and
 * requests a rebind. executeBindings reads and clears the bits under the lock and writes all three
 * texts together. A null inbox clears all three texts.
 */
package com.lanletia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.lanletia.BR;
import com.lanletia.R;
import com.lanletia.models.Inbox;

import java.text.DateFormat;
import java.util.Date;

/**
 * Layout contract: root card_parent android:tag="layout/item_notification_0", the title, message and
 * date TextViews "binding_1" to "binding_3"; iv_notification found by id.
 */
public class ItemNotificationBindingImpl extends ItemNotificationBinding {
    /**
     * Only the icon is found by id, in slot 4; slots 0 to 3 come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_notification, 4);
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the tagged root, the three tagged texts, and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the card itself, so cardParent and getRoot refer to the same view.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ImageView) bindings[4]);
        this.cardParent.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit 0x2 so the first pass runs; with no inbox set yet, all three
        // texts are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.inbox == variableId) {
            setInbox((Inbox) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setInbox(@Nullable Inbox inbox) {
        this.mInbox = inbox;
        synchronized (this) {
            // Marks bit 0x1. The executeBindings mask 0x3 covers both 0x1 and 0x2, so either bit
            // alone causes a full write of the three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inbox);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Inbox inbox = mInbox;
        if ((dirtyFlags & 0x3L) != 0) {
            // @{inbox.title}, @{inbox.message} and the inbox date as a medium date with a short time
            this.mboundView1.setText(inbox == null ? null : inbox.getTitle());
            this.mboundView2.setText(inbox == null ? null : inbox.getMessage());
            // The formatter follows the device's default locale and time zone and is built again
            // on each pass. getDate is only called when inbox is non-null, so a null inbox just
            // gives null text.
            this.mboundView3.setText(inbox == null ? null
                    : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(inbox.getDate())));
        }
    }
}
