/*
 * Holds the list of command results, read from the "results" key, as an NData subclass.
 */
package cn.lorriren.network.data

import com.google.gson.annotations.SerializedName

class NPostSyncCommandResponseData(@SerializedName("results") val results: MutableList<NCommandResult>) : NData(){

}
