package com.rendalin.miiread;

/**
 * Ad placements passed to AdController.show.
 */
public enum AdFormat {

    SLAP_SCREEN,//开屏广告

    BANNER,//横幅广告

    VIDEO//视频广告
}
