/*
 * Builds a request signature: keys are sorted ascending, each non-empty value is appended as
 * key=value&, then secret=token is added, and the MD5 of the result is returned. For example,
 * {b=2, a=1, c=""} with token t signs "a=1&b=2&secret=t".
 */
package com.zalnemex.stu.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtils {
    public static String sign(Map<String, String> stringStringMap, String token) {
        //首先排序键
        List<String> keys = new ArrayList<String>(stringStringMap.keySet());
        Collections.sort(keys);
        StringBuilder params = new StringBuilder("");//声明可变长字符串

        for (String s : keys) {
            String param = stringStringMap.get(s);
            if (!TextUtils.isEmpty(param)) {
                params.append(s + "=" + param + "&");

            }
        }
        // 日志中不输出密钥
        LogUtils.logDebug("signStr:   " + params.toString());
        params.append("secret=" + token);
        return MD5Util.md5(params.toString());
    }
}
