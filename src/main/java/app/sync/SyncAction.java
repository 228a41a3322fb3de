/*
 * Describes one queued sync operation: an action string, an untyped params object, a shared flag,
 * a creation time, a priority and an optional ID. The two static builders fill the public fields.
 * ActionType lists the action kinds, each paired with a lowercase string code.
 */
package app.sync;

public class SyncAction {

    public enum ActionType {
        AssetAddToAlbum("asset_add_to_tag"),
        AssetAddBusinessTag("asset_add_business_tag"),
        AssetRemoveFromAlbum("asset_remove_from_tag"),
        AssetAddToPeople("asset_add_to_people"),
        AssetRemoveFromPeople("asset_remove_from_people"),
        AssetDelete("asset_delete"),
        AssetDeleteForever("asset_delete_forever"),
        AssetRestore("asset_restore"),
        AssetEncrypt("asset_encrypt"),
        AssetDecrypt("asset_decrypt"),
        TagCreate("tag_create"),
        TagDelete("tag_delete"),
        TagUpdate("tag_update"),
        PeopleUpdate("people_update"),
        AddClusterToPeople("add_cluster_to_people"),
        RemoveClusterFromPeople("remove_cluster_from_people"),
        MarkSpaceMessage("mark_space_message");

        /**
         * Holds the code passed to the constant's constructor, for example "tag_create" for
         * TagCreate.
         */
        protected String value;

        ActionType(String value) {
            this.value = value;
        }
    }

    /**
     * Leaves id at its default of 0, so an action built here has no ID until one is assigned. The
     * isShared argument is stored in sync.
     */
    public static SyncAction create(boolean isShared, String action, Object params, long createdAt,
            int priority) {
        SyncAction syncAction = new SyncAction();
        syncAction.sync = isShared;
        syncAction.action = action;
        syncAction.params = params;
        syncAction.createdAt = createdAt;
        syncAction.priority = priority;
        return syncAction;
    }

    /**
     * Same as create but also sets id, for actions that already have one.
     */
    public static SyncAction createWithId(long id, boolean isShared, String action, Object params,
                                          long createdAt, int priority){
        SyncAction syncAction = new SyncAction();
        syncAction.id = id;
        syncAction.sync = isShared;
        syncAction.action = action;
        syncAction.params = params;
        syncAction.createdAt = createdAt;
        syncAction.priority = priority;
        return syncAction;
    }

    public long id;

    public boolean sync;
    public String action;
    public Object params;
    public long createdAt;
    public int priority;

    /**
     * Prints id, sync, action, params and createdAt. params is rendered through its own toString,
     * and a null params prints as "null".
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SyncAction{");
        sb.append("id=").append(id);
        sb.append(", sync=").append(sync);
        sb.append(", action='").append(action).append('\'');
        sb.append(", params=").append(params);
        sb.append(", createdAt=").append(createdAt);
        sb.append('}');
        return sb.toString();
    }
}
