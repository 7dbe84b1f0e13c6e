package com.privibex.app.entity;

/** The result of a WeChat authorization; thirdAccount is the WeChat open id. */
public class AuthorizationEntity {

    private String thirdAccount;

    public AuthorizationEntity() {
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }
}
