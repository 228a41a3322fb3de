/*
 * Describes file content by a content-derived uid, a digest and a size in bytes.
 */
package cn.lorriren.domain.core.entity;

import cn.lorriren.utils.FileDigest;
import cn.lorriren.utils.FileUtils;

public class Resource {

    public String uid;
    public long size;
    public String md5;

    public static String computeUid(String localPath) {
        return FileDigest.md5File(localPath);
    }

    /**
     * When no uid is given, it is the MD5 of the whole file; md5 is then copied from uid, so both
     * fields always hold the same value.
     */
    public static Resource createFromFile(String localResource, String uid) {
        Resource res = new Resource();
        if (uid == null) {
            res.uid = computeUid(localResource);
        } else {
            res.uid = uid;
        }
        res.md5 = res.uid;//md5也是基于内容的相同md5
        res.size = FileUtils.getFileLength(localResource);
        return res;
    }

    private static String getFastId(String localPath) {

        String fastId = FileDigest.md5Sampled(localPath);

        return fastId;
    }

    @Override
    public String toString() {
        // The prefix is Object's default class-name-and-hash text.
        return super.toString() + "|resUid:" + uid + "|size:" + size;
    }
}
