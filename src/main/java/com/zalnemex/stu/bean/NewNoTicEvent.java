/*
 * Event that carries only whether unread messages exist; hasNew is public and can be changed after
 * construction.
 */
package com.zalnemex.stu.bean;

/**
 * EventBus 事件：消息中心的未读状态变化
 */
public class NewNoTicEvent {
    public boolean hasNew;

    public NewNoTicEvent(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
