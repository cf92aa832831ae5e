// Stand-in for the outside share SDK: no network; one instance that keeps the config it is given.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI instance;

    UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {}

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }
}
