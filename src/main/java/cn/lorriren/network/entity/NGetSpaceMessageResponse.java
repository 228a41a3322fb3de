/*
 * Response envelope whose data payload is parsed as an NGetSpaceMessage.
 */
package cn.lorriren.network.entity;

public class NGetSpaceMessageResponse extends NGenericResponse<NGetSpaceMessage> {
}
