/*
 * An immutable value snapshot of backup status fields for one space id.
 */
package cn.lorriren.domain.core.entity

data class GlobalBackupState(val spaceId: Long, val state: Int, val remain: Int, val error: Int, val holdReason: Int) {
}
