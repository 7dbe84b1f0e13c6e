package com.privibex.app.event;

/**
 * Asks the order list to reload.
 */
public class OrderListRefreshEvent {
}
