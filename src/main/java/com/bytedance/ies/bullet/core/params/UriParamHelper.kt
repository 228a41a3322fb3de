/*
 * Teaches param types how to read their values from an android Uri and how to write them back into
 * a Uri.Builder. registerUriQueryHandler turns a string parser and a string builder into a
 * query-parameter parser and builder keyed by the param key. registerUriHandlers applies that
 * helper to the scalar, string, list and URI types. It also registers handlers for the authority
 * and path that ignore the key. Nothing is registered until registerUriHandlers is called.
 */
package com.bytedance.ies.bullet.core.params

import android.net.Uri

inline fun <T> IParamType<T>.registerUriQueryHandler(
    crossinline valueParser: (String) -> T?,
    crossinline valueBuilder: (T) -> String?
) {
    // A missing query parameter yields null without calling valueParser, and a value the parser
    // rejects also yields null.
    this.registerParser(Uri::class.java) { uri, key ->
        uri.getQueryParameter(key)?.let(valueParser)
    }
    this.registerBuilder(Uri.Builder::class.java) { builder, key, value ->
        valueBuilder(value)?.let { builder.appendQueryParameter(key, it) }
        builder
    }
}

private const val STRING_SPLIT_DELIMITER = ","

fun registerUriHandlers() {
    ParamTypes.BOOLEAN.registerUriQueryHandler({
        // Only the exact string "1" is true; "true", "0" or any other text parses as false, never
        // null.
        it == "1"
    }, {
        if (it) "1" else "0"
    })
    ParamTypes.INT.registerUriQueryHandler({
        it.toIntOrNull()
    }, {
        "$it"
    })
    ParamTypes.LONG.registerUriQueryHandler({
        it.toLongOrNull()
    }, {
        "$it"
    })
    ParamTypes.FLOAT.registerUriQueryHandler({
        it.toFloatOrNull()
    }, {
        "$it"
    })
    ParamTypes.DOUBLE.registerUriQueryHandler({
        it.toDoubleOrNull()
    }, {
        "$it"
    })
    ParamTypes.STRING.registerUriQueryHandler({
        it
    }, {
        it
    })
    ParamTypes.STRING_LIST.registerUriQueryHandler({
        // For example, "a,b" gives [a, b], while an empty parameter gives a list holding one empty
        // string rather than an empty list.
        it.split(STRING_SPLIT_DELIMITER)
    }, {
        it.joinToString(STRING_SPLIT_DELIMITER)
    })
    UriParamTypes.URI.registerUriQueryHandler({
        Uri.parse(it)
    }, {
        "$it"
    })
    // Authority and path handlers ignore the key and read or replace that part of the URI itself.
    UriParamTypes.AUTHORITY.registerParser(Uri::class.java) { uri, _ ->
        uri.authority
    }

    UriParamTypes.AUTHORITY.registerBuilder(Uri.Builder::class.java) { builder, _, value ->
        builder.authority(value)
        builder
    }

    UriParamTypes.PATH.registerParser(Uri::class.java) { uri, _ ->
        uri.path
    }

    UriParamTypes.PATH.registerBuilder(Uri.Builder::class.java) { builder, _, value ->
        builder.path(value)
        builder
    }

    UriParamTypes.PATH_SEGMENTS.registerParser(Uri::class.java) { uri, _ ->
        uri.pathSegments
    }

    UriParamTypes.PATH_SEGMENTS.registerBuilder(Uri.Builder::class.java) { builder, _, value ->
        value.forEach {
            builder.appendPath(it)
        }
        builder
    }

    UriParamTypes.FIRST_PATH_SEGMENT.registerParser(Uri::class.java) { uri, _ ->
        uri.pathSegments?.firstOrNull()
    }

    // Puts the value in front of the current path, which is kept after it
    UriParamTypes.FIRST_PATH_SEGMENT.registerBuilder(Uri.Builder::class.java) { builder, _, value ->
        val existingSegment = builder.build().encodedPath.let {
            // A path is kept only if it starts with "/", and that slash is dropped, so "/b/c"
            // becomes "b/c".
            if (it.isNullOrEmpty()) {
                null
            } else {
                if (it.startsWith("/")) {
                    it.substring(1)
                } else null
            }
        }

        // path(value) replaces the whole path, and the old encoded path is then appended after it,
        // so value "a" over "/b/c" gives "a/b/c".
        builder.path(value)
        if (!existingSegment.isNullOrEmpty()) {
            builder.appendEncodedPath(existingSegment)
        }
        builder
    }

    UriParamTypes.LAST_PATH_SEGMENT.registerParser(Uri::class.java) { uri, _ ->
        uri.pathSegments?.lastOrNull()
    }

    UriParamTypes.LAST_PATH_SEGMENT.registerBuilder(Uri.Builder::class.java) { builder, _, value ->
        builder.appendPath(value)
        builder
    }
}
