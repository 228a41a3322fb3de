/*
 * Request bodies that each change one setting of a space. Every nested subclass adds a single JSON
 * field next to the inherited id, so Gson writes new NPin(5, true) as an object with id 5 and pin
 * true. Gson reads fields from the superclass too, which is how the private id reaches the output.
 */
package cn.lorriren.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class NUpdateSpaceRequest {
    // 空间ID
    @SerializedName("id")
    private long id;

    /**
     * The constructor is package-private, so only code in this package can subclass it, and each
     * kind of update is defined as a nested class here.
     */
    NUpdateSpaceRequest(long id) {
        this.id = id;
    }

    public static class NPin extends NUpdateSpaceRequest {
        public NPin(long id, boolean pin) {
            super(id);
            this.pin = pin;
        }

        @SerializedName("pin")
        public boolean pin;
    }

    public static class NMute extends NUpdateSpaceRequest {

        public NMute(long id, boolean mute) {
            super(id);
            this.mute = mute;
        }

        @SerializedName("mute")
        public boolean mute;
    }

    public static class NUpdateName extends NUpdateSpaceRequest {

        public NUpdateName(long id, String name) {
            super(id);
            this.name = name;
        }

        @SerializedName("name")
        public String name;
    }

    /**
     * Has two constructors. The string one sets avatar and leaves avatar_asset at 0; the long one
     * sets avatar_asset and leaves avatar null.
     */
    public static class NUpdateSpaceCover extends NUpdateSpaceRequest {
        public NUpdateSpaceCover(long id, String avatar) {
            super(id);
            this.avatar = avatar;
        }

        public NUpdateSpaceCover(long id, long asset_id) {
            super(id);
            this.avatar_asset = asset_id;
        }

        @SerializedName("avatar")
        public String avatar;
        /**
         * With the default of 0, the string constructor also sends avatar_asset 0. A null avatar
         * is left out of the JSON, because Gson skips nulls unless it is configured to write them.
         */
        @SerializedName("avatar_asset")
        public long avatar_asset = 0;
    }

    public static class NUpdateNickname extends NUpdateSpaceRequest {

        public NUpdateNickname(long id, String nickname) {
            super(id);
            this.nickname = nickname;
        }

        @SerializedName("nickname")
        public String nickname;
    }

    /**
     * Sends the user ids to remove. The list is stored by reference, so changes made to it before
     * serialization show up in the request.
     */
    public static class NDeleteMembers extends NUpdateSpaceRequest {

        public NDeleteMembers(long id, List<Long> ids) {
            super(id);
            this.remove_user_ids = ids;
        }

        @SerializedName("remove_user_ids")
        public List<Long> remove_user_ids;
    }

    /**
     * Sends ids under promote_admin_ids; like NDeleteMembers, it stores the list by reference.
     */
    public static class NUpdateManagers extends NUpdateSpaceRequest {

        public NUpdateManagers(long id, List<Long> ids) {
            super(id);
            this.promote_admin_ids = ids;
        }

        @SerializedName("promote_admin_ids")
        public List<Long> promote_admin_ids;
    }

    /**
     * Carries the id of the user who receives ownership, sent as transfer_owner_to.
     */
    public static class NTransferOwner extends NUpdateSpaceRequest {

        public NTransferOwner(long id, long user_id) {
            super(id);
            this.transfer_owner_to = user_id;
        }

        @SerializedName("transfer_owner_to")
        public long transfer_owner_to;
    }

    /**
     * Despite the Feed in the class name, the key written is permission_add_activity, the same key
     * NSpace reads into permissionAddActivity.
     */
    public static class NPermissionAddFeed extends NUpdateSpaceRequest {

        public NPermissionAddFeed(long id, int permission) {
            super(id);
            this.permission_add_activity = permission;
        }

        @SerializedName("permission_add_activity")
        public int permission_add_activity;
    }
}
