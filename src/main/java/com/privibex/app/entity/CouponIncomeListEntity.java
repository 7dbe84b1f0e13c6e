/*
 * Holds the list of red packets from one reply, each reduced to its amount as text; the outer
 * object wraps the list and the nested class is one element of it.
 */
package com.privibex.app.entity;

import java.util.ArrayList;

/** Red packets received (api/red_packages). */
public class CouponIncomeListEntity {

    /**
     * Has no initializer, so it is null until set and callers check it before iterating.
     */
    private ArrayList<CouponEntity> red_packages;

    public CouponIncomeListEntity() {
    }

    public ArrayList<CouponEntity> getRed_packages() {
        return red_packages;
    }

    public void setRed_packages(ArrayList<CouponEntity> red_packages) {
        this.red_packages = red_packages;
    }

    /** One red packet. */
    public static class CouponEntity {

        private String amount;

        public CouponEntity() {
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
