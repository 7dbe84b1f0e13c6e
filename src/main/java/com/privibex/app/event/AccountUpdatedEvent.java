package com.privibex.app.event;

/**
 * Posted when the account figures were reloaded into UserPreferences; screens that follow the
 * saved user refresh on it.
 */
public class AccountUpdatedEvent extends UserInfoChangedEvent {
}
