/*
 * Response envelope whose data payload is parsed as an NProfile.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NProfile;

public class NProfileResponse extends NGenericResponse<NProfile> {
}
