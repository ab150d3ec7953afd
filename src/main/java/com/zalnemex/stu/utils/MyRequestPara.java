/*
 * Fluent builder for a String-to-String parameter map: create() returns an empty instance, and
 * each with call stores a pair and returns the same map, so calls can be chained.
 */
package com.zalnemex.stu.utils;

import java.util.HashMap;

public class MyRequestPara extends HashMap<String, String> {

    private MyRequestPara() {
    }

    public static MyRequestPara create() {
        return new MyRequestPara();
    }

    public MyRequestPara with(String key, String value) {
        put(key, value);
        return this;
    }

    public MyRequestPara with(String key, int value) {
        // An int is stored as its decimal text, so with("page", 5) stores "5".
        put(key, "" + value);
        return this;
    }

    public MyRequestPara end() {
        return this;
    }

    public MyRequestPara withIfNotNull(String key, String value) {
        if (value != null) {
            with(key, value);
        }
        return this;
    }
}
