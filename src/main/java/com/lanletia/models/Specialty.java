/*
 * Gson-mapped specialty option that also carries a local selected flag for the UI.
 */
package com.lanletia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/** A specialty option; a null id marks the "add" row. Equal by id. */
public class Specialty implements Serializable {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("specialty") private String specialty;
    private boolean selected;

    public String getId() { return id; }
    public String getSpecialty() { return specialty; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * Compares ids alone, so the same id with other text or selection is equal, and two null-id
     * "add" rows are equal too.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Specialty && Objects.equals(id, ((Specialty) o).id); }

    @Override
    public int hashCode() { return Objects.hashCode(id); }
}
