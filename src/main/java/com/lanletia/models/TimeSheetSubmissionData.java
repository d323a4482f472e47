package com.lanletia.models;

/** The answer to a time-sheet submit; the app reads none of its fields. */
public class TimeSheetSubmissionData {
}
