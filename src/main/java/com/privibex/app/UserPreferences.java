/*
 * Keeps the signed-in user's profile in one private SharedPreferences file behind a lazily built
 * singleton. saveUser writes every profile field through one editor, together with the login flag,
 * including the address and inviter parts. Single fields such as nick name, avatar, gender, birth
 * and contact can later be overwritten one at a time. Numbers are stored as String.valueOf text
 * and gender as a word, so all getters read strings with an empty default except isLogin, a
 * boolean that defaults to false. clear wipes the whole file.
 */
package com.privibex.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.privibex.app.entity.UserInfoEntity;

/**
 * The signed-in user, kept in SharedPreferences. Getters give "" for what was never saved.
 */
public class UserPreferences {

    private static final String FILE = "user";

    private static final String KEY_LOGIN = "login";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_BIRTH = "birth";
    private static final String KEY_LEVEL_NAME = "level_name";
    private static final String KEY_ACCOUNT_BALANCE = "account_balance";
    private static final String KEY_TOTAL_PROFITS = "total_profits";
    private static final String KEY_TOTAL_RECHARGE = "total_recharge";
    private static final String KEY_TOTAL_CASH = "total_cash";
    private static final String KEY_CONTACT_NAME = "contact_name";
    private static final String KEY_CONTACT_MOBILE = "contact_mobile";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";
    private static final String KEY_DISTRICT = "district";
    private static final String KEY_FULL = "full";
    private static final String KEY_INVITER_MOBILE = "inviter_mobile";
    private static final String KEY_INVITER_NICK_NAME = "inviter_nick_name";
    private static final String KEY_INVITER_AVATAR = "inviter_avatar";
    private static final String KEY_PERCENTAGE_OF_FEE = "percentage_of_fee";
    private static final String KEY_COUPON_STATISTIC = "coupon_statistic";

    private static UserPreferences instance;

    private final SharedPreferences prefs;

    private UserPreferences(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Lazy creation is synchronized. The context comes from App.getAppContext, so App.onCreate
     * must already have set the App instance.
     */
    public static synchronized UserPreferences getInstance() {
        if (instance == null) {
            instance = new UserPreferences(App.getAppContext());
        }
        return instance;
    }

    /** True from saveUser until clear. */
    public boolean isLogin() {
        return prefs.getBoolean(KEY_LOGIN, false);
    }

    /** Stores the whole profile and marks the user as signed in. */
    public void saveUser(UserInfoEntity user) {
        // All values are queued on a single editor and applied once at the end, so the login flag
        // and the profile fields become visible together. The four totals are kept as whatever
        // text String.valueOf gives for the entity's values.
        SharedPreferences.Editor editor = prefs.edit()
                .putBoolean(KEY_LOGIN, true)
                .putString(KEY_MOBILE, user.getMobile())
                .putString(KEY_NICK_NAME, user.getNick_name())
                .putString(KEY_AVATAR, user.getAvatar())
                .putString(KEY_GENDER, genderText(user.getGender()))
                .putString(KEY_BIRTH, user.getBirth())
                .putString(KEY_LEVEL_NAME, user.getLevel_name())
                .putString(KEY_ACCOUNT_BALANCE, String.valueOf(user.getAccount_balance()))
                .putString(KEY_TOTAL_PROFITS, String.valueOf(user.getTotal_profits()))
                .putString(KEY_TOTAL_RECHARGE, String.valueOf(user.getTotal_recharge()))
                .putString(KEY_TOTAL_CASH, String.valueOf(user.getTotal_cash()));
        // When there is no address, an empty AddressEntity is used instead, so putContact is still
        // called. The contact keys are then rewritten from it rather than keeping a previous
        // user's values.
        UserInfoEntity.AddressEntity address = user.getAddress();
        if (address == null) {
            address = new UserInfoEntity.AddressEntity();
        }
        putContact(editor, address.getContact(), address.getPhone(), address.getProvince(),
                address.getCity(), address.getDistrict(), address.getFull());
        // The same applies to the inviter: an empty InviterEntity is used when none came, so the
        // three inviter keys are still rewritten.
        UserInfoEntity.InviterEntity inviter = user.getInviter();
        if (inviter == null) {
            inviter = new UserInfoEntity.InviterEntity();
        }
        // This apply commits the whole chain built above: profile, contact and inviter in one
        // step.
        editor.putString(KEY_INVITER_MOBILE, inviter.getMobile())
                .putString(KEY_INVITER_NICK_NAME, inviter.getNick_name())
                .putString(KEY_INVITER_AVATAR, inviter.getAvatar())
                .apply();
    }

    /** Forgets the user (logout). */
    public void clear() {
        // Removes every key in this file, including the fee percentage and coupon statistic that
        // saveUser never writes. Afterwards isLogin is false and every string getter returns "".
        prefs.edit().clear().apply();
    }

    // The profile's gender code (1 male, else female) as the screens show and compare it.
    private static String genderText(int gender) {
        // For example, code 1 gives "男", while 0, 2 or any other value gives "女".
        return gender == 1 ? "男" : "女";
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // A single-field save opens and applies its own editor, separate from saveUser's batch.
        prefs.edit().putString(key, value).apply();
    }

    public String getMobile() {
        return get(KEY_MOBILE);
    }

    public String getNickName() {
        return get(KEY_NICK_NAME);
    }

    public void saveNickName(String nickName) {
        put(KEY_NICK_NAME, nickName);
    }

    public String getAvatar() {
        return get(KEY_AVATAR);
    }

    public void saveAvatar(String avatar) {
        put(KEY_AVATAR, avatar);
    }

    /** "男" or "女". */
    public String getGender() {
        return get(KEY_GENDER);
    }

    /**
     * The value is stored as given, with no check. getGender returns exactly this text, so it
     * matches what saveUser writes only when it is "男" or "女".
     */
    public void saveGender(String gender) {
        put(KEY_GENDER, gender);
    }

    public String getBirth() {
        return get(KEY_BIRTH);
    }

    public void saveBirth(String birth) {
        put(KEY_BIRTH, birth);
    }

    public String getLevelName() {
        return get(KEY_LEVEL_NAME);
    }

    /**
     * This holds the text saveUser wrote from the profile's balance. No setter exists for it, so
     * it changes only on the next saveUser; the level name and the three totals work the same way.
     */
    public String getAccountBalance() {
        return get(KEY_ACCOUNT_BALANCE);
    }

    public String getTotalProfits() {
        return get(KEY_TOTAL_PROFITS);
    }

    public String getTotalRecharge() {
        return get(KEY_TOTAL_RECHARGE);
    }

    public String getTotalCash() {
        return get(KEY_TOTAL_CASH);
    }

    public String getContactName() {
        return get(KEY_CONTACT_NAME);
    }

    public String getContactMobile() {
        return get(KEY_CONTACT_MOBILE);
    }

    public String getContactProvince() {
        return get(KEY_PROVINCE);
    }

    public String getContactCity() {
        return get(KEY_CITY);
    }

    public String getContactDistrict() {
        return get(KEY_DISTRICT);
    }

    public String getContactDetail() {
        return get(KEY_FULL);
    }

    /**
     * The six values are applied together so name, phone and address parts never mix old and new.
     * county lands under the district key that getContactDistrict reads, and detail under the full
     * key that getContactDetail reads.
     */
    public void saveContact(String name, String phone, String province, String city, String county, String detail) {
        SharedPreferences.Editor editor = prefs.edit();
        putContact(editor, name, phone, province, city, county, detail);
        editor.apply();
    }

    /**
     * Shared by saveUser and saveContact. It only fills the editor, so the caller decides when
     * apply runs.
     */
    private static void putContact(SharedPreferences.Editor editor, String name, String phone, String province,
                                   String city, String county, String detail) {
        editor.putString(KEY_CONTACT_NAME, name)
                .putString(KEY_CONTACT_MOBILE, phone)
                .putString(KEY_PROVINCE, province)
                .putString(KEY_CITY, city)
                .putString(KEY_DISTRICT, county)
                .putString(KEY_FULL, detail);
    }

    public String getInviterMobile() {
        return get(KEY_INVITER_MOBILE);
    }

    public String getInviterNickName() {
        return get(KEY_INVITER_NICK_NAME);
    }

    public String getInviterAvatar() {
        return get(KEY_INVITER_AVATAR);
    }

    /**
     * saveUser does not write this value, so it stays "" until savePercentageOfFee is called, and
     * clear removes it again.
     */
    public String getPercentageOfFee() {
        return get(KEY_PERCENTAGE_OF_FEE);
    }

    public void savePercentageOfFee(String percentage) {
        put(KEY_PERCENTAGE_OF_FEE, percentage);
    }

    /** The red-packet income statistic of HomeTabThreeFragment, as JSON. */
    public String getMyCouponStatistic() {
        // As with the fee percentage, only the matching save method writes this key; saveUser
        // leaves it untouched.
        return get(KEY_COUPON_STATISTIC);
    }

    public void saveMyCouponStatistic(String json) {
        put(KEY_COUPON_STATISTIC, json);
    }
}
