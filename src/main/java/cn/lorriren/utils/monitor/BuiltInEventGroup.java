/*
 * Declares the fixed catalogue of monitoring events the app reports, grouped by area. Each private
 * nested class is one group. Its constructor passes a group name and an enabled flag to
 * MonitorEventGroup, then registers each event name with its parameter names through addEvent. The
 * nine static fields hold the only instances, built once when this class is initialized.
 * EventMonitor passes them to the dispatcher to choose the group for each report.
 */
package cn.lorriren.utils.monitor;

/**
 * Abstract with a private constructor, so only the nested classes below can extend it; outside
 * code reaches the groups only through the static fields.
 */
abstract class BuiltInEventGroup extends MonitorEventGroup {
    static final MonitorEventGroup backupGroup = new BackupEventGroup();
    static final MonitorEventGroup cvGroup = new CvEventGroup();
    static final MonitorEventGroup libGroup = new LibEventGroup();
    static final MonitorEventGroup profileGroup = new ProfileEventGroup();
    static final MonitorEventGroup mediaImportGroup = new MediaImportEventGroup();
    static final MonitorEventGroup epErrorGroup = new ErrorEventGroup();
    static final MonitorEventGroup workerGroup = new WorkerEventGroup();
    static final MonitorEventGroup syncGroup = new SyncEventGroup();
    static final MonitorEventGroup momentGroup = new MomentEventGroup();

    /**
     * Forwards to the base constructor, whose field initializer has already created the
     * definitions map before any subclass constructor body calls addEvent.
     */
    private BuiltInEventGroup(String groupName, boolean enabled) {
        super(groupName, enabled);
    }

    private static class MomentEventGroup extends BuiltInEventGroup {
        /**
         * Delegates unchanged to MonitorEventGroup.addEvent, which stores the definition under the
         * event name and replaces any earlier one with the same name.
         */
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private MomentEventGroup() {
            super("moment", true);

            // The parameter names are kept in the order given, as the params array of the stored
            // definition.
            addEvent("refreshMoment",
                    "duration",
                    "elapsedRealtime",
                    "momentSize",
                    "assetSize",
                    "orderNo",
                    "increasedMomentSize",
                    "increasedPhotoSize");
            addEvent("refreshGifMoment",
                    "totalSize",
                    "type");
            addEvent("refreshGifMomentDetail",
                    "id",
                    "contentTime",
                    "size",
                    "type");
            addEvent("momentAssetImport",
                    "initialSize");
            addEvent("momentAssetImportResult",
                    "size");
        }
    }

    private static class SyncEventGroup extends BuiltInEventGroup {
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private SyncEventGroup() {
            super("sync", true);

            // Pull and push requests each carry a result code and a duration in milliseconds; the
            // two error events carry a code and a message.
            addEvent("pullRequest",
                    "code",
                    "durationMs",
                    "assets",
                    "tags");
            addEvent("pushRequest",
                    "code",
                    "durationMs",
                    "actions");
            addEvent("syncValidateError",
                    "cloudMaxMediaId",
                    "cloudBloomMd5",
                    "localMaxMediaIdlocalBloomMd5");
            addEvent("pushError",
                    "code",
                    "message");
            addEvent("pullError",
                    "code",
                    "message");
        }
    }

    private static class WorkerEventGroup extends BuiltInEventGroup {
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private WorkerEventGroup() {
            super("worker", true);

            // EventMonitor.reportWorker passes costMs then updateCount, in the same order as these
            // two names.
            addEvent("locationUpdate",
                    "duration",
                    "updateSize");
            addEvent("peopleUpdate",
                    "duration",
                    "updateSize");
        }
    }

    private static class ErrorEventGroup extends BuiltInEventGroup {
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private ErrorEventGroup() {
            // The group and its first event share the name epError; EventMonitor.reportClientError
            // reports into this group.
            super("epError", true);

            addEvent("epError",
                    "errorCode",
                    "detailMessage");
            // Besides code and message, clientError carries three memory sets (j, sys, native),
            // each with an amount, a maximum and a used ratio.
            addEvent("clientError",
                    "errorCode",
                    "detailMessage",
                    "jTotalMem",
                    "jMaxMem",
                    "jUsedRatio",
                    "sysUsedMem",
                    "sysMaxMem",
                    "sysUsedRatio",
                    "nativeUsedMem",
                    "nativeMaxMem",
                    "nativeUsedRatio");
            addEvent("serverError",
                    "errorCode",
                    "detailMessage");
            addEvent("serverInternalError",
                    "errorCode",
                    "detailMessage");
            addEvent("persistenceError",
                    "errorCode",
                    "detailMessage");
        }
    }

    private static class MediaImportEventGroup extends BuiltInEventGroup {
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private MediaImportEventGroup() {
            super("mediaImport", true);

            // EventMonitor.reportImportLocalAssets supplies costMS, mediaSize and folderSize in
            // this order.
            addEvent("importLocalAssets", "duration", "mediaSize", "folderSize");
        }
    }

    private static class ProfileEventGroup extends BuiltInEventGroup {
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private ProfileEventGroup() {
            super("profile", true);

            // A single event whose one parameter is named from.
            addEvent("getUser", "from");
        }
    }

    private static class LibEventGroup extends BuiltInEventGroup {
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private LibEventGroup() {
            // The only group built with enabled false, so its isEnabled() returns false while the
            // other eight return true.
            super("lib", false);

            addEvent("libShow", "msSinceLaunchApp");
            addEvent("libCreate", "msSinceLaunchApp");
        }
    }

    private static class CvEventGroup extends BuiltInEventGroup {
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private CvEventGroup() {
            super("cv", true);

            addEvent("filterPorn",
                    "totalCount",
                    "singleTimeCount");
            // Holds both running totals and single-run counts of tagged and classified assets.
            addEvent("assetCategory",
                    "totalTagCount",
                    "totalClassifiedCount",
                    "singleTimeTagCount",
                    "singleTimeClassifiedCount");
            // One parameter per image category, 22 names ending with other.
            addEvent("categoryTags",
                    "baby",
                    "beach",
                    "building",
                    "car",
                    "cartoon",
                    "cat",
                    "dog",
                    "flower",
                    "food",
                    "group",
                    "hill",
                    "indoor",
                    "lake",
                    "nightScape",
                    "selfie",
                    "sky",
                    "statue",
                    "street",
                    "sunset",
                    "text",
                    "tree",
                    "other");
            addEvent("calculateFeature",
                    "totalFacedAssetCount",
                    "totalFaceCount",
                    "singleTimeFacedAssetCount",
                    "singleTimeFaceCount");
            addEvent("filterBigBrother",
                    "totalCount",
                    "singleTimeCount");
            addEvent("cvTask",
                    "elapsedDuration",
                    "singleTimeDuration",
                    "isDone");
            addEvent("bitmapOom",
                    "bitmap",
                    "bitmapCount",
                    "byteBuffer",
                    "byteBufferCount");
        }
    }

    private static class BackupEventGroup extends BuiltInEventGroup {
        @Override
        protected void addEvent(String name, String... params) {
            super.addEvent(name, params);
        }
        private BackupEventGroup() {
            // Enabled group for backup failures, per-asset results, task summaries and size
            // mismatches.
            super("backup", true);

            addEvent("backupException",
                    "code",
                    "message");
            addEvent("singleAssetBackupResult",
                    "code",
                    "message",
                    "durationMs", // 接口调用耗时
                    "mediaId",
                    "md5",
                    "fileSize",
                    "spped",
                    "mime", // contentType
                    "backupType");
            // Registered with no parameter names, so varargs gives an empty params array, not
            // null.
            addEvent("backupSpeed");
            addEvent("backupTask",
                    "backupType",
                    "durationMs", //任务耗时
                    "error", // 此次任务触发几次错误
                    "all", // 此次任务需要上报的总数
                    "errorRatio");
            // Records assetSize and fileLength together, with path and md5 beside them.
            addEvent("backupDataLengthInconsistent",
                    "assetSize",
                    "fileLength",
                    "path",
                    "md5");
        }
    }
}
