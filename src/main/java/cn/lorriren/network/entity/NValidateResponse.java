/*
 * Response envelope whose data payload is parsed as an NValidateResult.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NValidateResult;

public class NValidateResponse extends NGenericResponse<NValidateResult> {
}
