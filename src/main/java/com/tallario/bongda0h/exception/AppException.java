/*
 * Checked exception with a no-message constructor and a message constructor.
 */
package com.tallario.bongda0h.exception;

public class AppException extends Exception {
	public AppException() {

	}

	public AppException(String detailMessage) {
		super(detailMessage);
	}
}
