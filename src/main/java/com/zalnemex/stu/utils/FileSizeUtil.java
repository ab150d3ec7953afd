/*
 * Reads a file's byte count and turns any byte count into short text with two decimals and a B, K,
 * M or G suffix, stepping by 1024.
 */
package com.zalnemex.stu.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小
 */
public class FileSizeUtil {

    /**
     * 文件字节数，文件不存在时为 0
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        // Directories and missing paths both fail isFile, so both count as 0.
        return file.isFile() ? file.length() : 0;
    }

    /**
     * 字节数转为 B、K、M、G，如 1536 -> "1.50K"
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }
}
