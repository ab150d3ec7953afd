/*
 * Deletes a single file by path and reports whether one was removed.
 */
package com.zalnemex.stu.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileOperate {

    /**
     * 删除文件，不存在时什么也不做
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Directories and missing paths give false and nothing is deleted.
        return file.isFile() && file.delete();
    }
}
