/*
 * Event carrying a nullable, mutable Aweme for a seek bar change.
 */
package com.ss.android.ugc.aweme.feed.event

import com.ss.android.ugc.aweme.feed.model.Aweme

data class SeekBarChangeEvent(@JvmField var aweme: Aweme?)
