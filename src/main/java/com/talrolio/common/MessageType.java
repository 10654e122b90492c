package com.talrolio.common;

/**
 * This class is message type constants ,that are used to indicate the type of
 * message that is to be displayed in the popup dialog.
 */
public enum MessageType {
    /**
     * Decides how the popup dialog presents its message.
     */
    ERROR, WARNING, INFO;
}
