package com.privibex.app.event;

/**
 * Posted when the user kept in UserPreferences may have changed.
 */
public class UserInfoChangedEvent {
}
