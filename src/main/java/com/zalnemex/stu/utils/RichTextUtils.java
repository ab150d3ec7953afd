/*
 * Colours each listed hashtag blue where it appears in source, from its '#' through the tag's last
 * character. Because offsets come from indexOf, only the first occurrence of each tag is coloured,
 * and a tag that is not found adds no span.
 */
package com.zalnemex.stu.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTextUtils {

    public static SpannableString highlightHashtags(List<String> hashtags, String source) {
        SpannableString hashtagSpans;
        Map<Integer, Integer> hashtagOffsets = new HashMap<>();

        for (int i = 0; i < hashtags.size(); i++) {
            if (source.contains("#" + hashtags.get(i))) {
                int start = source.indexOf("#" + hashtags.get(i));
                // Example: "#abc" found at index 4 maps 4 to 8. Two tags starting at the same
                // index share one key, so the later tag's end wins.
                hashtagOffsets.put(source.indexOf("#" + hashtags.get(i)), start + hashtags.get(i).length() + 1);
            }
        }
        hashtagSpans = new SpannableString(source);
        try {
            for (Integer startLocation : hashtagOffsets.keySet()) {
                //set the color span and the end location is length+1 to off set the hashtag
                hashtagSpans.setSpan(new ForegroundColorSpan(Color.BLUE), startLocation, hashtagOffsets.get(startLocation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IndexOutOfBoundsException e) {
        }
        return hashtagSpans;
    }
}
