package cn.lorriren.repository.persistent.space;

/**
 * Row of table DbSpaceComment; id is the primary key.
 */
public class DbSpaceComment {
    public long id;
    public long activityId;
    public long spaceId;
    public long creatorId;
    public long replyTo;
    public String content;
}
