/*
 * Inherits all of its behavior from WXCallbackActivity and adds nothing.
 */
package com.minevex.teacher.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
