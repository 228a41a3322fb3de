/*
 * Deep-link URI strings built from one scheme and two host prefixes, one external and one
 * internal. Each page constant is composed from these prefixes by string templates at compile
 * time.
 */
package com.bytedance.auto.lite20.uishell.ext

object DeepLinkConstants {

    private const val DEEPLINK_SCHEMA = "byted"
    const val DEEPLINK_EXTERN_PREFIX = "$DEEPLINK_SCHEMA://deeplink"
    const val DEEPLINK_INTERN_PREFIX = "$DEEPLINK_SCHEMA://link"

    const val INTERN_LINK_TO_MAIN = "$DEEPLINK_INTERN_PREFIX/main"
    /**
     * These aweme links end with an empty item_id, so callers append the id directly; appending
     * 123 gives .../aweme?page=detail&item_id=123. Despite the INTERN names they use the external
     * prefix.
     */
    const val INTERN_LINK_TO_AWEME_DETAIL = "$DEEPLINK_EXTERN_PREFIX/aweme?page=detail&item_id="
    const val INTERN_LINK_TO_AWEME_AUTHOR = "$DEEPLINK_EXTERN_PREFIX/aweme?page=profile&item_id="
    const val INTERN_LINK_TO_AWEME_MAIN = "$DEEPLINK_EXTERN_PREFIX/aweme?page=main&item_id="

    /**
     * These constants carry only a path with no query part, unlike the aweme links above.
     */
    const val EXTERN_LINK_TO_LIVE_PREFIX = "$DEEPLINK_EXTERN_PREFIX/live"
    const val EXTERN_LINK_TO_AWEME_PREFIX = "$DEEPLINK_EXTERN_PREFIX/aweme"
    const val EXTERN_LINK_TO_MAIN = "$DEEPLINK_EXTERN_PREFIX/main"
    const val EXTERN_LINK_TO_IMMERSE = "$DEEPLINK_EXTERN_PREFIX/immerse"
    const val EXTERN_LINK_TO_HOT_IMMERSE = "$DEEPLINK_EXTERN_PREFIX/hot_immerse"
    const val EXTERN_LINK_TO_PERSONAL = "$DEEPLINK_EXTERN_PREFIX/personal"
    const val EXTERN_LINK_TO_SEARCH = "$DEEPLINK_EXTERN_PREFIX/search"
    const val EXTERN_LINK_TO_POI_DETAIL = "$DEEPLINK_EXTERN_PREFIX/poi/detail"
}
