/*
 * Holds the signed-in user's profile from one reply: identity, gender and birth, level, money
 * figures, delivery address and inviter. The nested address and inviter are separate objects that
 * stay null when the reply has none, and any field left out reads as null or zero.
 */
package com.privibex.app.entity;

/**
 * The signed-in user's profile (GET api/user/profile), kept by UserPreferences.saveUser.
 */
public class UserInfoEntity {

    private String id;
    private String mobile;
    private String nick_name;
    private String avatar;
    /** 0 female, 1 male, as api/user/profile/basic_update takes it. */
    private int gender;
    /**
     * Kept as the server's text, not parsed into a date here.
     */
    private String birth;
    private String level_name;
    /**
     * The four money figures are doubles, 0.0 when never set, so a missing figure and a zero
     * balance look the same.
     */
    private double account_balance;
    /**
     * total_profits, total_recharge and total_cash sit beside account_balance; nothing here checks
     * that the balance follows from them.
     */
    private double total_profits;
    private double total_recharge;
    private double total_cash;
    /**
     * Null for a user without an address set; a call such as getAddress().getCity() needs this
     * checked first.
     */
    private AddressEntity address;
    /**
     * Null when no inviter is set; an inviter carries only mobile, nickname and avatar, with no
     * id.
     */
    private InviterEntity inviter;

    public UserInfoEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the raw int; 0 is also what an unset field holds, so a profile without gender reads
     * as female under the 0/1 mapping.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /**
     * The server's label for the level, shown as sent; no level number is kept.
     */
    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public double getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(double account_balance) {
        this.account_balance = account_balance;
    }

    public double getTotal_profits() {
        return total_profits;
    }

    public void setTotal_profits(double total_profits) {
        this.total_profits = total_profits;
    }

    public double getTotal_recharge() {
        return total_recharge;
    }

    public void setTotal_recharge(double total_recharge) {
        this.total_recharge = total_recharge;
    }

    public double getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(double total_cash) {
        this.total_cash = total_cash;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
    }

    public InviterEntity getInviter() {
        return inviter;
    }

    public void setInviter(InviterEntity inviter) {
        this.inviter = inviter;
    }

    /** The delivery contact, as api/user/profile/address_update takes it. */
    public static class AddressEntity {
        /**
         * One string per part of the address; full is kept as its own string and is not built here
         * from province, city and district.
         */
        private String contact;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String full;

        public AddressEntity() {
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getFull() {
            return full;
        }

        public void setFull(String full) {
            this.full = full;
        }
    }

    /** The user who invited this one (the "master"). */
    public static class InviterEntity {
        /**
         * The inviter's mobile and nickname are separate from the user's fields of the same names
         * at the top level.
         */
        private String mobile;
        private String nick_name;
        private String avatar;

        public InviterEntity() {
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
