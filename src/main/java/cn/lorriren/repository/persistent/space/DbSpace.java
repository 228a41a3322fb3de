/*
 * Mutable holder for one space record. Its public fields cover identity, owner and display info,
 * pin and mute state, unread counters, member count, and storage quota and usage.
 */
package cn.lorriren.repository.persistent.space;

public class DbSpace {
    public long id;

    public int type;
    public long ownerId;
    public String nickName;
    public String name;
    public String avatarUrl;
    public int level;
    public boolean deleted;
    public long createdAt;
    public long updateTime;
    public boolean pin;
    public long pinAt;
    public boolean mute;
    public int permissionAddActivity;
    public int unreadAll;
    public int unread;
    public int members;
    public long quota;
    public long usage;
    public int assetsSize;
}
