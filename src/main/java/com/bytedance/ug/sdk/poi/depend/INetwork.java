package com.bytedance.ug.sdk.poi.depend;

import com.bytedance.common.utility.CommonHttpException;

import java.util.Map;

/**
 * Transport the host supplies for SDK requests. The caller chooses whether gzip is dropped and
 * whether the body is encrypted; this implementation decides how either is done.
 */
public interface INetwork {

    /**
     * Do post request.
     *
     * @param url        The post url.
     * @param headers    The header list.
     * @param content    Post data.
     * @param isDropGzip Checker if drop gzip.
     * @param doEcrypt   Checker if do ecrypt.
     * @return The post result.
     * @throws CommonHttpException
     */
    String doPost(String url, Map<String, String> headers, byte[] content, boolean isDropGzip, boolean doEcrypt) throws CommonHttpException;
}
