/*
 * Holds the user's orders as sent, one flat object per order carrying the goods it bought, its
 * amounts, its status and its delivery city. Goods fields are copied into each order rather than
 * referenced, and the nested address is its own small class.
 */
package com.privibex.app.entity;

import java.util.ArrayList;

/** The user's orders (api/order/list). */
public class OrderListEntity {

    private ArrayList<OrdersEntity> orders;

    public OrderListEntity() {
    }

    public ArrayList<OrdersEntity> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<OrdersEntity> orders) {
        this.orders = orders;
    }

    /** An order; status 1 is unpaid, 3 paid (status_string tells it). */
    public static class OrdersEntity {

        private String order_no;
        private String goods_id;
        /**
         * A picture address as sent; loading it is left to the caller.
         */
        private String goods_img;
        private String goods_title;
        private String goods_color;
        private String goods_size;
        private String goods_bps;
        /**
         * goods_price, price and freight are doubles stored as sent; nothing here derives price
         * from goods_price times goods_number plus freight, so the shown total is price itself.
         */
        private double goods_price;
        /**
         * An int count, 0 when never set.
         */
        private int goods_number;
        private double price;
        private double freight;
        /**
         * Creation time as the server's text; it is not parsed into a date here.
         */
        private String created_at;
        /**
         * A primitive int, so it reads 0 when the reply leaves it out, a value outside the
         * documented 1 and 3 codes.
         */
        private int status;
        /**
         * The server's label for status; display can use it as sent without a local table from
         * status codes to text.
         */
        private String status_string;
        private AddressEntity address;

        public OrdersEntity() {
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_color() {
            return goods_color;
        }

        public void setGoods_color(String goods_color) {
            this.goods_color = goods_color;
        }

        public String getGoods_size() {
            return goods_size;
        }

        public void setGoods_size(String goods_size) {
            this.goods_size = goods_size;
        }

        public String getGoods_bps() {
            return goods_bps;
        }

        public void setGoods_bps(String goods_bps) {
            this.goods_bps = goods_bps;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        public int getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(int goods_number) {
            this.goods_number = goods_number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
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

        public String getStatus_string() {
            return status_string;
        }

        public void setStatus_string(String status_string) {
            this.status_string = status_string;
        }

        public AddressEntity getAddress() {
            return address;
        }

        public void setAddress(AddressEntity address) {
            this.address = address;
        }
    }

    /** Where the order goes. */
    public static class AddressEntity {

        /**
         * This AddressEntity holds only the city and is a different class from
         * UserInfoEntity.AddressEntity with the same simple name; code importing both must qualify
         * one of them.
         */
        private String city;

        public AddressEntity() {
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
