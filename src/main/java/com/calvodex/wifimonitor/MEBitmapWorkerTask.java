/*
 * Decodes a drawable resource on a background thread into a bitmap scaled down towards 700 by 700
 * pixels, then shows it in an ImageView. doInBackground takes the resource id as its first
 * argument, decodeSampledBitmapFromResource reads the image size in a first pass and asks
 * calculateInSampleSize for a reduction factor before the real decode, and onPostExecute sets the
 * result on the UI thread if the view can still be reached.
 */
package com.calvodex.wifimonitor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class MEBitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
	
	private int data = 0;
	private final WeakReference<ImageView> imageViewReference;
	private Resources resource;
	
	public MEBitmapWorkerTask(ImageView imageView, Resources res) {
        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewReference = new WeakReference<ImageView>(imageView);
        resource = res;
    }

	@Override
	protected Bitmap doInBackground(Integer... params) {
		  // Only the first argument is used; executing with no arguments throws
		  // ArrayIndexOutOfBoundsException here.
		  data = params[0];
		  int resourcePottoprocess = -1;
		  resourcePottoprocess = params[0];
          return decodeSampledBitmapFromResource(resource, resourcePottoprocess, 700, 700);
	}

	
	 // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap from a failed decode is ignored, leaving the view unchanged.
        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
    
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // With inJustDecodeBounds set, this pass fills outWidth and outHeight without allocating
        // pixels, and its return value is ignored.
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images that fit within both limits stay at factor 1. Otherwise each ratio is rounded and
        // the smaller is used; for a 2000 by 1500 image with 700 by 700 requested, the width ratio
        // is round(2.86)=3 and the height ratio is round(2.14)=2, giving 2.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
