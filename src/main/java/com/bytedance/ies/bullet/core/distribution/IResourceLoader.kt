/*
 * Defines a resource loader whose default methods build every asynchronous and metadata variant
 * from two synchronous primitives, one loading a file and one loading a stream. Both primitives
 * throw NotImplementedError unless overridden. The async variants call the sync method on the
 * caller's thread and pass any Throwable to reject, including the not-implemented error. The
 * metadata variants wrap the file or stream in a ResourceMetaData holding a FileMetaInfo or a
 * StreamMetaInfo.
 */
package com.bytedance.ies.bullet.core.distribution

import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

interface IResourceLoader {
    /**
     * Defaults to false, so no channel counts as available unless this is overridden.
     */
    fun checkResourceByChannel(channel: String): Boolean = false

    /**
     * Rejects by default, so shouldCheckUpdateByMeta also rejects unless this is overridden.
     */
    fun shouldCheckUpdate(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        reject(NotImplementedError("shouldCheckUpdate is not implemented"))
    }

    fun shouldCheckUpdateByMeta(uri: Uri, resolve: (ResourceMetaData) -> Unit, reject: (Throwable) -> Unit) {
        shouldCheckUpdate(uri, {
            val metaData = ResourceMetaData(uri)
            // When the resolved uri has no path, the File is built from an empty path; filePathUri
            // keeps the resolved uri itself.
            metaData.metaInfo = FileMetaInfo(File(it.path ?: "")).apply { filePathUri = it }
            resolve(metaData)
        }, reject)
    }

    fun shouldLoadResourceByFile(uri: Uri, resolve: (File) -> Unit, reject: (Throwable) -> Unit) {
        try {
            val file = shouldLoadResourceByFileSync(uri)
            resolve(file)
        } catch (e: Throwable) {
            reject(e)
        }
    }

    @Throws(FileNotFoundException::class)
    fun shouldLoadResourceByFileSync(uri: Uri): File {
        throw NotImplementedError("shouldLoadResourceByFileSync is not implemented")
    }

    fun shouldLoadResourceByMetaFile(uri: Uri, resolve: (ResourceMetaData) -> Unit, reject: (Throwable) -> Unit) {
        try {
            val resourceMetaData = shouldLoadResourceByMetaFileSync(uri)
            resolve(resourceMetaData)
        } catch (e: Throwable) {
            reject(e)
        }
    }

    @Throws(FileNotFoundException::class)
    fun shouldLoadResourceByMetaFileSync(uri: Uri): ResourceMetaData {
        val metaData = ResourceMetaData(uri)
        // The source (from) is left null here.
        metaData.metaInfo = FileMetaInfo(shouldLoadResourceByFileSync(uri))
        return metaData
    }

    fun shouldLoadResourceByMetaStream(uri: Uri, resolve: (Uri, ResourceMetaData) -> Unit, reject: (Throwable) -> Unit) {
        try {
            val metaData = shouldLoadResourceByMetaStreamSync(uri)
            val streamMeta = metaData.asStreamMeta()
            // A null stream meta or a null streamPathUri throws inside the try, so the failure
            // ends in reject.
            resolve(streamMeta!!.streamPathUri!!, metaData)
        } catch (e: Throwable) {
            reject(e)
        }
    }

    @Throws(FileNotFoundException::class)
    fun shouldLoadResourceByMetaStreamSync(uri: Uri): ResourceMetaData {
        val metaData = ResourceMetaData(uri)
        val streamResult = shouldLoadResourceByStreamSync(uri)
        // Only the stream and its uri are carried over from the stream result.
        metaData.metaInfo = StreamMetaInfo(streamResult.stream, streamPathUri = streamResult.uri)
        return metaData
    }

    fun shouldLoadResourceByStream(uri: Uri, resolve: (Uri, InputStream) -> Unit, reject: (Throwable) -> Unit) {
        try {
            val result = shouldLoadResourceByStreamSync(uri)
            resolve(result.uri, result.stream)
        } catch (e: Throwable) {
            reject(e)
        }
    }

    @Throws(FileNotFoundException::class)
    fun shouldLoadResourceByStreamSync(uri: Uri): ResourceStreamResult {
        throw NotImplementedError("shouldLoadResourceByStreamSync is not implemented")
    }
}
