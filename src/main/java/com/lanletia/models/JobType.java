/*
 * A job type with a selection flag for the UI, matched by its type string alone.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/** A job type of the job preferences; equal by type. */
public class JobType implements Serializable {
    @Expose @SerializedName("type") private String type;
    private boolean selected;

    public JobType(String type) { this.type = type; }

    public String getType() { return type; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    @Override
    public boolean equals(Object o) { return o instanceof JobType && Objects.equals(type, ((JobType) o).type); }

    @Override
    public int hashCode() { return Objects.hashCode(type); }
}
