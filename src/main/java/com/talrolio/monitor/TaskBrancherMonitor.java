package com.talrolio.monitor;

/**
 * Adds a per-attempt result message on top of plain progress reporting.
 */
public interface TaskBrancherMonitor extends Monitor {
	/** Receives the last task branch execution attempt and report if it has succeeded or failed
	 * 
	 * @param message
	 */
	public void reportBranchResultMessage(String message);
}
