package com.privibex.app.event;

/**
 * Posted when an order was paid; as an OrderListRefreshEvent it reloads the order list.
 */
public class PurchaseSuccessEvent extends OrderListRefreshEvent {
}
