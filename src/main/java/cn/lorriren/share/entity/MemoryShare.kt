/*
 * Share record with a fixed id, creation time and type, plus a settable title.
 */
package cn.lorriren.share.entity

class MemoryShare constructor(val id:Long, val createAt:Long, val type:Int){
    var title:String? = null
}
