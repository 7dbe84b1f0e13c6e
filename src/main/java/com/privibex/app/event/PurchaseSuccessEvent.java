package com.privibex.app.event;

/**
 * Posted when an order was paid.
 */
public class PurchaseSuccessEvent {
}
