/*
 * Holds one page of account history: four list fields, one for each history kind, each with its
 * own nested row type. Normally only the list matching the request is filled, and the other three
 * keep their default null unless something sets them. A reader must therefore use the getter that
 * matches the request it made and handle null. Every row type is a plain bean with a no-argument
 * constructor and getter/setter pairs, and nothing here converts or checks the values.
 */
package com.privibex.app.entity;

import java.util.ArrayList;

/** One page of an account history; the list that is set depends on the request (profits, recharge orders, withdrawal applications or balance movements). */
public class AccountHistoryListEntity {

    /**
     * Rows for profit history; null until set.
     */
    private ArrayList<AccountIncomeEntity> profits;
    /**
     * Rows for recharge history; the field name orders does not match its AccountRechargeEntity
     * type name.
     */
    private ArrayList<AccountRechargeEntity> orders;
    /**
     * Rows for withdrawal applications, as AccountCashEntity.
     */
    private ArrayList<AccountCashEntity> applications;
    /**
     * Rows for balance movements, as AccountBalanceEntity.
     */
    private ArrayList<AccountBalanceEntity> movements;

    public AccountHistoryListEntity() {
    }

    public ArrayList<AccountIncomeEntity> getProfits() {
        return profits;
    }

    public void setProfits(ArrayList<AccountIncomeEntity> profits) {
        this.profits = profits;
    }

    public ArrayList<AccountRechargeEntity> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<AccountRechargeEntity> orders) {
        this.orders = orders;
    }

    public ArrayList<AccountCashEntity> getApplications() {
        return applications;
    }

    public void setApplications(ArrayList<AccountCashEntity> applications) {
        this.applications = applications;
    }

    public ArrayList<AccountBalanceEntity> getMovements() {
        return movements;
    }

    public void setMovements(ArrayList<AccountBalanceEntity> movements) {
        this.movements = movements;
    }

    /** A red-packet profit (api/user/profits). */
    public static class AccountIncomeEntity {

        private String created_at;
        /**
         * amount is a number here, unlike AccountRechargeEntity.price, which is kept as text.
         */
        private double amount;

        public AccountIncomeEntity() {
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

    /** A paid recharge (api/user/recharge/list). */
    public static class AccountRechargeEntity {

        /**
         * All four fields are strings, price included, so values are kept exactly as received and
         * no arithmetic is done on them here.
         */
        private String payed_at;
        private String mobile;
        private String pay_channel;
        private String price;

        public AccountRechargeEntity() {
        }

        public String getPayed_at() {
            return payed_at;
        }

        public void setPayed_at(String payed_at) {
            this.payed_at = payed_at;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPay_channel() {
            return pay_channel;
        }

        public void setPay_channel(String pay_channel) {
            this.pay_channel = pay_channel;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /** A withdrawal application (api/profit/withdraw_cash/applications); status 1..5. */
    public static class AccountCashEntity {

        private String created_at;
        /**
         * The range is not checked here. A reply without status leaves the int at 0, which is
         * outside 1..5.
         */
        private int status;
        private String contact;
        /**
         * These are two separate doubles; nothing here adds them together or relates one to the
         * other.
         */
        private double user_amount;
        private double platform_amount;

        public AccountCashEntity() {
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public double getUser_amount() {
            return user_amount;
        }

        public void setUser_amount(double user_amount) {
            this.user_amount = user_amount;
        }

        public double getPlatform_amount() {
            return platform_amount;
        }

        public void setPlatform_amount(double platform_amount) {
            this.platform_amount = platform_amount;
        }
    }

    /** A balance movement (api/user/account_balance/movements). */
    public static class AccountBalanceEntity {

        private String created_at;
        private String detail;
        /**
         * balance is a double, while created_at and detail stay text, exactly as received.
         */
        private double balance;

        public AccountBalanceEntity() {
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
