/*
 * Keeps values in one static map shared across the process; putting an existing key replaces its
 * value, and unknown keys return null.
 */
package com.talrolio.common;

import java.util.HashMap;
import java.util.Map;

public class UiSession {

	private static final Map sessionMap = new HashMap();
	
	public static void setAttribute(String sessionID, Object value){
		sessionMap.put(sessionID, value);
	}
	
	public static Object getAttribute(String sessionID){
		return sessionMap.get(sessionID);
	}
}
