/*
 * Declares the typed view fields and the inflate entry point for the item_specialty layout, while
 * a concrete subclass supplies setSpecialty and the binding work. The constructor only stores the
 * four views it is handed, and inflate lets DataBindingUtil build the binding registered for
 * R.layout.item_specialty.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletia.R;
import com.lanletia.models.Specialty;

/** Data-binding base for layout/item_specialty, variable specialty (Specialty). */
public abstract class ItemSpecialtyBinding extends ViewDataBinding {
    @NonNull public final ImageView ivCheck;
    @NonNull public final LinearLayout llSpecialty;
    @NonNull public final TextView tvAdd;
    @NonNull public final TextView tvSpecialty;

    /**
     * Written by the subclass's setSpecialty and read when bindings execute; null is allowed.
     */
    @Bindable
    protected Specialty mSpecialty;

    protected ItemSpecialtyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck, LinearLayout llSpecialty, TextView tvAdd, TextView tvSpecialty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.llSpecialty = llSpecialty;
        this.tvAdd = tvAdd;
        this.tvSpecialty = tvSpecialty;
    }

    public abstract void setSpecialty(@Nullable Specialty specialty);

    @NonNull
    public static ItemSpecialtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the returned view is not
        // added to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_specialty, root, attachToRoot);
    }
}
