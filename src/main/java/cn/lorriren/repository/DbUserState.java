package cn.lorriren.repository;

/**
 * Row of table DbUserState: one key/value pair of the sync state (e.g. the pull page token).
 */
public class DbUserState {
    public String key;
    public String value;
}
