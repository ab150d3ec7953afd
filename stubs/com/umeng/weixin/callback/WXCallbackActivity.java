/* Plain stand-in for Umeng's WeChat callback activity (not served by any registry): the base of the
   app's WXEntryActivity, with nothing of its own to do. */
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
