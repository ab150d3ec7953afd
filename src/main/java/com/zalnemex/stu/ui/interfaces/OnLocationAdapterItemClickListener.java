/*
 * Callback that receives the selected LocalBean.
 */
package com.zalnemex.stu.ui.interfaces;

import com.zalnemex.stu.bean.LocalBean;

public interface OnLocationAdapterItemClickListener {
    void onLocationSelected(LocalBean localBean);
}
