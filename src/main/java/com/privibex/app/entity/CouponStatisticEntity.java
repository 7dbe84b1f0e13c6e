/*
 * Carries the red-packet income figures of one statistic reply as plain strings, with nothing
 * parsed or computed here. The figures come in pairs per source (the user's own, followers, WiFi
 * buying, WiFi), each an unextracted amount beside an amount, plus an overall unextracted and
 * total pair.
 */
package com.privibex.app.entity;

/** The red-packet income statistic (api/profit/statistic), amounts as the server writes them. */
public class CouponStatisticEntity {

    /**
     * Strings keep the server's exact text, such as "12.50" with its trailing zero; any sum or
     * comparison needs parsing first, and Double.parseDouble throws on a null or empty value.
     */
    private String unextracted_amount;
    /**
     * Nothing here checks that total_amount equals the sum of the per-source amounts; each field
     * holds only what was sent.
     */
    private String total_amount;
    /**
     * Each unextracted_* field pairs with the amount field of the same source just below it; a new
     * source needs both fields and both accessor pairs.
     */
    private String unextracted_amount_from_self;
    private String amount_from_self;
    private String unextracted_amount_from_followers;
    private String amount_from_followers;
    private String unextracted_amount_of_wifi_buying;
    private String amount_of_wifi_buying;
    private String unextracted_amount_of_wifi;
    private String amount_of_wifi;

    public CouponStatisticEntity() {
    }

    /**
     * Accessor names keep the fields' underscores, so a bean-based JSON mapper sees the property
     * as unextracted_amount; renaming a getter or setter changes the key it maps.
     */
    public String getUnextracted_amount() {
        return unextracted_amount;
    }

    public void setUnextracted_amount(String unextracted_amount) {
        this.unextracted_amount = unextracted_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getUnextracted_amount_from_self() {
        return unextracted_amount_from_self;
    }

    public void setUnextracted_amount_from_self(String unextracted_amount_from_self) {
        this.unextracted_amount_from_self = unextracted_amount_from_self;
    }

    public String getAmount_from_self() {
        return amount_from_self;
    }

    public void setAmount_from_self(String amount_from_self) {
        this.amount_from_self = amount_from_self;
    }

    public String getUnextracted_amount_from_followers() {
        return unextracted_amount_from_followers;
    }

    public void setUnextracted_amount_from_followers(String unextracted_amount_from_followers) {
        this.unextracted_amount_from_followers = unextracted_amount_from_followers;
    }

    public String getAmount_from_followers() {
        return amount_from_followers;
    }

    public void setAmount_from_followers(String amount_from_followers) {
        this.amount_from_followers = amount_from_followers;
    }

    public String getUnextracted_amount_of_wifi_buying() {
        return unextracted_amount_of_wifi_buying;
    }

    public void setUnextracted_amount_of_wifi_buying(String unextracted_amount_of_wifi_buying) {
        this.unextracted_amount_of_wifi_buying = unextracted_amount_of_wifi_buying;
    }

    public String getAmount_of_wifi_buying() {
        return amount_of_wifi_buying;
    }

    public void setAmount_of_wifi_buying(String amount_of_wifi_buying) {
        this.amount_of_wifi_buying = amount_of_wifi_buying;
    }

    public String getUnextracted_amount_of_wifi() {
        return unextracted_amount_of_wifi;
    }

    public void setUnextracted_amount_of_wifi(String unextracted_amount_of_wifi) {
        this.unextracted_amount_of_wifi = unextracted_amount_of_wifi;
    }

    public String getAmount_of_wifi() {
        return amount_of_wifi;
    }

    public void setAmount_of_wifi(String amount_of_wifi) {
        this.amount_of_wifi = amount_of_wifi;
    }
}
