/*
 * Source of an input stream paired with its length as a Long.
 */
package cn.lorriren.network

import java.io.InputStream

interface StreamSource {

    fun input(): InputStream

    fun length(): Long
}
