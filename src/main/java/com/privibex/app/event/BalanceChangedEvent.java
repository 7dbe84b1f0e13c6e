package com.privibex.app.event;

/**
 * Posted when the wallet balance changed by a recharge or a withdrawal.
 */
public class BalanceChangedEvent {
}
