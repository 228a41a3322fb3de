package cn.lorriren.domain.people

import android.text.TextUtils

/**
 * Describes a person the user marked: relation, optional cover and name, center vectors, linked
 * cluster ids and visibility. equals and hashCode are overridden to use localId alone, so a copy
 * with different clusters still equals its source. create turns relation text into a RelationType
 * and starts a mark with no cover, centers or clusters.
 */
public data class PeopleMark(
        val localId: Long,
        val relation: RelationType,
        val cover: PeopleCover?,
        val name: String?,
        val centers: List<ClusterCenter>,
        val clusters: List<Long>,
        val isVisible: Boolean
) {

    /**
     * Replaces the data class's all-field comparison, e.g. peopleMark.copy(clusters = newIds)
     * still equals peopleMark.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val people = other as PeopleMark
        return localId == people.localId
    }

    override fun hashCode(): Int {
        return localId.toInt()
    }

    /**
     * desc is the text that create matches relation descriptions against.
     */
    enum class RelationType(var desc: String, var value: Int) {
        Unknown("未知", 0), MySelf("本人", 1), Father("爸爸", 2), Mather("妈妈", 3), Mate("伴侣", 4),
        Child("孩子", 5), Friend("好友", 6), Relative("亲戚", 7), Other("其他", 100),

        ;

        /**
         * Shows only desc, not the constant name or value.
         */
        override fun toString(): String {
            return "Relation{" +
                    "desc='" + desc + '\'' +
                    '}'
        }
    }

    public companion object {
        fun create(
                name: String?,
                localId: Long,
                relationDesc: String?,
                visible: Boolean
        ): PeopleMark {
            // Each branch is an exact text match through TextUtils.equals. A null or unmatched
            // description, or the Unknown text itself, ends up Unknown. For example, text equal to
            // Friend.desc gives Friend.
            var relation: RelationType =
                    RelationType.Unknown
            if (TextUtils.equals(relationDesc, RelationType.Child.desc))
                relation = RelationType.Child
            else if (TextUtils.equals(relationDesc, RelationType.MySelf.desc))
                relation =
                        RelationType.MySelf
            else if (TextUtils.equals(relationDesc, RelationType.Father.desc))
                relation =
                        RelationType.Father
            else if (TextUtils.equals(relationDesc, RelationType.Mather.desc))
                relation =
                        RelationType.Mather
            else if (TextUtils.equals(relationDesc, RelationType.Mate.desc))
                relation =
                        RelationType.Mate
            else if (TextUtils.equals(relationDesc, RelationType.Friend.desc))
                relation =
                        RelationType.Friend
            else if (TextUtils.equals(relationDesc, RelationType.Relative.desc))
                relation =
                        RelationType.Relative
            else if (TextUtils.equals(relationDesc, RelationType.Other.desc))
                relation =
                        RelationType.Other
            else
                relation = RelationType.Unknown

            // Cluster ids are filled in later only from matching centers, and a mark made here
            // starts with none.
            return PeopleMark(
                    localId = localId,
                    name = name,
                    relation = relation,
                    cover = null,
                    centers = emptyList(),
                    clusters = emptyList(),
                    isVisible = visible
            )
        }

    }


}
