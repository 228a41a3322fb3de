package cn.lorriren.repository.persistent.space;

import java.util.List;

/**
 * An activity row together with its comments (joined on activityId).
 */
public class DbRealActivity {
    public DbSpaceActivity dbSpaceActivity;
    public List<DbSpaceComment> dbSpaceComments;
}
