/*
 * Response envelope whose data payload is parsed as an NExitSpace.
 */
package cn.lorriren.network.entity;

public class NExitSpaceResponse extends NGenericResponse<NExitSpace> {
}
