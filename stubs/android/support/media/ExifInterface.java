// Stand-in for the support library's android.support.media.ExifInterface (Google's repository only, not
// Maven Central), which subsampling-scale-image-view 3.10.0 calls to read a plan image's orientation; the
// platform's ExifInterface reads the file.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
