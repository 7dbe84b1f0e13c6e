package com.privibex.app.event;

/**
 * Posted when the account figures were reloaded into UserPreferences.
 */
public class AccountUpdatedEvent {
}
