/*
 * Declares the bindable contract for a job position row in a profile. The add and remove labels
 * and a divider are exposed to callers, and subclasses render the title string. inflate delegates
 * to DataBindingUtil. Subclasses implement setTitle and the refresh logic.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletia.R;

/** Data-binding base for layout/item_rapid_deployment_profile_job_position, variable title (String). */
public abstract class ItemRapidDeploymentProfileJobPositionBinding extends ViewDataBinding {
    @NonNull public final TextView tvAdd;
    @NonNull public final TextView tvRemove;
    @NonNull public final View vDivider;

    @Bindable
    protected String mTitle;

    protected ItemRapidDeploymentProfileJobPositionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAdd, TextView tvRemove, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAdd = tvAdd;
        this.tvRemove = tvRemove;
        this.vDivider = vDivider;
    }

    public abstract void setTitle(@Nullable String title);

    @NonNull
    public static ItemRapidDeploymentProfileJobPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_rapid_deployment_profile_job_position, root, attachToRoot);
    }
}
