package com.zalnemex.stu.bean;

/**
 * 随手拍留言详情
 */
public class MessageDetailBean {
}
