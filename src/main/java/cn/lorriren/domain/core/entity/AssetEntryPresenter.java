/*
 * Resolves the URI an asset entry should be shown or played from. A local file is preferred, and
 * the cloud id filled into URL templates on the resource host is the fallback. If an entry has
 * neither, each method logs a warning, reports a client error with the entry's details and returns
 * an empty string or an empty Uri rather than throwing. The thumbnail path goes through
 * getAssetCloudThumbUrl, which picks a size template. handleHeicImg can force the cloud path even
 * when a local file exists.
 */
package cn.lorriren.domain.core.entity;

import android.net.Uri;
import android.os.Build;

import cn.lorriren.utils.error.ClientError;
import cn.lorriren.utils.property.AppSettings;
import cn.lorriren.utils.AppLog;

import java.io.File;

public class AssetEntryPresenter {


    /**
     * Listed in ascending size, and lookups scan them in this order and take the first match.
     * SIZE_ORIGINAL uses -1, so it never matches positive dimensions.
     */
    public enum Templates {
        SIZE_240(240, templateMedia240P),
        SIZE_360(360, templateMedia360P),
        SIZE_720(720, templateMedia720P),
        SIZE_1080(1080, templateMedia1080P),
        SIZE_ORIGINAL(-1, templateMediaOriginal);

        int size;
        String templateUrl;

        Templates(int size, String templateUrl) {
            this.size = size;
            this.templateUrl = templateUrl;
        }

        public int getSize() {
            return size;
        }

        public String getTemplateUrl() {
            return templateUrl;
        }
    }

    private static final String TAG = "AssetEntryPresenter";

    /**
     * These static fields read the resource host once, when the class is initialised, so a host
     * that changes later is not picked up.
     */
    public static String templateMediaOriginal = AppSettings.getInstance().getResourceHost() + "/origin/%s";
    private static String templateMedia240P = AppSettings.getInstance().getResourceHost() + "/240p/%s.webp";
    private static String templateMedia360P = AppSettings.getInstance().getResourceHost() + "/360p/%s.webp";
    private static String templateMedia720P = AppSettings.getInstance().getResourceHost() + "/720p/%s.webp";
    private static String templateMedia1080P = AppSettings.getInstance().getResourceHost() + "/1080p/%s.webp";
    public static String templateVideoUrl = AppSettings.getInstance().getResourceHost() + "/video/%s";

    public AssetEntryPresenter() {
    }

    private static String buildMsg(AssetEntry assetEntry) {
        return "asset: { " + assetEntry.asset.getDetailDescript()
                + "} \nentryId: " + assetEntry.id
                + " \npath: " + assetEntry.resourcePath
                + " \n";
    }

    /**
     * Takes the first template that both width and height fit within. For example, 300x200 fails
     * 240 because 300 > 240, then fits 360 and gives the 360p URL.
     */
    public static String getAssetCloudThumbUrl(AssetEntry assetEntry, int width, int height) {

        AppLog.debug(TAG, "width:" + width + "| height: " + height);
        if (assetEntry.hasCloudId()) {
            String url = null;
            for (Templates value : Templates.values()
            ) {
                if (width <= value.size && height <= value.size) {
                    url = String.format(value.templateUrl, assetEntry.asset.getCloudId());

                    break;
                }
            }

            // No template matched, for example 2000x1500, so the URL falls back to 1080p rather
            // than the original.
            if (url == null) {
                url = String.format(Templates.SIZE_1080.templateUrl, assetEntry.asset.getCloudId());
            }
            return url;
        }

        AppLog.warn(TAG, "assetEntry not exist local and cloud");
        ClientError.CLIENT_ILLEGAL_STATE_OF_ASSET_ENTRY(buildMsg(assetEntry));
        return "";

    }

    public static Uri getAssetOriginalUri(AssetEntry assetEntry) {
        // A local file wins unless the HEIC rule applies, in which case the cloud original is
        // used.
        if (assetEntry.hasLocal() && !handleHeicImg(assetEntry)) {
            return Uri.fromFile(new File(assetEntry.resourcePath));
        }

        if (assetEntry.hasCloudId()) {
            return Uri.parse(String.format(templateMediaOriginal, assetEntry.asset.getCloudId()));
        }
        AppLog.warn(TAG, "assetEntry not exist local and cloud");
        ClientError.CLIENT_ILLEGAL_STATE_OF_ASSET_ENTRY(buildMsg(assetEntry));
        return Uri.parse("");
    }

    public static Uri getAssetThumbUri(AssetEntry assetEntry, int width, int height) {
        if (assetEntry.hasLocal() && !handleHeicImg(assetEntry)) {
            return getThumbnailUriFromLocal(assetEntry);
        }

        if (assetEntry.hasCloudId()) {
            return Uri.parse(getAssetCloudThumbUrl(assetEntry, width, height));
        }
        AppLog.warn(TAG, "assetEntry not exist local and cloud");
        ClientError.CLIENT_ILLEGAL_STATE_OF_ASSET_ENTRY(buildMsg(assetEntry));
        return Uri.parse("");
    }

    /**
     * Unlike the cloud thumbnail lookup, one dimension fitting is enough here. For example,
     * 300x200 returns SIZE_240 because 200 <= 240. SIZE_ORIGINAL is returned when both dimensions
     * exceed 1080.
     */
    public static Templates getTargetSize(int width, int height) {
        for (Templates value : Templates.values()
        ) {
            if (width <= value.size || height <= value.size) {

                return value;
            }
        }

        return Templates.SIZE_ORIGINAL;
    }

    private static Uri getThumbnailUriFromLocal(AssetEntry assetEntry) {
        return Uri.fromFile(new File(assetEntry.resourcePath));
    }

    /**
     * Only videos and video clips are accepted. The local path is parsed as a Uri string here,
     * unlike the Uri.fromFile call used for images.
     */
    public static Uri getVideoThumbnailStreamUrl(AssetEntry assetEntry) {
        if (!assetEntry.asset.isVideo() && !assetEntry.asset.isVideoClip()) {
            AppLog.warn(TAG, "assetEntry not exist local and cloud");
            ClientError.CLIENT_ILLEGAL_STATE_OF_ASSET_ENTRY(buildMsg(assetEntry));
            return Uri.parse("");
        }
        String url;
        if (assetEntry.hasLocal()) {
            url = assetEntry.resourcePath;
        } else if (assetEntry.hasCloudId()) {
            url = String.format(templateVideoUrl, assetEntry.asset.getCloudId());
        } else {
            AppLog.warn(TAG, "assetEntry not exist local and cloud");
            ClientError.CLIENT_ILLEGAL_STATE_OF_ASSET_ENTRY(buildMsg(assetEntry));
            return Uri.parse("");
        }
        return Uri.parse(url);
    }


    /**
     * True when the asset has a cloud copy, its mime index is 7, and the SDK level is at or below
     * O. Callers then skip the local file.
     */
    private static boolean handleHeicImg(AssetEntry assetEntry) {
        return assetEntry.hasCloud()
                && assetEntry.asset.getMimeIndex() == 7
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O;
    }
}
