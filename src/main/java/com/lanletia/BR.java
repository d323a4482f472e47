package com.lanletia;

/** Hand-written stand-in for the data-binding compiler's BR class: the variables of all data-binding layouts. */
public class BR {
    public static final int _all = 0;
    public static final int history = 1;
    public static final int inbox = 2;
    public static final int keyword = 3;
    public static final int profile = 4;
    public static final int shift = 5;
    public static final int shiftDate = 6;
    public static final int specialty = 7;
    public static final int title = 8;
    public static final int totalHours = 9;
}
