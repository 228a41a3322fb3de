/*
 * Wraps a private name list seeded with the constructor's single name.
 */
package com.ss.android.ugc.aweme.lego

class FlavorNameList(name: String) {
    private var names = ArrayList<String>()

    init {
        names.add(name)
    }
}
