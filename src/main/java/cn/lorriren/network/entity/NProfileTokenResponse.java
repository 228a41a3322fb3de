/*
 * Response envelope whose data payload is parsed as an NProfileToken.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NProfileToken;

public class NProfileTokenResponse extends NGenericResponse<NProfileToken> {
}
