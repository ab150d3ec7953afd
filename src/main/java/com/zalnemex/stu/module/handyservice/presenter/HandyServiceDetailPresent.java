/*
 * Presenter contract for a detail screen: loadDetail takes a URL and an announcement id and starts
 * loading that detail.
 */
package com.zalnemex.stu.module.handyservice.presenter;

import com.zalnemex.stu.base.ParentPresenter;
import com.zalnemex.stu.module.handyservice.view.HandyServiceDetailView;

public interface HandyServiceDetailPresent extends ParentPresenter<HandyServiceDetailView> {


    void loadDetail(String detailUrl, int announceId);
}
