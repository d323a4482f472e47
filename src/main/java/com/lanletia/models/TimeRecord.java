package com.lanletia.models;

import java.io.Serializable;

/** A time record passed to the working-hours screen; the screen reads none of its fields. */
public class TimeRecord implements Serializable {
}
