/*
 * Concrete PIN binding. The static block gives each id in IDS a slot one past its index,
 * mapBindings fills a 17-slot array, and the constructor casts slots 1 to 16 into the base fields.
 * Nothing is bound from data, so the binding pass only clears the dirty flag.
 */
package com.lanletia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.lanletia.R;

/** Layout contract: root android:tag="layout/activity_pin_0"; views found by id only (no bound expressions). */
public class ActivityPinBindingImpl extends ActivityPinBinding {
    // slots: 0 root, 1-10 btn_0..btn_9, 11 btn_delete, 12 btn_reset_pin, 13-16 pin_1..pin_4
    private static final int[] IDS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_delete,
            R.id.btn_reset_pin, R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4};
    /**
     * Maps a view id to its slot number; it is filled from IDS, not written out by hand.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The +1 keeps slot 0 for the root. IDS[0], btn_0, lands in slot 1, and IDS[15], pin_4, in
        // slot 16. Reordering IDS moves the slots, so the constructor's casts must change with it.
        for (int i = 0; i < IDS.length; i++) {
            sViewsWithIds.put(IDS[i], i + 1);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots hold the root plus the 16 listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Each slot is cast to its field type; a layout view of the wrong type throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0, (MaterialButton) b[1], (MaterialButton) b[2],
                (MaterialButton) b[3], (MaterialButton) b[4], (MaterialButton) b[5], (MaterialButton) b[6],
                (MaterialButton) b[7], (MaterialButton) b[8], (MaterialButton) b[9], (MaterialButton) b[10],
                (MaterialButton) b[11], (TextView) b[12],
                (View) b[13], (View) b[14], (View) b[15], (View) b[16]);
        ((View) b[0]).setTag(null);
        // The root's layout tag is cleared first, and then this binding is attached to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists because there is no variable to track.
            mDirtyFlags = 0x1L;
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
        // Every id is reported as handled, and the value is not stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
