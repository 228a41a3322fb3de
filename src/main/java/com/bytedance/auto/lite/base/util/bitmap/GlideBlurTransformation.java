/*
 * Blurs a bitmap for Glide. transform shrinks the source to a quarter of the requested size and
 * runs it through RenderScript's intrinsic blur at the configured radius, then returns that small
 * blurred copy. equals compares radius and cover colour, hashCode is fixed, and updateDiskCacheKey
 * feeds only the ID bytes into the digest.
 */
package com.bytedance.auto.lite.base.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 毛玻璃
 */
public class GlideBlurTransformation extends BitmapTransformation {
    // 磁盘缓存键标识
    private static final String ID = "com.bytedance.auto.lite.base.util.bitmap.GlideBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.defaultCharset());

    private final Context mContext;
    private final float mRadius;
    private final int mCoverBgColor;

    public GlideBlurTransformation(Context context, float radius, int coverBgColor) {
        // Only the application context is kept, so an Activity passed in is not retained by this
        // object.
        mContext = context.getApplicationContext();
        mRadius = radius;
        mCoverBgColor = coverBgColor;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideBlurTransformation) {
            GlideBlurTransformation other = (GlideBlurTransformation) o;
            return other.mRadius == mRadius && other.mCoverBgColor == mCoverBgColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant stays consistent with equals, because instances that compare equal always
        // return the same value.
        return 2106563190;
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform, int outWidth,
                               int outHeight) {
        // 缩放为目标尺寸的1/4
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, outWidth >> 2, outHeight >> 2, false);
        // The blur runs on the scaled copy. outWidth >> 2 divides by four, so 400x300 becomes
        // 100x75. A dimension under 4 becomes 0, which createScaledBitmap rejects.
        final RenderScript rs = RenderScript.create(mContext);
        final ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and setRadius throws for any
        // other value.
        intrinsicBlur.setRadius(mRadius);
        intrinsicBlur.setInput(input);
        intrinsicBlur.forEach(output);
        // The blurred pixels are copied back into the scaled bitmap that is returned. Every
        // allocation, the script and the context were created for this call only and are destroyed
        // here.
        output.copyTo(bitmap);
        input.destroy();
        output.destroy();
        intrinsicBlur.destroy();
        rs.destroy();

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
