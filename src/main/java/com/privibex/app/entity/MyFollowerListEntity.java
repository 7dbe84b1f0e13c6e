/*
 * Holds one page of followers, each with avatar, nickname and mobile, beside a total that covers
 * every page.
 */
package com.privibex.app.entity;

import java.util.ArrayList;

/** One page of the user's apprentices (api/user/followers); total counts them all. */
public class MyFollowerListEntity {

    /**
     * Null until set, so a missing list and an empty page are different cases for callers.
     */
    private ArrayList<FollowerEntity> followers;
    /**
     * An int, so it reads 0 when never set; it can exceed followers.size(), and while the loaded
     * count is below it more pages remain.
     */
    private int total;

    public MyFollowerListEntity() {
    }

    public ArrayList<FollowerEntity> getFollowers() {
        return followers;
    }

    public void setFollowers(ArrayList<FollowerEntity> followers) {
        this.followers = followers;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** An apprentice. */
    public static class FollowerEntity {

        private String avatar;
        private String nick_name;
        /**
         * Kept as text, so leading zeros or a plus sign survive as sent.
         */
        private String mobile;

        public FollowerEntity() {
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
