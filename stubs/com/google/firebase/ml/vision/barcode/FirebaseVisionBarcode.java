// Stand-in for Firebase ML vision's FirebaseVisionBarcode (firebase-ml-vision is not served): a found
// barcode's box, value type and shown value.
package com.google.firebase.ml.vision.barcode;

import android.graphics.Rect;

public class FirebaseVisionBarcode {
    public static final int FORMAT_QR_CODE = 256;
    public static final int TYPE_URL = 8;

    private final Rect boundingBox;
    private final int valueType;
    private final String displayValue;

    public FirebaseVisionBarcode(Rect boundingBox, int valueType, String displayValue) {
        this.boundingBox = boundingBox;
        this.valueType = valueType;
        this.displayValue = displayValue;
    }

    public Rect getBoundingBox() { return boundingBox; }

    public int getValueType() { return valueType; }

    public String getDisplayValue() { return displayValue; }
}
