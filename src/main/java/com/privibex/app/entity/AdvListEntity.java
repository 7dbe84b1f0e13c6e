/*
 * Holds one page of ads with the total page count and that page's rows as AdvEntity beans. Both
 * are plain fields with getters and setters. If the reply leaves them out, pages reads 0 and
 * advertisements is null, so a caller must handle a missing list as well as an empty one.
 */
package com.privibex.app.entity;

import java.util.ArrayList;

/** One page of ads (api/advertisements); pages is the number of pages. */
public class AdvListEntity {

    private int pages;
    private ArrayList<AdvEntity> advertisements;

    public AdvListEntity() {
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public ArrayList<AdvEntity> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(ArrayList<AdvEntity> advertisements) {
        this.advertisements = advertisements;
    }

    /** An ad row; display_type 0 opens the normal detail, others the full-screen one. */
    public static class AdvEntity {

        private String id;
        private String title;
        private String cover_url;
        /**
         * distribute_fee_limit is a double, while rest_of_total and display_type are ints.
         */
        private double distribute_fee_limit;
        /**
         * The getter name isIs_grab comes from putting the boolean prefix "is" in front of the
         * field name is_grab.
         */
        private boolean is_grab;
        private int rest_of_total;
        /**
         * Because an int defaults to 0, a reply without display_type falls into the normal-detail
         * case.
         */
        private int display_type;

        public AdvEntity() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public double getDistribute_fee_limit() {
            return distribute_fee_limit;
        }

        public void setDistribute_fee_limit(double distribute_fee_limit) {
            this.distribute_fee_limit = distribute_fee_limit;
        }

        public boolean isIs_grab() {
            return is_grab;
        }

        public void setIs_grab(boolean is_grab) {
            this.is_grab = is_grab;
        }

        public int getRest_of_total() {
            return rest_of_total;
        }

        public void setRest_of_total(int rest_of_total) {
            this.rest_of_total = rest_of_total;
        }

        public int getDisplay_type() {
            return display_type;
        }

        public void setDisplay_type(int display_type) {
            this.display_type = display_type;
        }
    }
}
