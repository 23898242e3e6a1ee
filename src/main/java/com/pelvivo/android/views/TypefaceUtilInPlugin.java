/*
 * Loads a font from assets and writes it by reflection into the static Typeface field the caller
 * names, so later reads of that field return the asset font.
 */
package com.pelvivo.android.views;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/** Replaces one of Typeface's default faces (such as "SERIF") with a font from assets. */
public class TypefaceUtilInPlugin {

    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The target is null because the field is static.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            // Any failure, such as a missing asset or no field of that name, is only printed, and
            // the field keeps its earlier face.
            e.printStackTrace();
        }
    }
}
