/*
 * Holds one page of replies: the count as sent, and the replies in list.
 */
package com.zalnemex.stu.bean.supervise;

import java.util.List;

/**
 * 帖子的回复列表（reply/list 的 body）
 */
public class ReplyListBean {
    private int count;
    private List<ReplyBean> list;

    public int getCount() {
        return count;
    }

    public List<ReplyBean> getList() {
        return list;
    }
}
