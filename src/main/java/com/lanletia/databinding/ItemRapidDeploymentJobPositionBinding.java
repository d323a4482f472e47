/*
 * Declares the bindable contract for a selectable job position row. The parent container and the
 * check icon are exposed to callers, and subclasses show the title string. inflate delegates to
 * DataBindingUtil. Subclasses implement setTitle and the refresh logic.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletia.R;

/** Data-binding base for layout/item_rapid_deployment_job_position, variable title (String). */
public abstract class ItemRapidDeploymentJobPositionBinding extends ViewDataBinding {
    @NonNull public final ImageView ivCheck;
    @NonNull public final LinearLayout llParent;

    @Bindable
    protected String mTitle;

    protected ItemRapidDeploymentJobPositionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCheck, LinearLayout llParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.llParent = llParent;
    }

    public abstract void setTitle(@Nullable String title);

    @NonNull
    public static ItemRapidDeploymentJobPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_rapid_deployment_job_position, root, attachToRoot);
    }
}
