// Stand-in for the okhttputils HTTP library (not served): the cookie store. Cookies are kept in one
// in-memory store shared by every instance, so removeAll() on any instance ends the session that
// OkHttpUtils' client sends.
package com.lzy.okhttputils.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {

    private static final List<Cookie> COOKIES = new ArrayList<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (COOKIES) {
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = COOKIES.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // A cookie that arrives already expired only deletes the one it replaces.
                if (cookie.expiresAt() > System.currentTimeMillis()) COOKIES.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        synchronized (COOKIES) {
            Iterator<Cookie> it = COOKIES.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    public void removeAll() {
        synchronized (COOKIES) {
            COOKIES.clear();
        }
    }
}
