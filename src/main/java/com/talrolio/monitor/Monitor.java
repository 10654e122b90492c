package com.talrolio.monitor;

/**
 * Callback for long-running work; receives numeric progress and free-text status separately.
 */
public interface Monitor {
	/**
	 * Receives the progress information
	 * 
	 * @param progress
	 */
	public void updateProgress(double progress);

	/** Receives any status message
	 * 
	 * @param message
	 */
	public void reportProgressMessage(String message);

}
