package com.ss.android.ugc.aweme.lego

/**
 * Matches another flavor by its name; an inverted flavor matches every name it does not hold.
 */
class Flavor {
    @JvmField
    var names = ArrayList<String>()
    private var inverted: Boolean
    /**
     * Only the first name; this throws if names is empty, which the list constructor allows.
     */
    val name: String
        get() = names[0]

    constructor(name: String) {
        names.add(name)
        inverted = false
    }

    constructor(names: ArrayList<String>, inverted: Boolean) {
        this.names = names
        this.inverted = inverted
    }

    fun invert(): Flavor {
        // Copies the list, so the inverted flavor never shares names with this one.
        return Flavor(ArrayList(names), true)
    }

    /** A flavor matching the names of both (this one's inversion is kept). */
    operator fun plus(flavor: Flavor): Flavor {
        val all = ArrayList(names)
        all.addAll(flavor.names)
        return Flavor(all, inverted)
    }

    /**
     * Compares only the other's first name: [a, b] matches a, and its inversion matches c.
     */
    fun matches(flavor: Flavor): Boolean {
        return if (inverted) {
            !names.contains(flavor.name)
        } else {
            names.contains(flavor.name)
        }
    }
}
