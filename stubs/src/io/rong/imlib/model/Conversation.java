package io.rong.imlib.model;

/** Plain stand-in for the Rong IM SDK's Conversation (not served by any registry): the fields the app reads. */
public class Conversation {
    /**
     * No setters exist here, so every getter gives null or 0, unlike Rong's class.
     */
    private String targetId;
    private int unreadMessageCount;
    private String portraitUrl;
    private String senderUserId;
    private String objectName;
    private long sentTime;
    private MessageContent latestMessage;

    public enum ConversationType {
        PRIVATE, GROUP
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getObjectName() {
        return objectName;
    }

    public long getSentTime() {
        return sentTime;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }
}
