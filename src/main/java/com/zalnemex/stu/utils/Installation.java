/*
 * Gives each install a stable text ID: the first call writes a random UUID to a file in the app's
 * files directory, then the file is read back and kept in a static field for later calls. The
 * method is synchronized, so two threads cannot both create the file.
 */
package com.zalnemex.stu.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 安装标识：首次调用时生成 UUID 存在应用文件目录，卸载重装后才会改变
 */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Stays null when reading or writing fails; getId then returns null and tries again on the
     * next call.
     */
    private static String sID = null;

    public synchronized static String getId(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    try {
                        try {
                            out.write(UUID.randomUUID().toString().getBytes());
                        } finally {
                            out.close();
                        }
                    } catch (IOException e) {
                        // Removes a partly written file so a later call writes a new one and never
                        // reads a cut-off ID.
                        installation.delete();
                        throw e;
                    }
                }
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                // The whole file is the ID; writing and reading both use the default charset, so
                // the 36-character UUID text comes back unchanged.
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes);
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
        return sID;
    }
}
