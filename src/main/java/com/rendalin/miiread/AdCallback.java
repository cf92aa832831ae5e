package com.rendalin.miiread;

/**
 * 广告回调接口
 */
public interface AdCallback {
    /**
     * Through SplashAdListener, the object passed here is the SplashAD instance.
     */
    void onLoaded(Object ad);    // 广告展示回调，参数为广告对象
    void onError(Object error);  // 加载失败回调，参数为错误信息
    void onConfirm();            // 广告点击回调
    void onCancel();             // 广告关闭回调
}
