package cn.lorriren.repository.persistent;

import cn.lorriren.repository.DbUserState;

/**
 * Access to table DbUserState (UserStateDao_Impl is the Room implementation).
 */
public abstract class UserStateDao {
    public abstract long insert(DbUserState dbUserState);

    public abstract DbUserState query(String key);
}
