/*
 * Carries one moment row as plain public fields with no behaviour of its own: its id and type,
 * cover and titles, asset ids and paths, ordering values, several times, place names, a person and
 * a version.
 */
package cn.lorriren.repository.persistent;

import java.util.List;

/**
 * Row of table DbMoment; the lists are stored as text through DataConverter.
 */
public class DbMoment {
    public String id;
    public int type;
    public List<Integer> composeType;
    public String cover;
    public String coverPath;
    public String title;
    public String briefTitle;
    public String subTitle;
    public List<String> assets;
    public List<String> assetsPath;
    public int priority;
    public int assetOrderBy;
    public long updateTime;
    public long lastedContentTime;
    public long createTime;
    public String country;
    public String province;
    public String city;
    public String person;
    public int version;
}
