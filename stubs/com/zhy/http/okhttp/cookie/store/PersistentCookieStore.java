/* Stand-in for okhttputils (not served by any registry): cookie store kept in SharedPreferences, so
   cookies (session ones too) survive a restart; expired cookies are dropped when read. */
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        // Each entry is "domain\nSet-Cookie form", read back against a URL of that domain.
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            // Values without a newline give a cut of -1 and are skipped, for example the
            // hex-encoded serialized cookies that the library's PersistentCookieStore writes, so
            // cookies stored in that format are not read back.
            String value = String.valueOf(e.getValue());
            int cut = value.indexOf('\n');
            HttpUrl url = cut > 0 ? HttpUrl.parse("http://" + value.substring(0, cut) + "/") : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, value.substring(cut + 1));
            if (cookie != null) {
                cookies.put(e.getKey(), cookie);
            }
        }
    }

    private static String key(Cookie c) {
        return c.name() + "@" + c.domain() + c.path();
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : list) {
            String key = key(c);
            if (c.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                cookies.put(key, c);
                editor.putString(key, c.domain() + "\n" + c.toString());
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<Cookie>();
        SharedPreferences.Editor editor = prefs.edit();
        Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().expiresAt() < System.currentTimeMillis()) {
                it.remove();
                editor.remove(e.getKey());
            } else if (e.getValue().matches(url)) {
                result.add(e.getValue());
            }
        }
        editor.apply();
        return result;
    }
}
