/*
 * Data-binding base for a personal-info form: text inputs with their layouts, two country-code
 * pickers, save and cancel controls, a progress bar, a list and a bindable Profile. The static
 * factories inflate or wrap the fragment_profile_personal_info layout through ViewDataBinding,
 * which returns the concrete subclass. That subclass receives the views through the constructor
 * and implements setProfile. getProfile only reads the stored mProfile. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Profile;

/**
 * Abstract because setProfile and the binding logic live in the concrete subclass the factories
 * return.
 */
public abstract class FragmentProfilePersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * CountryCodePicker comes from the com.hbb20 library; both pickers are required views like the
   * rest.
   */
  @NonNull
  public final CountryCodePicker ccpMobilePhone;

  @NonNull
  public final CountryCodePicker ccpOtherMobile;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etHomeAddress;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etMobilePhone;

  @NonNull
  public final TextInputEditText etOtherMobilePhone;

  @NonNull
  public final TextInputEditText etPostalCode;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final TextInputLayout inputCity;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputFullname;

  @NonNull
  public final TextInputLayout inputHomeAddress;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputMobilePhone;

  @NonNull
  public final TextInputLayout inputOtherMobilePhone;

  @NonNull
  public final TextInputLayout inputPostalCode;

  @NonNull
  public final TextInputLayout inputState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llOtherMobile;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCustomField;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvDeletingAccount;

  @Bindable
  protected Profile mProfile;

  /**
   * The subclass must pass every view in this order; each is stored once into a final field and
   * never replaced.
   */
  protected FragmentProfilePersonalInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCancel, MaterialButton btnSave,
      CountryCodePicker ccpMobilePhone, CountryCodePicker ccpOtherMobile, TextInputEditText etCity,
      TextInputEditText etEmail, TextInputEditText etFirstName, TextInputEditText etHomeAddress,
      TextInputEditText etLastName, TextInputEditText etMobilePhone,
      TextInputEditText etOtherMobilePhone, TextInputEditText etPostalCode,
      TextInputEditText etState, TextInputLayout inputCity, TextInputLayout inputEmail,
      TextInputLayout inputFullname, TextInputLayout inputHomeAddress,
      TextInputLayout inputLastName, TextInputLayout inputMobilePhone,
      TextInputLayout inputOtherMobilePhone, TextInputLayout inputPostalCode,
      TextInputLayout inputState, ImageView ivBack, LinearLayout llOtherMobile, LinearLayout llSave,
      MaterialCardView materialCardView4, ProgressBar progressBar, RecyclerView rvCustomField,
      TextView textView18, TextView tvDeletingAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ccpMobilePhone = ccpMobilePhone;
    this.ccpOtherMobile = ccpOtherMobile;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etHomeAddress = etHomeAddress;
    this.etLastName = etLastName;
    this.etMobilePhone = etMobilePhone;
    this.etOtherMobilePhone = etOtherMobilePhone;
    this.etPostalCode = etPostalCode;
    this.etState = etState;
    this.inputCity = inputCity;
    this.inputEmail = inputEmail;
    this.inputFullname = inputFullname;
    this.inputHomeAddress = inputHomeAddress;
    this.inputLastName = inputLastName;
    this.inputMobilePhone = inputMobilePhone;
    this.inputOtherMobilePhone = inputOtherMobilePhone;
    this.inputPostalCode = inputPostalCode;
    this.inputState = inputState;
    this.ivBack = ivBack;
    this.llOtherMobile = llOtherMobile;
    this.llSave = llSave;
    this.materialCardView4 = materialCardView4;
    this.progressBar = progressBar;
    this.rvCustomField = rvCustomField;
    this.textView18 = textView18;
    this.tvDeletingAccount = tvDeletingAccount;
  }

  /**
   * Abstract, so the concrete binding decides how storing a profile updates the views; null is
   * allowed.
   */
  public abstract void setProfile(@Nullable Profile profile);

  @Nullable
  public Profile getProfile() {
    // Returns the last stored profile, or null if none has been set.
    return mProfile;
  }

  @NonNull
  public static FragmentProfilePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, root must be non-null so the layout can
    // be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfilePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_profile_personal_info and returns the binding the data
    // binding library creates for it.
    return ViewDataBinding.<FragmentProfilePersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_profile_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfilePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfilePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is returned detached, with no container layout params.
    return ViewDataBinding.<FragmentProfilePersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_profile_personal_info, null, false, component);
  }

  public static FragmentProfilePersonalInfoBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfilePersonalInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view's layout is fragment_profile_personal_info, since the base bind
    // resolves the binding from that layout id.
    return (FragmentProfilePersonalInfoBinding)bind(component, view, R.layout.fragment_profile_personal_info);
  }
}
