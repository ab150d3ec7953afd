/*
 * Keeps a capped, duplicate-free list of search strings, stored as JSON through SP under the
 * "Passport" store and a caller-chosen key. The constructor loads the stored list into memory.
 * addHistory and clearHistory change that list and write it back at once, so storage tracks every
 * change.
 */
package com.zalnemex.stu.module.order.index.ui.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.utils.SP;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {

    private String key;
    private List<String> history;

    public SearchHistoryManager(String key) {
        this.key = key;
        history = loadHistory();
    }

    /**
     * Ignores empty input and strings already present. Otherwise it appends the string, drops the
     * oldest entry at index 0 once the size passes 10, and saves. With ten entries stored, an
     * eleventh still leaves ten.
     */
    public void addHistory(String searchHistory) {
        if (TextUtils.isEmpty(searchHistory)) {
            return;
        }

        // 重复添加
        for (String history1 : history) {
            if (searchHistory.equals(history1)) {
                return;
            }
        }

        if (!history.contains(searchHistory)) {
            history.add(searchHistory);
            // 数量限制
            if (history.size() > 10) {
                history.remove(0);
            }
            saveHistory();
        }
    }

    /**
     * Reads storage afresh, so callers get a new list rather than the in-memory one.
     */
    public List<String> getHistory() {
        return loadHistory();
    }

    public void clearHistory() {
        history.clear();
        saveHistory();
    }

    protected void saveHistory() {
        Gson gson = new Gson();
        String historyStr = gson.toJson(history, new TypeToken<List<String>>() {
        }.getType());
        SP.put(MyApplication.getInstance().
                getApplicationContext(), "Passport", key, historyStr);
    }

    protected List<String> loadHistory() {
        //从 SP 缓存
        String historyStr = SP.get(MyApplication.getInstance().getApplicationContext(),
                "Passport", key, null);
        if (TextUtils.isEmpty(historyStr)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        return gson.fromJson(historyStr, new TypeToken<List<String>>() {
        }.getType());
    }
}
