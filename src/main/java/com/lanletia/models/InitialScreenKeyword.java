/*
 * A plain holder for one onboarding list row, with a title, an id, a row type and a selection
 * flag. The backing model is kept untyped.
 */
package com.lanletia.models;

import java.io.Serializable;

/** A row of the onboarding lists: a header (type 0) or a keyword (type 1) holding its model object. */
public class InitialScreenKeyword implements Serializable {
    private String keywordTitleId;
    private String keywordTitle;
    /**
     * Defaults to 0, so a row counts as a header until setType is called.
     */
    private int type;
    /**
     * Held as Object, so the reader must cast it back to the model type that was stored.
     */
    private Object keywordObject;
    /**
     * Starts false.
     */
    private boolean selected;

    public String getKeywordTitleId() { return keywordTitleId; }
    public void setKeywordTitleId(String keywordTitleId) { this.keywordTitleId = keywordTitleId; }
    public String getKeywordTitle() { return keywordTitle; }
    public void setKeywordTitle(String keywordTitle) { this.keywordTitle = keywordTitle; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Object getKeywordObject() { return keywordObject; }
    public void setKeywordObject(Object keywordObject) { this.keywordObject = keywordObject; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
