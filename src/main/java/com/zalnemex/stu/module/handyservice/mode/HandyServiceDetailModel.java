/*
 * Contract for loading one detail from a URL the caller supplies, with the result reported to the
 * nested listener as loading, loaded or error.
 */
package com.zalnemex.stu.module.handyservice.mode;

import com.zalnemex.stu.bean.announce.AnnounceDetailBean;

public interface HandyServiceDetailModel {
    public interface HandyServiceListener {
        public void onLoading();
        public void onDetailLoaded(AnnounceDetailBean detailBean);
        public void onError(String error);
    }

    void loadDetail(String url, int noticeId);
}
