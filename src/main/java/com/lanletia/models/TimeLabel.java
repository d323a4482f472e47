/*
 * Immutable row value made of a display label, an already formatted time string and which of four
 * log events the row shows; all three are set once in the constructor.
 */
package com.lanletia.models;

/** One row of today's time logs. */
public class TimeLabel {
    public enum TimeLabelType { CLOCK_IN, BREAK_START, BREAK_FINISHED, CLOCK_OUT }

    private final String label;
    /**
     * Kept as text; nothing here parses it.
     */
    private final String time;
    private final TimeLabelType type;

    public TimeLabel(String label, String time, TimeLabelType type) {
        this.label = label;
        this.time = time;
        this.type = type;
    }

    public String getLabel() { return label; }
    public String getTime() { return time; }
    public TimeLabelType getType() { return type; }
}
