/*
 * Receives picture compression results: compressed files keyed by path, or an error message.
 */
package com.zalnemex.stu.module.supervise.callback;

import java.io.File;
import java.util.Map;

public interface CompressPicCallback {
    void onCompressed(Map<String, File> compressFiles);

    void onCompressError(String e);
}
