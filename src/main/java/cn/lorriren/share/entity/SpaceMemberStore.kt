/*
 * Wraps a SpaceMemberRepository with an in-memory map keyed by userId. Construction starts an
 * asynchronous load of stored members into the map; getSpaceMembers reads only the map, so it may
 * return fewer members until that load finishes.
 */
package cn.lorriren.share.entity

import cn.lorriren.share.repository.SpaceMemberRepository
import cn.lorriren.utils.coroutine.CoroutineUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SpaceMemberStore(private val spaceMemberRepository: SpaceMemberRepository) :SpaceMemberRepository{
    private val cache:ConcurrentHashMap<Long,SpaceMember> = ConcurrentHashMap()
    private val scope:CoroutineScope = CoroutineUtils.createScope()

    init {
        initCache()
    }

    private fun initCache() {
        scope.launch {
            spaceMemberRepository.getSpaceMembers().associateBy { it.userId }.let(cache::putAll)
        }
    }

    override fun getSpaceMembers(): List<SpaceMember> {
        return cache.values.toList()
    }

    override fun saveMembers(members: List<SpaceMember>) {
        spaceMemberRepository.saveMembers(members)
        // Written after the repository save; with duplicate userIds associateBy keeps the last,
        // and members not in the list stay cached.
        members.associateBy { it.userId }.let(cache::putAll)
    }
}
