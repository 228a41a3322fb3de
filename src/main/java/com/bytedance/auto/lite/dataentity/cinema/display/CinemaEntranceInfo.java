/*
 * Immutable name and image URL for one cinema entrance, both set only by the constructor.
 */
package com.bytedance.auto.lite.dataentity.cinema.display;

public class CinemaEntranceInfo {

    public final String mName;
    public final String mImgUrl;

    public CinemaEntranceInfo(String name, String imgUrl) {
        mName = name;
        mImgUrl = imgUrl;
    }
}
