/*
 * Gson wrapper for a results list of NChangeResp; toString delegates to the list, giving e.g.
 * NChangeResult{results=[NChangeResp{...}]}.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NChangeResult extends NData {
    @SerializedName("results")
    public List<NChangeResp> results;

    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("NChangeResult{");
        sb.append("results=").append(results);
        sb.append('}');
        return sb.toString();
    }
}
