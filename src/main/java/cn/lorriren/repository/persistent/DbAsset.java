/*
 * Holds one asset record: identifiers, type, mime and status codes, tag arrays, time range, size,
 * dimensions, import data and coordinates. toString adds the resource size and the generatedAt
 * instant, formatted with SimpleDateFormat's default pattern for the default locale.
 */
package cn.lorriren.repository.persistent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DbAsset {

    public String uid;
    public int type;
    public int mime;
    public int status;

    public long cloudId;
    public long[] tags;
    public long[] bizTags;

    public long generatedAt; //精确到毫秒
    public long start;
    public long end;
    public long keyFrame;

    public long resSize;
    public int width;
    public int height;
    public int duration;
    public int orientation;
    public long uploadedTime;
    public int importBy;
    public long deletedAt;
    public String locationId;
    public String sourceAssetId;
    public double longitude;
    public double latitude;

    @Override
    public String toString() {
        return super.toString() + "|res: " + resSize + "|taken:" + new SimpleDateFormat().format(new Date(generatedAt));
    }
}
