/*
 * Gson-mapped server asset record whose nested inner classes mirror the JSON sub-objects.
 * createAsset turns a record into a domain Asset. It picks exactly one content branch: file first,
 * then photo, then video, and throws when none is present. The chosen branch's resource md5 and
 * size become the Asset's identity, and the upload and generation timestamps are parsed from ISO
 * 8601 into epoch milliseconds. getExif and md5 read the same photo and video sub-objects
 * independently of createAsset.
 */
package cn.lorriren.network.data

import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.core.entity.Exif
import cn.lorriren.domain.core.entity.Resource
import cn.lorriren.domain.core.entity.getMimeIndex
import cn.lorriren.utils.AppLog

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.util.ISO8601Utils

import java.text.ParseException
import java.text.ParsePosition
import java.util.Arrays

class NAsset : NData() {

    @SerializedName("id")
    @JvmField
    var id: Long = 0

    @SerializedName("mime")
    var mime: String? = null

    @SerializedName("subType")
    var subType: String? = null

    @SerializedName("generatedAt")
    @JvmField
    var generatedAt: String? = null

    @SerializedName("uploadedAt")
    var uploadedAt: String? = null

    @SerializedName("width")
    var width = 0

    @SerializedName("height")
    var height = 0

    @SerializedName("orientation")
    var orientation = 0

    @SerializedName("quality")
    var quality = 0

    @SerializedName("location")
    var location: NLocation? = null

    @SerializedName("gps")
    var gps: NGPS? = null

    @SerializedName("photo")
    var photo: NPhoto? = null

    @SerializedName("video")
    var video: NVideo? = null

    @SerializedName("livePhotoVideo")
    var livePhotoVideo: NLivePhotoVideo? = null

    @SerializedName("tags")
    var tags: LongArray? = null

    @SerializedName("deleted")
    var deleted = false

    @SerializedName("status")
    @JvmField
    var status = 0

    /**
     * createAsset multiplies this by 1000 before passing it to Asset, so a value of 5 becomes
     * 5000.
     */
    @SerializedName("deletedAt")
    var deletedAt: Long = 0

    @SerializedName("creator")
    var creator: Long = 0

    @SerializedName("c1_version")
    var cloudC1Version = 0

    /**
     * createAsset inserts each of these into the built Asset through insertTagTemp, but only on
     * the photo and video paths.
     */
    @SerializedName("c1_tags")
    var c1Tags: LongArray? = null

    @SerializedName("source_path")
    var sourcePath = ""

    @SerializedName("business_info")
    var businessInfo: NBusinessInfo? = null

    @SerializedName("face_feature_version")
    var cloudFaceFeatureVersion = 0
    /**
     * Nested objects are dereferenced with !!, so a chosen branch whose resource or meta is
     * missing throws NullPointerException rather than returning a partial Asset.
     */
    fun createAsset(): Asset {
        // Coordinates stay 0.0 when gps is absent; otherwise the Float values are widened to
        // Double.
        var latitude = 0.0
        var longitude = 0.0
        if (gps != null) {
            latitude = gps!!.latitude.toDouble()
            longitude = gps!!.longitude.toDouble()
        }
        // uploadedAt supplies the created time; a null, empty or unparsable string yields 0.
        val createdTime = parseCreationTime(uploadedAt)
        // A missing generatedAt also yields 0, the same result parseCreationTime gives for null.
        val generatedAtTime = if (generatedAt != null) parseCreationTime(generatedAt!!) else 0L
        val assetType: Int
        val duration: Int
        val resource: Resource
        // file is tested before photo, so a record carrying both is treated as a plain file.
        if (file != null) {
            val resourceUid: String = file!!.resource!!.md5
            // The md5 is used both as md5 and as uid. This branch returns early, so mime is never
            // read and c1Tags are never applied.
            resource = createResource(resourceUid, file!!.resource!!.size, resourceUid)
            // plain files only carry their resource, type and location
            return Asset(resource.md5, id, 0, resource.size, generatedAtTime, createdTime, 0, 0, 0, 0, 0,
                    latitude, longitude, "", 0, 0, 0, 0, 0, null, null, null, 300)
        } else if (photo != null) {
            // Photos get type 1 and a fixed duration of 0.
            val resourceUid: String = photo!!.resource!!.md5
            resource = createResource(resourceUid, photo!!.resource!!.size, resourceUid)
            assetType = 1
            duration = 0
        } else {
            // Reaching this branch with neither file, photo nor video set is treated as malformed
            // input.
            if (video == null) throw IllegalStateException("photo video == null, please check !!!")
            assetType = 3
            val resourceUid: String = video!!.resource!!.md5
            resource = createResource(resourceUid, video!!.resource!!.size, resourceUid)
            // Videos get type 3 and take their duration from meta, which must be present.
            duration = video!!.meta!!.duration
        }
        // mime must be non-null here because getMimeIndex receives mime!!, and deletedAt is scaled
        // by 1000. Both tags and businessInfo's tags are passed, with the latter null when
        // businessInfo is absent.
        val asset = Asset(resource.md5, id, assetType, resource.size, generatedAtTime, createdTime, duration, orientation, getMimeIndex(mime!!),
                width, height, latitude, longitude, "", 0, 0, 0, status,
                deletedAt * 1000, null, tags, businessInfo?.tags, 300)
        // c1Tags are added after construction, one insertTagTemp call per entry, duplicates
        // included.
        if (c1Tags != null) {
            for (tag in c1Tags!!) {
                asset.insertTagTemp(tag)
            }
        }
        return asset
    }

    /**
     * Returns an Exif only when both photo and its exif exist; flash is not copied into it.
     */
    fun getExif(): Exif? {
        if (photo != null && photo!!.exif != null) {
            val exif = photo!!.exif
            return Exif(exif!!.manufacturer, exif.model, exif.fNumber, exif.exposureTime, exif.iso, exif.focalLength)
        }
        return null
    }

    /**
     * Builds a Resource from the three given values; callers pass the md5 as uid too.
     */
    private fun createResource(md5: String, size: Long, uid: String): Resource {
        val resource = Resource()
        resource.md5 = md5
        resource.size = size
        resource.uid = uid
        return resource
    }

    /**
     * ISO8601Utils.parse starts at position 0 and returns a Date whose time is epoch milliseconds.
     * Null or empty input returns 0 without attempting a parse.
     */
    private fun parseCreationTime(dateString: String?): Long {
        if (dateString.isNullOrEmpty()) {
            return 0
        }
        // Stays 0 if parsing throws ParseException; the failure is printed and logged, not
        // rethrown.
        var time: Long = 0
        try {
            time = ISO8601Utils.parse(dateString, ParsePosition(0)).time
        } catch (e: ParseException) {
            e.printStackTrace()
            AppLog.error(TAG, "Can not parse creationTime in this asset")
        }

        return time
    }

    /**
     * Checks photo before video. A record with only file set, or with neither, logs an error and
     * returns the initial empty value.
     */
    val md5: String
        get() {
            var md5 = ""
            if (photo != null) {
                md5 = photo!!.resource!!.md5
            } else if (video != null) {
                md5 = video!!.resource!!.md5
            } else {
                AppLog.error(TAG, "photo video == null, please check !!!")
            }

            return md5
        }

    /**
     * Lists only some fields; tags, status, file, businessInfo, creator and the c1 tags are left
     * out.
     */
    override fun toString(): String {
        return "NAsset{" +
                "id=" + id +
                ", mime='" + mime + '\''.toString() +
                ", subType='" + subType + '\''.toString() +
                ", generatedAt='" + generatedAt + '\''.toString() +
                ", width=" + width +
                ", height=" + height +
                ", orientation=" + orientation +
                ", quality=" + quality +
                ", location=" + location +
                ", gps=" + gps +
                ", photo=" + photo +
                ", video=" + video +
                ", livePhotoVideo=" + livePhotoVideo +
                ", deleted=" + deleted +
                ", cloudFaceFeatureVersion=" + cloudFaceFeatureVersion +
                ", cloudC1Version=" + cloudC1Version +
                '}'.toString()
    }

    /**
     * When set, createAsset takes the file branch ahead of photo and video.
     */
    @SerializedName("file")
    var file: NFile? = null

    /**
     * Its resource supplies the md5 and size for file assets.
     */
    inner class NFile {
        @SerializedName("resource")
        var resource: NResource? = null
    }

    inner class NLocation {
        @SerializedName("country")
        var country: String? = null

        @SerializedName("province")
        var province: String? = null

        @SerializedName("city")
        var city: String? = null

        @SerializedName("business")
        var business: Array<String?>? = null

        override fun toString(): String {
            return "NLocation{" +
                    "country='" + country + '\''.toString() +
                    ", province='" + province + '\''.toString() +
                    ", city='" + city + '\''.toString() +
                    ", business=" + (if (business == null) "null" else Arrays.asList(*business!!).toString()) +
                    '}'.toString()
        }
    }

    /**
     * createAsset reads its resource; getExif reads its exif.
     */
    inner class NPhoto {
        @SerializedName("meta")
        var meta: NPhotoMeta? = null

        @SerializedName("resource")
        var resource: NResource? = null

        @SerializedName("exif")
        var exif: NExif? = null

        /**
         * meta is printed under the label sql_create_meta, and exif is not printed.
         */
        override fun toString(): String {
            return "NPhoto{" +
                    "sql_create_meta=" + meta +
                    ", resource=" + resource +
                    '}'.toString()
        }

        /**
         * getExif copies every field except flash.
         */
        inner class NExif {
            @SerializedName("manufacturer")
            var manufacturer: String? = null

            @SerializedName("model")
            var model: String? = null

            @SerializedName("fNumber")
            var fNumber = 0.0

            @SerializedName("exposureTime")
            var exposureTime: String? = null

            @SerializedName("iso")
            var iso: Long = 0

            @SerializedName("focalLength")
            var focalLength = 0.0

            @SerializedName("flash")
            var flash = 0

            override fun toString(): String {
                return "NExif{" +
                        "manufacturer='" + manufacturer + '\''.toString() +
                        ", model='" + model + '\''.toString() +
                        ", fNumber='" + fNumber + '\''.toString() +
                        ", exposureTime='" + exposureTime + '\''.toString() +
                        ", iso=" + iso +
                        ", focalLength=" + focalLength +
                        ", flash=" + flash +
                        '}'.toString()
            }
        }

        inner class NPhotoMeta {
            @SerializedName("preview360Url")
            var preview360Url: String? = null

            @SerializedName("preview1080Url")
            var preview1080Url: String? = null

            @SerializedName("originUrl")
            var originUrl: String? = null

            override fun toString(): String {
                return "NPhotoMeta{" +
                        "preview360Url='" + preview360Url + '\''.toString() +
                        ", preview1080Url='" + preview1080Url + '\''.toString() +
                        ", originUrl='" + originUrl + '\''.toString() +
                        '}'.toString()
            }
        }
    }

    /**
     * createAsset reads its resource and meta.duration, and md5 falls back to its resource.
     */
    inner class NVideo {
        @SerializedName("meta")
        var meta: NVideoMeta? = null

        @SerializedName("resource")
        var resource: NResource? = null

        override fun toString(): String {
            return "NVideo{" +
                    "sql_create_meta=" + meta +
                    ", resource=" + resource +
                    '}'.toString()
        }

        inner class NVideoMeta {
            @SerializedName("duration")
            var duration = 0

            @SerializedName("thumbUrl")
            var thumbUrl: String? = null

            @SerializedName("previewUrl")
            var previewUrl: String? = null

            @SerializedName("originUrl")
            var originUrl: String? = null

            override fun toString(): String {
                return "NVideoMeta{" +
                        "duration=" + duration +
                        ", thumbUrl='" + thumbUrl + '\''.toString() +
                        ", previewUrl='" + previewUrl + '\''.toString() +
                        ", originUrl='" + originUrl + '\''.toString() +
                        '}'.toString()
            }
        }
    }

    /**
     * Same shape as NVideo, but neither createAsset, getExif nor md5 reads it.
     */
    inner class NLivePhotoVideo {
        @SerializedName("meta")
        var meta: NLivePhotoVideoMeta? = null

        @SerializedName("resource")
        var resource: NResource? = null

        override fun toString(): String {
            return "NLivePhotoVideo{" +
                    "sql_create_meta=" + meta +
                    ", resource=" + resource +
                    '}'.toString()
        }

        inner class NLivePhotoVideoMeta {
            @SerializedName("duration")
            var duration = 0

            @SerializedName("thumbUrl")
            var thumbUrl: String? = null

            @SerializedName("previewUrl")
            var previewUrl: String? = null

            @SerializedName("originUrl")
            var originUrl: String? = null

            override fun toString(): String {
                return "NLivePhotoVideoMeta{" +
                        "duration=" + duration +
                        ", thumbUrl='" + thumbUrl + '\''.toString() +
                        ", previewUrl='" + previewUrl + '\''.toString() +
                        ", originUrl='" + originUrl + '\''.toString() +
                        '}'.toString()
            }
        }
    }

    /**
     * Stored as Float; createAsset widens both values to Double.
     */
    inner class NGPS {
        @SerializedName("latitude")
        var latitude = 0f

        @SerializedName("longitude")
        var longitude = 0f

        override fun toString(): String {
            return "NGPS{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    '}'.toString()
        }
    }

    companion object {
        /**
         * Tag passed to AppLog.error for parse and missing-content errors.
         */
        private val TAG = "NAsset"
    }
}
