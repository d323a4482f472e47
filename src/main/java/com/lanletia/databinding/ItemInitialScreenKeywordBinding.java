/*
 * Declares the bindable contract for a keyword row holding two buttons, one for the selected look
 * and one for the unselected look, plus the keyword string that subclasses write into them.
 * inflate delegates to DataBindingUtil. Subclasses implement setKeyword and the refresh logic.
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

import com.google.android.material.button.MaterialButton;
import com.lanletia.R;

/** Data-binding base for layout/item_initial_screen_keyword, variable keyword (String). */
public abstract class ItemInitialScreenKeywordBinding extends ViewDataBinding {
    @NonNull public final MaterialButton btnKeywordNotSelected;
    @NonNull public final MaterialButton btnKeywordSelected;

    @Bindable
    protected String mKeyword;

    protected ItemInitialScreenKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnKeywordNotSelected, MaterialButton btnKeywordSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnKeywordNotSelected = btnKeywordNotSelected;
        this.btnKeywordSelected = btnKeywordSelected;
    }

    public abstract void setKeyword(@Nullable String keyword);

    @NonNull
    public static ItemInitialScreenKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_initial_screen_keyword, root, attachToRoot);
    }
}
