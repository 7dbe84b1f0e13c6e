/*
 * Wraps the one goods item of the WiFi offer reply: title, two prices, sales count and banner
 * pictures.
 */
package com.privibex.app.entity;

import java.util.ArrayList;

/** The WiFi device offer (api/goods/wifi/data). */
public class WIFIDataEntity {

    /**
     * Null until set, so a call such as getGoods().getTitle() needs it checked first.
     */
    private GoodsEntity goods;

    public WIFIDataEntity() {
    }

    public GoodsEntity getGoods() {
        return goods;
    }

    public void setGoods(GoodsEntity goods) {
        this.goods = goods;
    }

    /** The offered goods; banner holds picture URLs. */
    public static class GoodsEntity {

        private String title;
        /**
         * real_price and market_price are separate doubles as sent; nothing here compares them or
         * computes a discount.
         */
        private double real_price;
        private double market_price;
        /**
         * An int, 0 when never set.
         */
        private int sales_volume;
        /**
         * Null when unset; an empty list means no pictures to show, which callers treat apart from
         * null.
         */
        private ArrayList<String> banner;

        public GoodsEntity() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getReal_price() {
            return real_price;
        }

        public void setReal_price(double real_price) {
            this.real_price = real_price;
        }

        public double getMarket_price() {
            return market_price;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        public int getSales_volume() {
            return sales_volume;
        }

        public void setSales_volume(int sales_volume) {
            this.sales_volume = sales_volume;
        }

        public ArrayList<String> getBanner() {
            return banner;
        }

        public void setBanner(ArrayList<String> banner) {
            this.banner = banner;
        }
    }
}
