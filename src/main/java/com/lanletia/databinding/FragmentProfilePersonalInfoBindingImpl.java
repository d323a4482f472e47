/*
 * Fills the personal-info form from a Profile through data binding. The constructor maps the view
 * tree into a 31-slot array. Slot 0 is the root, slots 1 to 9 are the nine tagged text fields, and
 * slots 10 to 30 are the views listed in sViewsWithIds. These views are passed to the superclass
 * fields. setProfile stores the profile and sets a dirty bit. executeBindings later reads that bit
 * and copies each profile getter into its text field. The dirty flags are read and changed only
 * while holding the lock on this object.
 */
package com.lanletia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.lanletia.BR;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Profile;

/** Root android:tag="layout/fragment_profile_personal_info_0"; the nine et_* fields are "binding_1".."binding_9". */
public class FragmentProfilePersonalInfoBindingImpl extends FragmentProfilePersonalInfoBinding {
    /**
     * Maps view ids to their slots in the bindings array; views without bound expressions are
     * found through this map instead of through tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Example: iv_back lands in slot 10, and the constructor passes that slot to the
        // superclass as the ImageView.
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.textView18, 11);
        sViewsWithIds.put(R.id.input_fullname, 12);
        sViewsWithIds.put(R.id.input_last_name, 13);
        sViewsWithIds.put(R.id.input_email, 14);
        sViewsWithIds.put(R.id.ccp_mobile_phone, 15);
        sViewsWithIds.put(R.id.input_mobile_phone, 16);
        sViewsWithIds.put(R.id.ll_other_mobile, 17);
        sViewsWithIds.put(R.id.ccp_other_mobile, 18);
        sViewsWithIds.put(R.id.input_other_mobile_phone, 19);
        sViewsWithIds.put(R.id.input_home_address, 20);
        sViewsWithIds.put(R.id.input_city, 21);
        sViewsWithIds.put(R.id.input_state, 22);
        sViewsWithIds.put(R.id.input_postal_code, 23);
        sViewsWithIds.put(R.id.materialCardView4, 24);
        sViewsWithIds.put(R.id.rv_custom_field, 25);
        sViewsWithIds.put(R.id.tv_deleting_account, 26);
        sViewsWithIds.put(R.id.progress_bar, 27);
        sViewsWithIds.put(R.id.ll_save, 28);
        sViewsWithIds.put(R.id.btn_cancel, 29);
        sViewsWithIds.put(R.id.btn_save, 30);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor calls invalidateAll, which replaces them with the
     * single 0x2 bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentProfilePersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count: the root at 0, nine tagged fields, and the 21 ids mapped above at
        // 10 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private FragmentProfilePersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, means this binding observes no fields, which is why onFieldChange
        // has nothing to handle. The casts follow the slot numbers, for example slot 29 from
        // btn_cancel becomes the first MaterialButton.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[29]
                , (MaterialButton) bindings[30]
                , (CountryCodePicker) bindings[15]
                , (CountryCodePicker) bindings[18]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[9]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[21]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[20]
                , (TextInputLayout) bindings[13]
                , (TextInputLayout) bindings[16]
                , (TextInputLayout) bindings[19]
                , (TextInputLayout) bindings[23]
                , (TextInputLayout) bindings[22]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[28]
                , (MaterialCardView) bindings[24]
                , (ProgressBar) bindings[27]
                , (RecyclerView) bindings[25]
                , (TextView) bindings[11]
                , (TextView) bindings[26]
        );
        // Clears the binding tags these views carried, once mapping has used them to find the
        // views.
        this.etCity.setTag(null);
        this.etEmail.setTag(null);
        this.etFirstName.setTag(null);
        this.etHomeAddress.setTag(null);
        this.etLastName.setTag(null);
        this.etMobilePhone.setTag(null);
        this.etOtherMobilePhone.setTag(null);
        this.etPostalCode.setTag(null);
        this.etState.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so that a later lookup on the same root view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, so the next executeBindings treats the profile as
            // changed even when setProfile was never called.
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
        // Only the profile variable is known; for any other id this returns false and leaves state
        // unchanged.
        if (BR.profile == variableId) {
            // A variable that is not a Profile fails here with ClassCastException.
            setProfile((Profile) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        this.mProfile = profile;
        synchronized (this) {
            // Bit 0x1 marks the profile as changed; OR keeps any bits that are already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    /**
     * No observable fields were registered, so there is no change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a setProfile arriving during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all nine fields come from the same profile even if setProfile runs
        // meanwhile.
        Profile profile = mProfile;
        // 0x3 covers the profile bit (0x1) and the invalidate bit (0x2); either one refreshes
        // every field.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null profile each field gets null text, which TextView shows as empty.
            this.etFirstName.setText(profile == null ? null : profile.getFirstname());
            this.etLastName.setText(profile == null ? null : profile.getLastname());
            this.etEmail.setText(profile == null ? null : profile.getEmail());
            this.etMobilePhone.setText(profile == null ? null : profile.getPhone());
            this.etOtherMobilePhone.setText(profile == null ? null : profile.getOtherPhone());
            this.etHomeAddress.setText(profile == null ? null : profile.getAddress());
            this.etCity.setText(profile == null ? null : profile.getCity());
            this.etState.setText(profile == null ? null : profile.getState());
            this.etPostalCode.setText(profile == null ? null : profile.getPostalCode());
        }
    }
}
