/*
 * Activity with an empty body; everything it does is inherited from WXCallbackActivity.
 */
package com.rendalin.apkthrough.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
