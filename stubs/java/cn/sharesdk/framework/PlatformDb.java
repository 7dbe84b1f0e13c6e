// Stand-in for the ShareSDK social sharing service (not served): the account a platform holds
// after authorization.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;

    void setUserId(String userId) {
        this.userId = userId;
    }

    /** The authorized account id (the WeChat open id), or null before authorization. */
    public String getUserId() {
        return userId;
    }
}
