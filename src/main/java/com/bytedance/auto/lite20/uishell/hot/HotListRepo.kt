/*
 * Builds a PlayListRepo for one hot sentence: fixed request parameters carrying the given sentence
 * id, fixed report fields, and refresh turned off.
 */
package com.bytedance.auto.lite20.uishell.hot

import com.bytedance.auto.lite20.uishell.business.PlayListRepo

class HotListRepo(sentenceId: Int) : PlayListRepo(
    hashMapOf(
        "from_category" to "built_in",
        "category" to "hot_sentence",
        "sentence_id" to sentenceId
    )
) {

    override val reportInfo: HashMap<String, Any> = hashMapOf(
        "enter_from" to "click_hot",
        "page_name" to "HotImmerseFeeder",
        "category_name" to "Null"
    )
    /**
     * Each instance gets its own new set, so exposure records are not shared between repos.
     */
    override val exposureRecord: MutableSet<String> = mutableSetOf()

    override fun enableRefresh(): Boolean = false
}
