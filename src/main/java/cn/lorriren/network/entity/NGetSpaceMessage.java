/*
 * Payload holding a space's messages as a list of NSpaceMessage items.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NGetSpaceMessage extends NData {
    @SerializedName("messages")
    public List<NSpaceMessage> messages;
}
