// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): which camera to open
// and how. The camera stand-in (VECameraCapture) reads the facing and camera id.
package com.ss.android.vesdk;

/**
 * Immutable camera choices, set through Builder: each setter stores its value and returns the
 * builder for chaining, and build copies every value into final fields. Values left unset default
 * to TYPE2, the back camera, a null id, false switches and a zero width.
 */
public class VECameraSettings {
    public enum CAMERA_TYPE {
        TYPE2
    }

    public enum CAMERA_FACING_ID {
        FACING_BACK,
        FACING_FRONT
    }

    final CAMERA_TYPE cameraType;
    final CAMERA_FACING_ID facing;
    final String cameraId;
    final boolean antiShake;
    final int maxWidth;
    final boolean useMaxWidthTakePicture;
    final String sceneMode;
    final boolean preferOpenById;

    private VECameraSettings(Builder b) {
        cameraType = b.cameraType;
        facing = b.facing;
        cameraId = b.cameraId;
        antiShake = b.antiShake;
        maxWidth = b.maxWidth;
        useMaxWidthTakePicture = b.useMaxWidthTakePicture;
        sceneMode = b.sceneMode;
        preferOpenById = b.preferOpenById;
    }

    @Override
    public String toString() {
        return "VECameraSettings{facing=" + facing + ", id=" + cameraId + ", type=" + cameraType + "}";
    }

    public static class Builder {
        private CAMERA_TYPE cameraType = CAMERA_TYPE.TYPE2;
        private CAMERA_FACING_ID facing = CAMERA_FACING_ID.FACING_BACK;
        private String cameraId;
        private boolean antiShake;
        private int maxWidth;
        private boolean useMaxWidthTakePicture;
        private String sceneMode;
        private boolean preferOpenById;

        public Builder setCameraType(CAMERA_TYPE type) {
            this.cameraType = type;
            return this;
        }

        public Builder setCameraAntiShake(boolean enable) {
            this.antiShake = enable;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setUseMaxWidthTakePicture(boolean use) {
            this.useMaxWidthTakePicture = use;
            return this;
        }

        public Builder setSceneMode(String sceneMode) {
            this.sceneMode = sceneMode;
            return this;
        }

        public Builder setPreferOpenCameraByCameraId(boolean prefer) {
            this.preferOpenById = prefer;
            return this;
        }

        public Builder setCameraFacing(CAMERA_FACING_ID facing, String cameraId) {
            this.facing = facing;
            this.cameraId = cameraId;
            return this;
        }

        public VECameraSettings build() {
            return new VECameraSettings(this);
        }
    }
}
