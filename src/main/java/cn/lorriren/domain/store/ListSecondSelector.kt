/*
 * Combiner that ignores its Boolean input and passes the media list through unchanged.
 */
package cn.lorriren.domain.store

import cn.lorriren.domain.core.entity.LocalMedia

import io.reactivex.functions.BiFunction

object ListSecondSelector : BiFunction<Boolean, List<LocalMedia>, List<LocalMedia>> {
    override fun apply(t1: Boolean, t2: List<LocalMedia>) = t2
}
