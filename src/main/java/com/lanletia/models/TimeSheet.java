package com.lanletia.models;

import java.io.Serializable;

/** The time sheet found by the time-sheet location call; the app reads none of its fields. */
public class TimeSheet implements Serializable {
}
