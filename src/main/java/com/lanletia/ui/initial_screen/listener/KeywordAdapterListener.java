/*
 * Callback for a keyword tap that gives the item, a tag and the item's position.
 */
package com.lanletia.ui.initial_screen.listener;

import com.lanletia.models.InitialScreenKeyword;

public interface KeywordAdapterListener {
    void onSelectKeyword(InitialScreenKeyword keywordObject, String tag, int position);
}
