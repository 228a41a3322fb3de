/*
 * Holds one space as the server sends it, mapped field by field from JSON by Gson through each
 * @SerializedName key, so a Java name can differ from its wire key (unread reads
 * unread_message_number). When Gson builds the object through the implicit no-arg constructor, a
 * field with an initializer keeps that default if its key is missing. id and ownerId have no
 * initializer and fall back to 0.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NSpace extends NData {
    // 空间ID
    @SerializedName("id")
    public long id;

    // 空间所有者ID
    @SerializedName("owner_id")
    public long ownerId;

    // 空间名称
    @SerializedName("name")
    public String name = "";


    // SPACE_TYPE
    @SerializedName("type")
    public int type = 0;

    // 空间创建时间
    @SerializedName("created_at")
    public long createdAt = 0;

    // 空间封面
    @SerializedName("avatar_url")
    public String avatarUrl = null;

    // 空间状态是否删除
    @SerializedName("deleted")
    public boolean deleted = false;

    // 未读数量
    @SerializedName("unread_message_number")
    public int unread = 0;

    // 全部未读数量
    @SerializedName("unread_message_number_all")
    public int unreadAll = 0;

    // 置顶
    @SerializedName("pin")
    public boolean pin = false;

    // 置顶时间
    @SerializedName("pin_at")
    public long pinAt = 0;

    // 免打扰
    @SerializedName("mute")
    public boolean mute = false;

    /**
     * The field is nickName but the JSON key is nickname, so renaming the field is harmless only
     * while the annotation keeps the key.
     */
    @SerializedName("nickname")
    public String nickName = "";

    // 我的等级
    @SerializedName("level")
    public int level = 0;

    // 照片数量
    @SerializedName("asset_num")
    public int assetNum = 0;

    // 相册成员个数
    @SerializedName("member_num")
    public int memberNum = 0;

    // 共享空间配额
    @SerializedName("quota")
    public long quota = 0L;

    // 共享空间已使用空间
    @SerializedName("usage")
    public long usage = 0L;

    // 空间最后修改时间
    @SerializedName("op_time")
    public long opTime = 0;

    // 动态权限
    @SerializedName("permission_add_activity")
    public int permissionAddActivity = 0;
}
