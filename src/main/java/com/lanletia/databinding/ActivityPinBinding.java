/*
 * Abstract binding for the PIN screen: it holds ten digit buttons, a delete button, a reset text
 * view and four PIN indicator views. There is no bindable variable, so the concrete subclass only
 * supplies these 16 views.
 */
package com.lanletia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/** Data-binding base for layout/activity_pin (no variables); obtained through DataBindingUtil.setContentView. */
public abstract class ActivityPinBinding extends ViewDataBinding {
    /**
     * btn0 to btn9 match digit keys 0 to 9 by name; the constructor takes them in the same order.
     */
    @NonNull public final MaterialButton btn0;
    @NonNull public final MaterialButton btn1;
    @NonNull public final MaterialButton btn2;
    @NonNull public final MaterialButton btn3;
    @NonNull public final MaterialButton btn4;
    @NonNull public final MaterialButton btn5;
    @NonNull public final MaterialButton btn6;
    @NonNull public final MaterialButton btn7;
    @NonNull public final MaterialButton btn8;
    @NonNull public final MaterialButton btn9;
    @NonNull public final MaterialButton btnDelete;
    @NonNull public final TextView btnResetPin;
    /**
     * The four indicators are typed as plain View, so any view type in the layout can fill these
     * slots.
     */
    @NonNull public final View pin1;
    @NonNull public final View pin2;
    @NonNull public final View pin3;
    @NonNull public final View pin4;

    /**
     * The arguments arrive in the slot order set by the subclass. _localFieldCount is the number
     * of observable fields, and the subclass passes 0.
     */
    protected ActivityPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btn0, MaterialButton btn1, MaterialButton btn2, MaterialButton btn3,
            MaterialButton btn4, MaterialButton btn5, MaterialButton btn6, MaterialButton btn7,
            MaterialButton btn8, MaterialButton btn9, MaterialButton btnDelete, TextView btnResetPin,
            View pin1, View pin2, View pin3, View pin4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnDelete = btnDelete;
        this.btnResetPin = btnResetPin;
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pin3 = pin3;
        this.pin4 = pin4;
    }
}
