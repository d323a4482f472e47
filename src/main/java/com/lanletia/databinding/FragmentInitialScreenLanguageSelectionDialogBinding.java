/*
 * Holds typed references to the three language buttons and the label of a language-selection
 * dialog layout. It also offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource, so the
 * object returned is whatever concrete subclass the data binding library creates for that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.lanletia.R;

/**
 * Abstract because the factories return a concrete subclass; the four view fields are final and
 * assigned once in the constructor.
 */
public abstract class FragmentInitialScreenLanguageSelectionDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnEnglish;

  @NonNull
  public final MaterialButton btnEspanol;

  @NonNull
  public final MaterialButton btnFrancais;

  @NonNull
  public final TextView tvLanguageLabel;

  /**
   * The views must already be found inside _root by the subclass; _localFieldCount goes to
   * ViewDataBinding for tracking observable fields.
   */
  protected FragmentInitialScreenLanguageSelectionDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, MaterialButton btnEnglish, MaterialButton btnEspanol,
      MaterialButton btnFrancais, TextView tvLanguageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnglish = btnEnglish;
    this.btnEspanol = btnEspanol;
    this.btnFrancais = btnFrancais;
    this.tvLanguageLabel = tvLanguageLabel;
  }

  @NonNull
  public static FragmentInitialScreenLanguageSelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated layout is added to root, so
    // root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInitialScreenLanguageSelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInitialScreenLanguageSelectionDialogBinding>inflateInternal(inflater, R.layout.fragment_initial_screen_language_selection_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInitialScreenLanguageSelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInitialScreenLanguageSelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the returned root is detached and gets no layout params from
    // a container.
    return ViewDataBinding.<FragmentInitialScreenLanguageSelectionDialogBinding>inflateInternal(inflater, R.layout.fragment_initial_screen_language_selection_dialog, null, false, component);
  }

  public static FragmentInitialScreenLanguageSelectionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInitialScreenLanguageSelectionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires that view was inflated from this same layout, since the base bind resolves
    // the binding by that layout id.
    return (FragmentInitialScreenLanguageSelectionDialogBinding)bind(component, view, R.layout.fragment_initial_screen_language_selection_dialog);
  }
}
