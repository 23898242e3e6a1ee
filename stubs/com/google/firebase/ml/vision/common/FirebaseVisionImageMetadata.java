// Stand-in for Firebase ML vision's FirebaseVisionImageMetadata (firebase-ml-vision is not served):
// size, format and rotation of a camera buffer.
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {
    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    /**
     * These values are public fields here, while Firebase ML gives them through getters such as
     * getWidth and getRotation.
     */
    public final int width, height, format, rotation;

    FirebaseVisionImageMetadata(int width, int height, int format, int rotation) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
    }

    public static class Builder {
        private int width, height, format = IMAGE_FORMAT_NV21, rotation = ROTATION_0;

        public Builder setWidth(int width) { this.width = width; return this; }

        public Builder setHeight(int height) { this.height = height; return this; }

        public Builder setFormat(int format) { this.format = format; return this; }

        public Builder setRotation(int rotation) { this.rotation = rotation; return this; }

        public FirebaseVisionImageMetadata build() { return new FirebaseVisionImageMetadata(width, height, format, rotation); }
    }
}
