/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation: only the conversation types the
 * plug-in routes on.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE,
        CHATROOM
    }
}
