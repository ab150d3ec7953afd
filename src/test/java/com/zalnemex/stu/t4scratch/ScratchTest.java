package com.zalnemex.stu.t4scratch;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test public void parse() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String path = new java.io.File("/tmp/t4-signed.apk").getAbsolutePath();
        for (int flags : new int[]{0, PackageManager.GET_SIGNATURES, PackageManager.GET_SIGNING_CERTIFICATES}) {
            PackageInfo p = pm.getPackageArchiveInfo(path, flags);
            System.out.println("T4DBG flags=" + flags + " -> " + (p == null ? null : p.packageName + " sigs=" + (p.signatures == null ? null : p.signatures.length)));
        }
        PackageInfo me = pm.getPackageInfo("com.zalnemex.stu", PackageManager.GET_SIGNATURES);
        System.out.println("T4DBG installed sigs=" + (me.signatures == null ? null : me.signatures.length));
    }
}
