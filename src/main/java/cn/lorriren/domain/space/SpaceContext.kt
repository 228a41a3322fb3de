package cn.lorriren.domain.space

import cn.lorriren.utils.property.AppSettings
import java.io.Serializable

/**
 * Identifies a storage space by type, uid, share space id and test source. Equality goes through
 * the derived id string. The companion keeps share contexts by space id, builds the current space
 * lazily, and holds lateinit fields that must be assigned before they are read. Building a SHARE
 * context registers it there, replacing any earlier one with the same spaceId.
 */
public data class SpaceContext(
        val spaceType: SpaceType, val uid: String = UID_GUEST, val spaceId: Long = SHARE_SPACE_ID_NA,
        val testSrc: String = TEST_SRC_DEFAULT) : Serializable {
    public enum class SpaceType{
        MY, PRIVACY, SHARE, TEST
    }

    companion object {
        const val UID_GUEST = "guest"
        const val SHARE_SPACE_ID_NA = 0L
        const val TEST_SRC_DEFAULT = ""

        private val spaceMap: MutableMap<Long, SpaceContext> = LinkedHashMap()

        public lateinit var spaceContextFactory: SpaceContextFactory

        // Lazily created own space; falls back to the guest uid when no uid is stored
        public var current: SpaceContext? = null
            get() {
                if (field == null) {
                    var uid: String? = AppSettings.getInstance().thirdPartyUid
                    if (uid.isNullOrEmpty()) {
                        uid = UID_GUEST
                    }
                    // Cached after the first read, and the setter can replace it.
                    field = SpaceContext(SpaceType.MY, uid)
                }
                return field!!
            }
            set

        public lateinit var mySpace: SpaceContext

        public lateinit var secureSpace: SpaceContext
    }

    init {
        // share spaces are kept by their space id
        if (isShare()) {
            // Runs for every SHARE instance, including ones made by copy(), and the newest one
            // wins.
            spaceMap.put(spaceId, this)
        }
    }

    /**
     * For example SHARE, uid "u1", spaceId 5, testSrc "a/b" gives "2-u1-5-a-b".
     */
    public val id: String get() = "${spaceType.ordinal}-$uid-$spaceId-${testSrc.replace("/", "-")}"

    /**
     * testSrc values that differ only by "/" versus "-" produce the same id and so compare equal.
     */
    override fun equals(other: Any?): Boolean = if (other is SpaceContext) {
        other.id == id
    } else {
        false
    }

    fun isMy(): Boolean = spaceType == SpaceType.MY
    fun isPrivacy(): Boolean = spaceType == SpaceType.PRIVACY
    fun isShare(): Boolean = spaceType == SpaceType.SHARE
    fun isTest(): Boolean = spaceType == SpaceType.TEST
}
