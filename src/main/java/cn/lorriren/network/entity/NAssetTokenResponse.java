/*
 * Response envelope whose data payload is parsed as an NAssetToken.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NAssetToken;

public class NAssetTokenResponse extends NGenericResponse<NAssetToken> {
}
