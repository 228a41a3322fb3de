package cn.lorriren.repository.persistent.space;

import java.util.List;

/**
 * Row of table DbSpaceActivity; id (column activityId) is the primary key. likes is stored as
 * text through DataConverter.
 */
public class DbSpaceActivity {
    public long id;
    public long creatorId;
    public long createdAt;
    public int type;
    public String caption;
    public List<Long> likes;
    public boolean deleted;
    public long tagId;
}
