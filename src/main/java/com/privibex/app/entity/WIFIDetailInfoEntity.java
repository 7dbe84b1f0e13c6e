/*
 * Holds the WiFi goods detail (id, name, category, thumbnail, unit price, freight) in a wrapper
 * that can be written into an Intent extra.
 */
package com.privibex.app.entity;

import java.io.Serializable;

/** The WiFi goods to order (api/goods/wifi/detail); passed to OrderPayActivity in an Intent. */
public class WIFIDetailInfoEntity implements Serializable {

    /**
     * DataEntity must also implement Serializable, since writing the outer object writes this
     * field; a field of a non-serializable type would make that write throw.
     */
    private DataEntity data;

    public WIFIDetailInfoEntity() {
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /** The goods. */
    public static class DataEntity implements Serializable {

        /**
         * Neither class declares serialVersionUID, so the runtime computes one from the class
         * shape, and adding or removing a field changes it.
         */
        private String id;
        private String name;
        private String category;
        private String thumbnail_url;
        /**
         * unit_price and freight are kept apart; any total such as unit_price times a count plus
         * freight is worked out outside this class.
         */
        private double unit_price;
        private double freight;

        public DataEntity() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }
    }
}
