/*
 * Change is a record of one edit: a ChangeType for the kind of entity, a ChangeAction whose desc
 * string names the action, a key, a value, and the time the object was built. Each nested subclass
 * fixes the type and action and the key and value types for one kind of edit. The asset subclasses
 * key by a collection of asset ids, while the album and people subclasses key by a single Long id.
 * Fields are private and have getters but no setters. The constructors of AssetDelete,
 * AssetDeleteForever, AssetRestore, AssetEncrypt, AssetDecrypt, AlbumDelete, AlbumUpdateName and
 * AlbumUpdateCover are package-private, so only code in this package, such as AssetsEditReq, can
 * create those.
 */
package cn.lorriren.domain.core.entity;

import cn.lorriren.domain.people.ClusterCenter;
import cn.lorriren.domain.people.PeopleMark;

import java.util.Collection;

public abstract class Change<K, V> {
    private K key;
    private V value;
    /**
     * Taken from System.currentTimeMillis() in the constructor. It marks when the Change object
     * was built, which for AssetsEditReq is when describe() runs.
     */
    private long timestamp;
    private ChangeType changeType;
    private ChangeAction changeAction;

    public enum ChangeType {
        ASSET, PEOPLE, TAG, SPACE, ACTIVITY
    }

    /**
     * Each constant carries a desc string that toString prints. Most use snake_case, but some,
     * such as AssetEnableSync, use camelCase names like "enableSync".
     */
    public enum ChangeAction {
        AssetAddToTag("asset_add_to_tag"),
        AssetRemoveFromTag("asset_remove_from_tag"),
        AssetAddToBusinessTag("asset_add_business_tag"),
        AssetDelete("asset_delete"),
        AssetDeleteForever("asset_delete_forever"),
        AssetRestore("asset_restore"),
        AssetEnableSync("enableSync"),
        AssetUpdateScore("updateScore"),
        AssetUpdatePorn("updateIsPorn"),
        AssetUpdateBigBro("updateHasBigBrother"),
        AssetUpdateLocation("updateLocation"),
        AssetEncrypt("asset_encrypt"),
        AssetDecrypt("asset_decrypt"),


        AlbumCreate("tag_create"),
        AlbumDelete("tag_delete"),
        AlbumUpdateName("tag_update_name"),
        AlbumUpdateCover("tag_update_cover"),

        PeopleCreate("people_create"),
        PeopleUpdateName("people_update_name"),
        PeopleUpdateRelation("people_update_relation"),
        PeopleMark("people_mark"),
        PeopleRemove("people_remove"),
        PeopleHide("people_hide"),
        PeopleShow("people_show"),

        MarkSpaceMessage("mark_space_message");

        /**
         * Public and not final, so code outside this enum can overwrite a constant's desc.
         */
        public String desc;

        ChangeAction(String desc) {
            this.desc = desc;
        }
    }

    public Change(ChangeType changeType, ChangeAction changeAction, K key, V value) {
        this.changeType = changeType;
        this.changeAction = changeAction;
        this.key = key;
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }

    public ChangeAction getChangeAction() {
        return changeAction;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public K getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        // For an AssetDelete built from ArrayLists, this gives e.g. "asset_delete| key: [a, b]|
        // value: [10, 11]".
        return changeAction.desc + "| key: " + key + "| value: " + value;
    }

    public static class AssetAddToTag extends Change<Collection<String>, Long> {

        public AssetAddToTag(Collection<String> assetIds, long tagId) {
            // The primitive tagId is boxed to Long to fit the Long value type.
            super(ChangeType.ASSET, ChangeAction.AssetAddToTag, assetIds, tagId);
        }
    }

    public static class AssetAddToBizTag extends Change<Collection<String>, Collection<Long>> {

        public AssetAddToBizTag(Collection<String> assetIds, Collection<Long> tagIds) {
            // The action is AssetAddToBusinessTag, printed as "asset_add_business_tag", though the
            // class is named AssetAddToBizTag.
            super(ChangeType.ASSET, ChangeAction.AssetAddToBusinessTag, assetIds, tagIds);
        }

    }

    public static class AssetRemoveFromTag extends Change<Collection<String>, Long> {

        public AssetRemoveFromTag(Collection<String> assetIds, long tagId) {
            super(ChangeType.ASSET, ChangeAction.AssetRemoveFromTag, assetIds, tagId);
        }
    }

    public static class AssetDelete extends Change<Collection<String>, Collection<Long>> {
        AssetDelete(Collection<String> assetIds, Collection<Long> cloudIds) {
            super(ChangeType.ASSET, ChangeAction.AssetDelete, assetIds, cloudIds);
        }
    }

    public static class AssetDeleteForever extends Change<Collection<String>, Collection<Long>> {
        AssetDeleteForever(Collection<String> assetIds, Collection<Long> cloudIds) {
            super(ChangeType.ASSET, ChangeAction.AssetDeleteForever, assetIds, cloudIds);
        }

    }

    public static class AssetRestore extends Change<Collection<String>, Collection<Long>> {
        AssetRestore(Collection<String> assetIds, Collection<Long> cloudIds) {
            super(ChangeType.ASSET, ChangeAction.AssetRestore, assetIds, cloudIds);
        }
    }

    public static class AssetEncrypt extends Change<Collection<String>, Collection<Long>> {
        AssetEncrypt(Collection<String> assetIds, Collection<Long> cloudIds) {
            super(ChangeType.ASSET, ChangeAction.AssetEncrypt, assetIds, cloudIds);
        }
    }

    public static class AssetDecrypt extends Change<Collection<String>, Collection<Long>> {
        AssetDecrypt(Collection<String> assetIds, Collection<Long> cloudIds) {
            super(ChangeType.ASSET, ChangeAction.AssetDecrypt, assetIds, cloudIds);
        }
    }

    public static class AlbumCreate extends Change<Long, Long> {
        /**
         * Public, unlike the other album changes, whose constructors are package-private.
         */
        public AlbumCreate(Long tagId, Long sortKey) {
            super(ChangeType.TAG, ChangeAction.AlbumCreate, tagId, sortKey);
        }
    }

    public static class AlbumDelete extends Change<Long, Long> {
        AlbumDelete(Long tagId, Long sortKey) {
            super(ChangeType.TAG, ChangeAction.AlbumDelete, tagId, sortKey);
        }
    }

    /**
     * Both album update classes carry a String value. AlbumUpdateCover names its parameter name
     * too, but it goes out under the cover action.
     */
    public static class AlbumUpdateName extends Change<Long, String> {
        AlbumUpdateName(Long tagId, String name) {
            super(ChangeType.TAG, ChangeAction.AlbumUpdateName, tagId, name);
        }
    }

    public static class AlbumUpdateCover extends Change<Long, String> {
        AlbumUpdateCover(Long tagId, String name) {
            super(ChangeType.TAG, ChangeAction.AlbumUpdateCover, tagId, name);
        }
    }

    public static class PeopleCreate extends Change<Long, Long> {

        public PeopleCreate(Long peopleId, Long clusterId) {
            super(ChangeType.PEOPLE, ChangeAction.PeopleCreate, peopleId, clusterId);
        }
    }

    public static class PeopleUpdateName extends Change<Long, String> {

        public PeopleUpdateName(Long peopleId, String name) {
            super(ChangeType.PEOPLE, ChangeAction.PeopleUpdateName, peopleId, name);
        }
    }

    public static class PeopleUpdateRelation extends Change<Long, PeopleMark.RelationType> {

        public PeopleUpdateRelation(Long peopleId, PeopleMark.RelationType type) {
            super(ChangeType.PEOPLE, ChangeAction.PeopleUpdateRelation, peopleId, type);
        }
    }

    public static class PeopleMarkIs extends Change<Long, ClusterCenter> {

        public PeopleMarkIs(Long peopleId, ClusterCenter clusterCenter) {
            // Uses the PeopleMark action, and its value is a ClusterCenter rather than an id.
            super(ChangeType.PEOPLE, ChangeAction.PeopleMark, peopleId, clusterCenter);
        }
    }

    public static class PeopleRemove extends Change<Long, Long> {

        public PeopleRemove(Long peopleId, Long clusterId) {
            super(ChangeType.PEOPLE, ChangeAction.PeopleRemove, peopleId, clusterId);
        }
    }

    public static class PeopleHide extends Change<Long, Long> {

        public PeopleHide(Long peopleId, Long clusterId) {
            super(ChangeType.PEOPLE, ChangeAction.PeopleHide, peopleId, clusterId);
        }
    }

    public static class PeopleShow extends Change<Long, Long> {

        public PeopleShow(Long peopleId, Long clusterId) {
            super(ChangeType.PEOPLE, ChangeAction.PeopleShow, peopleId, clusterId);
        }
    }

    public static class MarkSpaceMessage extends Change<Long, Integer> {

        public MarkSpaceMessage(Long id, Integer flag) {
            // The only subclass shown that uses ChangeType.SPACE.
            super(ChangeType.SPACE, ChangeAction.MarkSpaceMessage, id, flag);
        }
    }
}
