/*
 * Response envelope whose data payload is the field-less NSettings.
 */
package cn.lorriren.network.entity;

public class NSettingsResponse extends NGenericResponse<NSettings> {
}
