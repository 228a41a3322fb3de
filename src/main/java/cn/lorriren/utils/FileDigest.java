/*
 * Computes hex MD5 fingerprints of files, either over the whole content or over a cheap sample.
 * The sampled form hashes the first 32 KB, the last 32 KB when the stream reports more than 32 KB
 * available, and the file length as decimal text, and returns an empty string on any error. The
 * full form hashes every byte and rethrows failures unchecked.
 */
package cn.lorriren.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

//所有文件签名算法
public final class FileDigest {

    public static String md5Sampled(String srcFile) {
        InputStream fis = null;
        Exception error = null;
        try {
            byte[] buffer = new byte[(1024 * 32)];
            int len = 0;
            int total = 0;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            fis = new BufferedInputStream(new FileInputStream(srcFile));
            int available = fis.available();

            // sampled 0~32k
            len = fis.read(buffer);
            if (len > 0) {
                digest.update(buffer, 0, len);
            }
            total += len;

            // For 100000 bytes, 32768 are read, 34464 skipped and the last 32768 read; for 40000
            // the skip is negative, so the second read takes the remaining 7232.
            if (available > 32768) {
                // sampled last 32k
                int bypass = available - 32768 - total;
                if (bypass > 0) {
                    fis.skip(bypass);
                }
                len = fis.read(buffer);
                if (len > 0) {
                    digest.update(buffer, 0, len);
                }
            }

            // Adding the length makes files with the same sampled bytes but different sizes hash
            // differently.
            digest.update(String.valueOf(new File(srcFile).length()).getBytes("UTF-8"));
            return HexUtils.toHex(digest.digest());
        } catch (Exception e) {
            error = e;
            AppLog.error("EP_DigestUtils", error.getStackTrace().toString());
        } finally {
            IoUtils.close(fis);
        }
        return "";
    }

    public static String md5File(String srcFile) {
        try {
            InputStream fis = null;
            try {
                byte[] buffer = new byte[4096];
                int len = 0;
                MessageDigest digest = MessageDigest.getInstance("MD5");
                fis = new BufferedInputStream(new FileInputStream(srcFile));
                while (true) {
                    len = fis.read(buffer);
                    if (len > 0) {
                        digest.update(buffer, 0, len);
                    } else {
                        return HexUtils.toHex(digest.digest());
                    }
                }
            } finally {
                IoUtils.close(fis);
            }
        } catch (Throwable t) {
            // Checked exceptions such as IOException escape without a throws clause; the outer
            // throw is never reached because sneakyThrow itself throws.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
