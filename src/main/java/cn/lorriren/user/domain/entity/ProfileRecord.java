/*
 * Pairs a string tag with a UserProfile, and the constructor sets both public fields as given.
 */
package cn.lorriren.user.domain.entity;

//纪录用户当前 profile
public class ProfileRecord {
    public String tag;
    public UserProfile profile;

    public ProfileRecord(String tag2, UserProfile profile2) {
        this.tag = tag2;
        this.profile = profile2;
    }
}
