/*
 * Checked exception whose getMessage returns the text given to its constructor.
 */
package com.talrolio.exceptions;

public class UIException extends Exception {
	private String message;

	public UIException(String msg) {
		this.message = msg;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
