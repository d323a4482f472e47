/*
 * Callback that receives the language string chosen in the sheet.
 */
package com.lanletia.ui.initial_screen.listener;

public interface LanguageSelectionListener {
    void onLanguageSelected(String language);
}
