package cn.lorriren.network.data;

import java.io.Serializable;

/**
 * Base of the server's JSON data objects (read with Gson).
 */
public class NData implements Serializable {
}
