package cn.lorriren.repository.persistent.space;

/**
 * Row of table DbSpaceMember; userId (column user_id) is the primary key.
 */
public class DbSpaceMember {
    public long userId;
    public String nickname;
    public String avatarFid;
    public int level;
    public long createAt;
    public boolean deleted;
    public int membership;
}
