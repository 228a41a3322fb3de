/*
 * Response envelope whose data payload is an NGetAssetFaceFeatureResponseData.
 */
package cn.lorriren.network.entity;

public class NGetAssetFaceFeatureResponse extends NGenericResponse<NGetAssetFaceFeatureResponseData> {

}
