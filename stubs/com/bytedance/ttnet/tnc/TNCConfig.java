// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): the TNC
// (traffic control) settings that TNCManager reads. Defaults: local control off, no host mapping.
package com.bytedance.ttnet.tnc;

import java.util.HashMap;
import java.util.Map;

public class TNCConfig {
    public boolean localEnable = false;
    public boolean probeEnable = false;
    /** Hosts under local control (the value is unused). */
    public Map<String, Integer> localHostFilterList = new HashMap<>();
    /** host -> replacement host. */
    public Map<String, String> hostReplaceMap = new HashMap<>();
    /** Minimum seconds between two non-forced refreshes. */
    public int updateInterval = 900;
    /** Probe-triggered refreshes wait a random 0 .. range-1 seconds. */
    public int updateRandomRange = 120;
    /** Status codes (as text, e.g. "500,502") not counted as errors. */
    public String httpCodeBlack = "";
    public int reqToCnt = 10;
    public int reqToApiCnt = 10;
    public int reqToIpCnt = 3;
    public int reqErrCnt = 10;
    public int reqErrApiCnt = 10;
    public int reqErrIpCnt = 3;
}
