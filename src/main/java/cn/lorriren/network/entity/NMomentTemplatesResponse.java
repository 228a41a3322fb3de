/*
 * Response envelope whose data payload is parsed as an NMomentTemplates.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NMomentTemplates;

public class NMomentTemplatesResponse extends NGenericResponse<NMomentTemplates> {
}
