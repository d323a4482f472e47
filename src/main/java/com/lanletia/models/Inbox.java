/*
 * One list item that setInboxData fills from a message map and that setters fill otherwise. The
 * map values are cast or converted here, and the remaining fields come only through setters.
 */
package com.lanletia.models;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One entry of the notifications list: a Firestore conversation (its "lastMessage" map read by
 * setInboxData) or a local notification.
 */
public class Inbox {
    /**
     * Set only through its setter; setInboxData does not read it from the map.
     */
    private String documentId;
    private String messageId;
    private String title;
    private String message;
    private String status;
    private String type;
    /**
     * Epoch millis; 0 until a numeric or Date value arrives.
     */
    private long date;
    private long priority;
    /**
     * Set only by setters, as are oneWay and jobOfferCount.
     */
    private boolean unread;
    private boolean oneWay;
    private int jobOfferCount;

    /** Reads the keys message, title, status, type, messageId, priority and date (millis or a Date). */
    public void setInboxData(Map<String, Object> lastMessage, List<String> participants) {
        // Missing keys give null, but a value that is not a String throws ClassCastException.
        message = (String) lastMessage.get("message");
        title = (String) lastMessage.get("title");
        status = (String) lastMessage.get("status");
        type = (String) lastMessage.get("type");
        messageId = (String) lastMessage.get("messageId");
        Object value = lastMessage.get("priority");
        // Any Number is taken, so 3.0 gives 3. A missing or non-numeric value keeps the earlier
        // priority.
        if (value instanceof Number) priority = ((Number) value).longValue();
        value = lastMessage.get("date");
        // A value that is neither a Number nor a Date leaves the date as it was.
        if (value instanceof Number) date = ((Number) value).longValue();
        else if (value instanceof Date) date = ((Date) value).getTime();
    }

    public String getDocumentId() { return documentId; }
    public void setDocumentId(String documentId) { this.documentId = documentId; }
    public String getMessageId() { return messageId; }
    /**
     * Writes the same messageId field that getMessageId() returns.
     */
    public void setMessage_id(String messageId) { this.messageId = messageId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getStatus() { return status; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public long getPriority() { return priority; }
    public void setPriority(long priority) { this.priority = priority; }
    public boolean isUnread() { return unread; }
    public void setUnread(boolean unread) { this.unread = unread; }
    public void setOneWay(boolean oneWay) { this.oneWay = oneWay; }
    public int getJobOfferCount() { return jobOfferCount; }
    public void setJobOfferCount(int jobOfferCount) { this.jobOfferCount = jobOfferCount; }
}
