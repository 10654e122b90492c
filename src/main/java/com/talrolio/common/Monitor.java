package com.talrolio.common;

/**
 * This interface is used for tracking status of the background running tasks.
 */
public interface Monitor {

    /**
     * This method will update progress message.
     *
     * @param message the progress message
     */
    void updateProgressMessage(String message);

    /**
     * This method will update progress.
     *
     * @param progress progress value in double
     */
    void updateProgress(double progress);

}
