package com.bytedance.ies.bullet.core.params

/** The plain value types of params. Their Uri readers and writers are in UriParamHelper. */
object ParamTypes {
    @JvmField val BOOLEAN: IParamType<Boolean> = ParamType(java.lang.Boolean::class.java)
    @JvmField val INT: IParamType<Int> = ParamType(java.lang.Integer::class.java)
    @JvmField val LONG: IParamType<Long> = ParamType(java.lang.Long::class.java)
    @JvmField val FLOAT: IParamType<Float> = ParamType(java.lang.Float::class.java)
    @JvmField val DOUBLE: IParamType<Double> = ParamType(java.lang.Double::class.java)
    @JvmField val STRING: IParamType<String> = ParamType(String::class.java)
    @JvmField val STRING_LIST: IParamType<List<String>> = ParamType(List::class.java)
}

/** Param types that read a part of the Uri itself (or a Uri in a query parameter). */
object UriParamTypes {
    @JvmField val URI: IParamType<android.net.Uri> = ParamType(android.net.Uri::class.java)
    @JvmField val AUTHORITY: IParamType<String> = ParamType(String::class.java)
    @JvmField val PATH: IParamType<String> = ParamType(String::class.java)
    @JvmField val PATH_SEGMENTS: IParamType<List<String>> = ParamType(List::class.java)
    @JvmField val FIRST_PATH_SEGMENT: IParamType<String> = ParamType(String::class.java)
    @JvmField val LAST_PATH_SEGMENT: IParamType<String> = ParamType(String::class.java)
}
