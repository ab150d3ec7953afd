/*
 * Wraps the list of posts so that Gson can decode the list key.
 */
package com.zalnemex.stu.bean.supervise;

import java.util.List;

/**
 * 我的服务监督帖子列表
 */
public class TopicListBean {
    private List<TopicBean> list;

    public List<TopicBean> getList() {
        return list;
    }
}
