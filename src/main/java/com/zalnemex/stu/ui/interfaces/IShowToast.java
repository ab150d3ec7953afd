package com.zalnemex.stu.ui.interfaces;

/**
 * One overload takes a string resource id, the other the text itself.
 */
public interface IShowToast {

    /**
     * 显示提示消息
     *
     * @param resid 文字资源
     */
    void showMsg(int resid);

    /**
     * 显示提示消息
     */
    void showMsg(CharSequence msg);

}
