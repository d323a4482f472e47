/*
 * Declares the bindable contract for a keyword group heading. No child views are exposed;
 * subclasses only show the title string. inflate delegates to DataBindingUtil, and subclasses
 * implement setTitle and the refresh logic.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanletia.R;

/** Data-binding base for layout/item_initial_screen_keyword_parent, variable title (String). */
public abstract class ItemInitialScreenKeywordParentBinding extends ViewDataBinding {
    @Bindable
    protected String mTitle;

    protected ItemInitialScreenKeywordParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    @NonNull
    public static ItemInitialScreenKeywordParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_initial_screen_keyword_parent, root, attachToRoot);
    }
}
