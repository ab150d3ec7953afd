package com.zalnemex.stu.bean.supervise;

import java.util.List;

/**
 * 我的服务监督帖子列表
 */
public class TopicListBean {
    private int count;
    private List<TopicBean> list;

    public int getCount() {
        return count;
    }

    public List<TopicBean> getList() {
        return list;
    }
}
