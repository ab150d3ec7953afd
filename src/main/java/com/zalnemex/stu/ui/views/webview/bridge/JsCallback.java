/*
 * Holds a nested checked exception that carries only a detail message.
 */
package com.zalnemex.stu.ui.views.webview.bridge;

public class JsCallback {
    public static class JsCallbackException extends Exception {
        public JsCallbackException(String detailMessage) {
            super(detailMessage);
        }
    }
}
