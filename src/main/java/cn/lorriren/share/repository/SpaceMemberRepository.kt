/*
 * Declares storage for space members: saving a list and reading all of them back.
 */
package cn.lorriren.share.repository

import cn.lorriren.share.entity.SpaceMember

interface SpaceMemberRepository {
    fun saveMembers(members: List<SpaceMember>)
    fun getSpaceMembers(): List<SpaceMember>
}
