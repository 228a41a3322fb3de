/*
 * Serializable payload naming a challenge, with optional item id, source and click reason.
 */
package com.ss.android.ugc.aweme.carplay.main.event

import java.io.Serializable

data class ChallengeDetailEvent(
    val challengeId: String,
    val awemeId: String? = null,
    val from: String = "",
    val clickReason: Int = 0
) : Serializable
