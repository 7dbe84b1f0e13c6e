/*
 * Wraps a single image URL string for one banner slide; imgUrl is null until set.
 */
package com.privibex.app.entity;

/** One picture of an ImageBanner. */
public class BannerEntity {

    private String imgUrl;

    public BannerEntity() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
