package com.tallario.bongda0h;

/**
 * The count of unread mails, which picks the mail icon of the main screen's menu.
 */
public class MailStatus {
	public static int unreadCount = 0;
}
