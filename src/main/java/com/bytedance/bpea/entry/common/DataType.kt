/*
 * Holds string keys naming kinds of data, such as clipboard, audio, video and location.
 */
package com.bytedance.bpea.entry.common

public class DataType {
    public companion object {
        const val CLIPBOARD = "clipboard"
        const val AUDIO = "audio"
        const val VIDEO = "video"
        const val LOCATION_SDK = "locationSDK"
        const val LAT_AND_LON = "latitudeAndLongitude"
    }
}
