/*
 * Wraps a float vector as a cluster center with value equality, so centers with the same elements
 * are equal and hash alike.
 */
package cn.lorriren.domain.people

public class ClusterCenter(public val center: FloatArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClusterCenter) return false
        // Compares elements, because FloatArray equality on its own is by reference.
        if (!center.contentEquals(other.center)) return false

        return true
    }

    override fun hashCode(): Int {
        return center.contentHashCode()
    }

    override fun toString(): String {
        return "ClusterCenter(center=${center.contentToString()})"
    }

}
