/*
 * Carries one user interaction in eventType. Each action has an odd value, and its cancellation is
 * the next even one; for example, EVENT_FOLLOW is 5 and EVENT_FOLLOW_CANCEL is 6.
 */
package com.bytedance.auto.lite.base.eventbus;

public class UgcEvent {

    public static final int EVENT_DIGG = 1;//点赞
    public static final int EVENT_DIGG_CANCEL = 2;//取消点赞
    public static final int EVENT_COLLECT = 3;//收藏
    public static final int EVENT_COLLECT_CANCEL = 4;//取消收藏
    public static final int EVENT_FOLLOW = 5;//关注
    public static final int EVENT_FOLLOW_CANCEL = 6;//取消关注

    public int eventType;

    public UgcEvent(int eventType) {
        this.eventType = eventType;
    }

}
