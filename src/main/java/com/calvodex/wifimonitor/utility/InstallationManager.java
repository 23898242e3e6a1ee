/*
 * Gives the installation id through one synchronized static method. The first call reads the value
 * into a static field, and later calls return that cached value. When the INSTALLATION file is
 * absent, a random UUID string is written to it first, so later launches read the same id back.
 * Synchronizing stops two concurrent first calls from each creating a different file.
 */
package com.calvodex.wifimonitor.utility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/** An id for this installation: made once and kept in the app's files. */
public class InstallationManager {
    private static String id;

    public static synchronized String id(Context context) {
        if (id != null) return id;
        File file = new File(context.getFilesDir(), "INSTALLATION");
        try {
            if (!file.exists()) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(UUID.randomUUID().toString().getBytes());
                }
            }
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                // The buffer is sized to the whole file, so the id is exactly the file's bytes.
                byte[] bytes = new byte[(int) in.length()];
                in.readFully(bytes);
                id = new String(bytes);
            }
        } catch (IOException e) {
            // I/O failure becomes unchecked. id stays null, so the next call tries the file again.
            throw new RuntimeException(e);
        }
        return id;
    }
}
