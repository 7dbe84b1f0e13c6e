package com.privibex.app.media;

import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;

/**
 * Share and invite links and texts. Each link carries the user's mobile as the inviter code, so a
 * friend who registers from it is filed as the user's apprentice.
 */
public class AppShareInfo {

    private static String inviter() {
        String mobile = UserPreferences.getInstance().getMobile();
        return mobile == null ? "" : mobile;
    }

    /** The invite link: the register page with the inviter code. */
    public static String getShareUrl() {
        return ApiUrl.buildUrl("wap/register?inviter=" + inviter());
    }

    /** The page of one ad, shared by the user. */
    public static String getShareUrl(String advId) {
        return ApiUrl.buildUrl("wap/advertisement?id=" + advId + "&inviter=" + inviter());
    }

    /** The promotion page with the user's invite QR code. */
    public static String getWebUrl() {
        return ApiUrl.buildUrl("wap/qrcode?inviter=" + inviter());
    }

    public static String getSpeedPageUrl() {
        return ApiUrl.buildUrl("wap/speed?inviter=" + inviter());
    }

    public static String getHourPageUrl() {
        return ApiUrl.buildUrl("wap/hour?inviter=" + inviter());
    }

    public static String getMonthPageUrl() {
        return ApiUrl.buildUrl("wap/month?inviter=" + inviter());
    }

    /** The text to paste for inviting a friend. */
    public static String getInviteText() {
        return "抢红包赚钱，收徒分红！注册时填写邀请人手机号" + inviter() + "，一起来赚钱吧！" + getShareUrl();
    }

    /** The text to paste for an ad: its title and link. */
    public static String buildShareText(String title, String advId) {
        return (title == null ? "" : title) + "（分享个广告，有大红包抢哦，不信来试试！）" + getShareUrl(advId);
    }

    /** The WiFi device offer. */
    public static String getAppShareText() {
        return "全民WIFI创业计划开始啦，买一台WIFI宝贝，赚一辈子广告分红！" + getShareUrl();
    }

    public static String getSpeedShareText() {
        return getInviteText();
    }

    /** The app itself. */
    public static String getMonthShareText() {
        return "下载App，分分秒赚钱，收徒分红，财富无限！" + getShareUrl();
    }
}
