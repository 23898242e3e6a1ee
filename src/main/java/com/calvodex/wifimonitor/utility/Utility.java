/*
 * Static helpers for an Android app: screen size and rotation queries, date formatting, file copy,
 * append and delete under external storage, bitmap scaling and JPEG saving, view animations,
 * palette lookups and HTTP form posts. Image work runs from scaleDownImageIfNeeded through
 * getMaxTextureSizeOfDevice and scaleDownBitmap to storeBitmapAsImageLocally, while
 * storePlanThumbnail goes through scaleDownBitmap, getThumbnailPlanPath and
 * saveBitmapAsImageInPath. The device's maximum texture size is cached as a string in a private
 * SharedPreferences file, so the GL queries run only until a positive value has been saved.
 * Feedback text is encoded by uploadFeedbackToCreator and posted by uploadToCreator, which picks
 * the target form from the body's first field; both upload paths block on network I/O. Besides the
 * log tag, the static state is the lazily created singleton and one shared Toast.
 */
package com.calvodex.wifimonitor.utility;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.calvodex.wifimonitor.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The class-wide lint suppression turns off the API-level check for every member, including the
 * GLES20 query and the newer BitmapFactory options used below.
 */
@SuppressLint("NewApi")
public class Utility {

	// This private instance holds Utility class's singleton instance
	private static Utility utility;
	/**
	 * Tag for the debug log lines written by scaleDownBitmap while it computes scale factors and
	 * target sizes.
	 */
	private static String logtag = "MEWifiApp";

	/******************************************************************************
	 * This method returns the singleton instance, if it is not there create a
	 * new one
	 * 
	 * @return the singleton instance
	 *****************************************************************************/
	public static Utility getSingleton() {
		// Creates the instance on the first call and returns the same one afterwards; every other
		// member is static, so the instance itself carries no state.
		if (utility == null) {
			utility = new Utility();
		}
		return utility;
	}

	/**
	 * Looks only at the text after the last dot, ignoring case: "photo.JPG" passes, while
	 * "photo.jpg.txt" and a name with no dot fail, and the file's contents are never opened. A
	 * null filename throws NullPointerException at the lastIndexOf call.
	 */
	public static boolean isValidImageFile(String filename) {
		int lindex = filename.lastIndexOf('.');
		if (lindex != -1) {
			String ext = filename.substring(lindex + 1);
			if (ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("gif")
					|| ext.equalsIgnoreCase("png"))
				return true;
		}
		return false;
	}

	/**
	 * Decodes the picture with the specified filepath and, if it exceeds the
	 * device's max texture size, scales it down and stores it in place
	 * 
	 * @param ctx
	 *            calling context
	 * @param filepath
	 *            file to be decoded
	 */
	public static int scaleDownImageIfNeeded(Context ctx, String filepath) {
		// A null or empty path returns 30000 before any file is touched.
		if (isStringEmpty(filepath))
			return 30000;

		
		// The whole image is decoded at its original size with a 32 KB scratch buffer before its
		// dimensions are checked against the texture limit.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		options.inTempStorage = new byte[32 * 1024];
		File bitmapFile = new File(filepath);
		FileInputStream fis = null;
		Bitmap originalPhoto = null;
		try {
			fis = new FileInputStream(bitmapFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// A missing file leaves fis null, so decoding is skipped and originalPhoto stays null.
		if(fis != null)
		{
			try
			{
				originalPhoto = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try {
					if (fis != null)
					{
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// A failed decode and an image that already fits both return 100101, so the code alone
		// does not tell these two cases apart.
		if (originalPhoto == null)
			return 100101;

		int actWidth = originalPhoto.getWidth();
		int actHeight = originalPhoto.getHeight();
		
		// The limit comes from the cached preference when present, otherwise from a GL query or
		// the larger screen side; see getMaxTextureSizeOfDevice.
		int maxDeviceTexture = getMaxTextureSizeOfDevice(ctx);
		
		// Example: a 4096x3072 photo on a device reporting 2048 exceeds the limit, and purpose 4
		// pins the width to 2048 and sets the height to 2048/(4096/3072) = 1536.
		if((actHeight > maxDeviceTexture || actWidth > maxDeviceTexture))
		{
			Bitmap bm = scaleDownBitmap(ctx, originalPhoto, 4);
			if(bm == null)
			{
				return 30001;
			}
			// The scale purpose writes straight to filepath, replacing the original file with JPEG
			// data at quality 100 whatever the file's extension was; 100100 then reports that a
			// scaled copy was written.
			storeBitmapAsImageLocally(bm, filepath, MEConstants.STORAGE_PURPOSE_SCALE);
			return 100100;
		}
		return 100101;
	}

	public static String getDeviceId(Context ctx)
	{
		// Reads the ANDROID_ID value from the secure settings table as a string.
		return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * Returns the device's dimension - array of width and height
	 * 
	 * @param ctx
	 *            calling context
	 * @return array containing device width (index 0) and height (index 1)
	 */
	public static ArrayList<Integer> getDeviceDimensions(Context ctx) {
		// Width sits at index 0 and height at index 1; both follow the current rotation, so they
		// swap when the device turns.
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		ArrayList<Integer> rv = new ArrayList<Integer>();
		rv.add(metrics.widthPixels);
		rv.add(metrics.heightPixels);
		return rv;
	}

	/**
	 * Uses the same default-display metrics as getDeviceDimensions, so the value changes when the
	 * screen rotates.
	 */
	public static int getDeviceHeight(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static int getDeviceWidth(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Method to check if the device size is 6 inches or lesser
	 * 
	 * @param ctx
	 *            Calling context
	 * @return true - if the device is 6 inch or lesser false - if the device
	 *         size is greater than 6 inch
	 */
	public static boolean isDevice6InchOrLesser(Context ctx) {
		// Compares the diagonal estimate from getDeviceSizeInInches inclusively, so a result of
		// exactly 6.0 counts as 6 inch or lesser.
		double deviceInches = getDeviceSizeInInches(ctx);
		return deviceInches <= 6.0 ? true : false;
	}

	/**
	 * Same inclusive test as the 6 inch check, with a 5.0 inch bound.
	 */
	public static boolean isDevice5InchOrLesser(Context ctx) {
		double deviceInches = getDeviceSizeInInches(ctx);
		return deviceInches <= 5.0 ? true : false;
	}

	/**
	 * Method to return device's diagonal size in inches by dividing its width
	 * and height resolution by the dpi values and taking the square root of the
	 * sum of their squares
	 * 
	 * @param ctx
	 *            Calling context
	 * @return size in double
	 */
	public static double getDeviceSizeInInches(Context ctx) {
		int width;
		int height;

		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		width = metrics.widthPixels;
		height = metrics.heightPixels;

		float dens = metrics.density;

		float xdpi = metrics.xdpi;
		float ydpi = metrics.ydpi;

		// Physical size on each axis is pixels divided by that axis's dots per inch. Example: 1080
		// px at 480 xdpi and 1920 px at 480 ydpi give 2.25 and 4.0 inches, so the diagonal is
		// sqrt(5.0625 + 16), about 4.59.
		float actWidth = width / xdpi;

		float actHeight = height / ydpi;

		return Math.sqrt((actWidth * actWidth) + (actHeight * actHeight));
	}

	/**
	 * Returns the device width or height, whichever is greater
	 * 
	 * @param ctx
	 *            calling context
	 * @return device's largest dimension
	 */
	public static int getGreaterDeviceDimension(Context ctx) {
		// Also serves as the final fallback for the maximum texture size when neither GL query
		// gives a positive value.
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		int deviceDimension = width > height ? width : height;
		return deviceDimension;
	}

	/**
	 * Returns 1 when the side lying along the rotation-0 width is the larger one, 0 otherwise. At
	 * rotation 0 or 180 that is the reported width; at 90 or 270 the axes are swapped, so the
	 * reported height stands in for it. Example: a screen reporting 1280x800 at rotation 0 gives
	 * 1, and the same screen at rotation 90 reports 800x1280, where the height 1280 is again the
	 * greater and also gives 1. Square screens give 1.
	 */
	public static int getDeviceTypeByDimension(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		// at which rotation is this currently in?
		int rotation = wm.getDefaultDisplay().getRotation();

		int metricWidth = -1;
		int greaterDimension = metrics.widthPixels > metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;

		if ((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180)) {
			metricWidth = metrics.widthPixels;
			if (metricWidth == greaterDimension)
				return 1;
		} else if ((rotation == Surface.ROTATION_90) || (rotation == Surface.ROTATION_270)) {
			metricWidth = metrics.heightPixels;
			if (metricWidth == greaterDimension)
				return 1;
		}

		// Also reached for any rotation value other than the four Surface constants.
		return 0;
	}

	public static int getDeviceRotation(Context ctx)
	{
		// at which rotation is this currently in?
		int rotation = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

		// Gives 0 for upright or upside-down and 1 for any other rotation value, including both
		// sideways ones.
		if ((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180)) {
			return 0;
		} else
			return 1;
		
	}
	/**
	 * This method checks whether the device's height is greater than width or
	 * not
	 * 
	 * @param ctx
	 *            calling context
	 * @return 0 - if height is greater than width, 1 - otherwise
	 */
	public static int whichDimensionIsGreater(Context ctx) {
		int rv = 1;

		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// A square screen gives 1, since only a strictly taller screen counts as height greater.
		rv = ((height > width) ? 0 : 1);

		return rv;
	}

	/**
	 * Returns the device's logical display density, 1 if it is not available
	 * 
	 * @param ctx
	 *            containing context
	 * @return density value
	 */
	public static float getDeviceDensity(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		float density = metrics.density <= 0 ? 1 : metrics.density;
		return density;
	}

	/**
	 * Returns the display's current rotation
	 * 
	 * @param ctx
	 *            containing context
	 * @return display rotation
	 */
	public static float getDeviceOrientation(Context ctx) {
		int greaterDimension = Utility.whichDimensionIsGreater(ctx);

		// at which rotation is this currently in?
		WindowManager wm = null;
		wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		int rotation = wm.getDefaultDisplay().getRotation();

		// Returns the raw Surface rotation constant, 0 to 3 for the four rotations, widened to
		// float.
		return rotation;
	}

	/**
	 * Infers the orientation the screen has at rotation 0. A landscape configuration while
	 * upright, or a portrait one while turned sideways, means landscape at rotation 0; every other
	 * combination, including an undefined configuration orientation, returns portrait.
	 */
	public static int getDefaultDeviceOrientation(Context ctx) {
		// at which rotation is this currently in?
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

		Configuration config = ctx.getResources().getConfiguration();

		int rotation = wm.getDefaultDisplay().getRotation();

		if (((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180))
				&& (config.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
			return Configuration.ORIENTATION_LANDSCAPE;
		} else if (((rotation == Surface.ROTATION_90) || (rotation == Surface.ROTATION_270))
				&& (config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
			return Configuration.ORIENTATION_LANDSCAPE;
		}
		return Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * Method to check if the String passed to it is NULL or EMPTY
	 * 
	 * @param str
	 *            String to be checked
	 * @return true if empty, otherwise false
	 */
	public static boolean isStringEmpty(String str) {
		// A string of only spaces is not treated as empty here.
		if ((str == null) || str.equals(""))
			return true;
		else
			return false;
	}

	/**
	 * Method to strip the extension from the filename
	 * 
	 * @param str
	 *            filename
	 * @return upper-cased filename without extension, or the filename itself
	 *         if it has no extension
	 */
	public static String getFileNameWithoutExtension(String str) {
		// Example: "plan.v2.png" gives "PLAN.V2" because only the last extension is cut; "notes"
		// has no dot and comes back unchanged as "notes", not upper-cased.
		String rv = "";
		if (str == null || str.length() <= 0)
			return rv;
		String upperStr = str.toUpperCase(Locale.US);
		int lastIndexOfDot = upperStr.lastIndexOf('.');
		if (lastIndexOfDot != -1)
			str = upperStr.substring(0, upperStr.lastIndexOf('.'));
		if (str != null)
			rv = str;
		return rv;
	}

	/**
	 * This method returns the date in the specified format as a string
	 * 
	 * @param pattern
	 *            - format in which the date is to be returned
	 * @Return Returns the date in the specified format as a string
	 */
	public static String getDateAsString(Date d, String pattern) {
		// If the pattern is null provide default pattern
		if (Utility.isStringEmpty(pattern)) {
			pattern = "dd-MM-yyyy HH:mm:ss";
		}
		// SimpleDateFormat built this way uses the default locale and time zone, so the same Date
		// can print differently on different devices.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		// A null date yields the literal "invalid" rather than null.
		String todaydate = "invalid";
		if (d != null)
			todaydate = sdf.format(d);

		return todaydate;
	}

	/**
	 * This method returns the date in the specified format as a string
	 * 
	 * @param pattern
	 *            - format in which the date is to be returned
	 * @Return Returns the date in the specified format as a string
	 */
	public static String getDateFromMs(long ms, String pattern) {
		// Unlike getDateAsString, no default pattern is applied, so a null pattern makes the
		// SimpleDateFormat constructor throw NullPointerException. The milliseconds are read as
		// epoch time and shown in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ms);

		String todaydate = sdf.format(calendar.getTime());

		return todaydate;
	}

	/**
	 * Returns the date after the days specified as argument
	 * 
	 * @param numberOfDays
	 *            Number of days ahead to be added
	 * @return New date
	 */
	public static String addNDaysToToday(int numberOfDays) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date todaysDate = new Date();

		calendar.setTime(todaysDate);
		// Negative day counts are clamped to 0, so the result is never earlier than today.
		// Calendar.add rolls over month and year ends, so adding 2 days to the last day of a month
		// gives the 2nd of the next month.
		if (numberOfDays < 0) {
			numberOfDays = 0;
		}
		calendar.add(Calendar.DATE, numberOfDays);

		String dateafterndays = sdf.format(calendar.getTime());

		return dateafterndays;
	}

	/**
	 * Method to check if the app name specified is present in the device or
	 * not
	 * 
	 * @param ctx
	 *            - calling context
	 * @param packagename
	 *            - which package is to be checked for its existence
	 * @return true if the package is installed, otherwise false
	 */
	public static boolean isThisAppInstalled(Context ctx, String packagename) {
		PackageManager pm = ctx.getPackageManager();
		boolean isInstalled = false;
		try {
			// Only a thrown NameNotFoundException marks the package as absent; the returned
			// package info itself is discarded.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}

	/**
	 * One Toast is shared by both makeCustomToast overloads, so a new call changes the text of a
	 * toast that may still be showing instead of stacking another one.
	 */
	static Toast toast;

	public static Toast makeCustomToast(Context context, String text, int duration) {
		if (context == null || text == null || text.length() == 0)
			return null;

		// The toast is built with the context from the first successful call; later contexts only
		// pass the null check. Callers must call show() on the returned toast themselves, and null
		// comes back for a null context or empty text.
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setText(text);
		return toast;
	}

	public static Toast makeCustomToast(Context context, String text, int duration, int drawable) {
		if (context == null || text == null || text.length() == 0)
			return null;

		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setText(text);
		return toast;
	}

	/**
	 * Null or empty text, or a length of zero or less, returns null; text already within length
	 * comes back as is.
	 */
	public static String ellipsizeText(String text, int length) {
		if (text == null || text.length() == 0)
			return null;

		if (length <= 0)
			return null;

		if (text.length() <= length)
			return text;

		// Keeps length/2 - 3 characters at each end around "...". Example: a 21-character string
		// with length 16 keeps 5 + 5 characters, giving 13 characters in total.
		int charactersOnEachSide = length / 2 - 3;

		String leftString = text.substring(0, charactersOnEachSide);
		String rightString = text.substring(text.length() - charactersOnEachSide);

		return (leftString + "..." + rightString);
	}

	public static String storeBitmapAsImageLocally(Bitmap bitmap, String filename, int purpose) {
		if (bitmap == null)
			return null;

		File myDir = null;

		// Any purpose other than scale places the file in the ME_Wifi_App folder of external
		// storage, creating that folder if needed.
		if (purpose != MEConstants.STORAGE_PURPOSE_SCALE) {
			File rootDir = Environment.getExternalStorageDirectory();

			myDir = new File(rootDir.getAbsolutePath() + "/ME_Wifi_App");
			myDir.mkdirs();
		}

		String fname = "";
		// Null or empty names, and names starting with a dot, fall back to "Surveyjpg".
		if (filename == null || filename.length() == 0 || filename.startsWith("."))
			fname = "Surveyjpg";
		else
			fname = filename;

		if (purpose != MEConstants.STORAGE_PURPOSE_SCALE) {
			fname = myDir.toString() + "/" + fname;
		}

		try {
			FileOutputStream out = new FileOutputStream(fname);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The path is returned even when writing failed, so a non-null result does not prove the
		// file was written.
		return fname;
	}

	/**
	 * Opens the file in append mode on each call, so repeated calls add to it. Returns 20017 for
	 * empty text, 20018 when the file cannot be opened, 20019 on a write error and 100 on success.
	 */
	public static int appendTextToPdfFile(String dirName, String fileName, String text, boolean createNew) {
		if (text == null || text.length() == 0) {
			return 20017;
		}

		if (fileName == null || fileName.length() == 0) {
			fileName = "interimpdf";
		}

		if (dirName == null || dirName.length() == 0) {
			Date date = new Date();
			// Date.toString with spaces replaced by underscores names a folder after the time of
			// the call, so calls in different seconds use different folders.
			dirName = date.toString().replace(' ', '_');
		}

		File rootDir = Environment.getExternalStorageDirectory();

		File myDir = new File(rootDir.getAbsolutePath() + "/" + dirName);
		myDir.mkdirs();
		FileOutputStream out = null;
		try {

			out = new FileOutputStream(myDir.toString() + "/" + fileName, true);
			OutputStreamWriter osw = new OutputStreamWriter(out);
			osw.append(text);
			osw.flush();
			out.flush();
			osw.close();
			out.close();
			return 100;
		} catch (FileNotFoundException e) {
			return 20018;
		} catch (IOException e) {
			return 20019;
		} finally {
			// Runs after the explicit close as well; closing an already closed stream is allowed
			// by Closeable and has no effect.
			closeQuietly(out);
		}
	}

	/**
	 * Reads Interim_Data/fileName inside the ME_Wifi_App folder of external storage. A null or
	 * empty name returns null, while a missing file or read error returns the empty string; the
	 * folder is created before the argument check.
	 */
	public static String readFromFile(String dirName, String fileName) {

		File rootDir = Environment.getExternalStorageDirectory();

		File myDir = new File(rootDir.getAbsolutePath() + "/ME_Wifi_App");
		myDir.mkdirs();

		if (fileName == null || fileName.length() == 0 || dirName == null || dirName.length() == 0)
			return null;

		String resultString = "";
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(myDir + "/Interim_Data/" + fileName);

			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString = "";
			StringBuilder stringBuilder = new StringBuilder();

			// readLine drops line terminators and "\n" is added back, so CRLF input comes back
			// with LF endings and a last line without a newline gains one.
			while ((receiveString = bufferedReader.readLine()) != null) {
				stringBuilder.append(receiveString + "\n");
			}

			inputStream.close();
			resultString = stringBuilder.toString();

		} catch (IOException ignored) {
		} finally {
			closeQuietly(inputStream);
		}

		return resultString;
	}

	/**
	 * Copies Interim_Data/sourceFileName from the ME_Wifi_App folder, appending it line by line to
	 * targetFileName in targetDirName under external storage. Both folders are created before the
	 * arguments are checked, and a null or empty argument returns 20020.
	 */
	public static int readAndWriteFromFileLineByLine(String dirName, String sourceFileName, String targetDirName,
			String targetFileName) {
		File rootDir = Environment.getExternalStorageDirectory();

		File myDir = new File(rootDir.getAbsolutePath() + "/ME_Wifi_App");
		File tmyDir = new File(rootDir.getAbsolutePath() + "/" + targetDirName);
		myDir.mkdirs();
		tmyDir.mkdirs();

		if (dirName == null || dirName.length() == 0 || sourceFileName == null || sourceFileName.length() == 0
				|| targetDirName == null || targetDirName.length() == 0 || targetFileName == null
				|| targetFileName.length() == 0)
			return 20020;

		InputStream inputStream = null;
		FileOutputStream out = null;

		try {

			inputStream = new FileInputStream(myDir + "/Interim_Data/" + sourceFileName);

			out = new FileOutputStream(tmyDir.toString() + "/" + targetFileName, true);
			OutputStreamWriter osw = new OutputStreamWriter(out);

			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString = "";

			// Lines are added after any existing content in the target file, each ending with LF.
			while ((receiveString = bufferedReader.readLine()) != null) {
				osw.append(receiveString + "\n");
			}

			osw.flush();
			out.flush();

			osw.close();
			out.close();

			inputStream.close();

		} catch (FileNotFoundException e) {
			// 20018 and 20019 carry the same meanings as in appendTextToPdfFile, and success
			// returns 100.
			return 20018;
		} catch (IOException e) {
			return 20019;
		} finally {
			closeQuietly(out);
			closeQuietly(inputStream);
		}
		return 100;
	}

	public static boolean deleteFile(String path, String filename) {
		// Returns false, without throwing, when the file is absent or cannot be removed.
		File f = new File(path + "/" + filename);
		return f.delete();
	}

	/**
	 * Deletes depth-first so that each folder is empty before its own delete. A path that does not
	 * exist gets false from the final delete, and when listing fails the method returns true
	 * without deleting the path.
	 */
	public static boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}

	/** Closes the stream or channel when there is one; a failure to close is only logged. */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("NewApi")
	public static boolean copyFile(File src, File dst) {
		boolean success = false;
		FileChannel inChannel = null, outChannel;
		try {
			inChannel = new FileInputStream(src).getChannel();
			outChannel = new FileOutputStream(dst).getChannel();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			closeQuietly(inChannel);
			return false;
		}
		try {
			// try a zero-copy transfer
			inChannel.transferTo(0, inChannel.size(), outChannel);
			success = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NonReadableChannelException e) {
			e.printStackTrace();
		} catch (NonWritableChannelException e) {
			e.printStackTrace();
		} catch (ClosedByInterruptException e) {
			e.printStackTrace();
		} catch (AsynchronousCloseException e) {
			e.printStackTrace();
		} catch (ClosedChannelException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inChannel != null) {
				try {
					inChannel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outChannel != null) {
				try {
					outChannel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	/**
	 * Copies the caller's stream into the file named by rootDir in 1 KB chunks. The input stream
	 * is closed only on success, so on a failure the caller still owns it; the output is always
	 * closed.
	 */
	public static boolean copySamplePlan(InputStream myInput, File rootDir) {
		boolean success = false;
		FileOutputStream myOutput = null;
		try {
			myOutput = new FileOutputStream(rootDir);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myInput.close();
			myOutput.close();
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(myOutput);
		}
		return success;
	}

	/**
	 * Draws the view into a bitmap sized from its layout params, which must be explicit positive
	 * sizes because createBitmap rejects zero or negative values such as MATCH_PARENT. The view
	 * must already be measured, since it is laid out at its measured size.
	 */
	public static Bitmap loadBitmapFromView(Context ctx, View v) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;

		AssetManager assetManager = ctx.getAssets();
		Bitmap temp_decode_bitmap = null;
	    
	    try {
	      InputStream istr = assetManager.open("icon_add.png");
	      temp_decode_bitmap = BitmapFactory.decodeStream(istr, new Rect(-1,-1,-1,-1), options);
	      istr.close();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
		
		Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.draw(c);
		return b;
	}

	public static Bitmap loadBitmapFromView(Context ctx, View v, int recwidth, int recHeight) {
	    
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;

		AssetManager assetManager = ctx.getAssets();
		Bitmap temp_decode_bitmap = null;
	    
	    try {
	      InputStream istr = assetManager.open("icon_add.png");
	      temp_decode_bitmap = BitmapFactory.decodeStream(istr, new Rect(-1,-1,-1,-1), options);
	      istr.close();
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    
	    
		// The caller supplies the bitmap size, the white fill gives transparent parts of the view
		// a white background, and the view is laid out 15 px taller than its measured height.
		Bitmap b = Bitmap.createBitmap(recwidth, recHeight, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight()+15);
		v.draw(c);

		return b;
	}
	
	
	/**
	 * Purpose 1 targets 451x698, purpose 3 targets 200x120, purpose 4 a square of the device's
	 * maximum texture size, and any other value the current screen size. Returns null for a null
	 * or zero-sized bitmap.
	 */
	public static Bitmap scaleDownBitmap(Context context, Bitmap original, int purpose) {

		/*
		 * return if the bitmap is null or if its width and height is zero
		 */
		if (original == null || original.getHeight() <= 0 || original.getWidth() <= 0) {
			return (null);
		}

		int actWidth = original.getWidth();
		int actHeight = original.getHeight();

		// Output size defaults to the original size, which is kept when the image already fits the
		// target.
		int newHeight = actHeight;
		int newWidth = actWidth;
		int recWidth = actWidth;
		int recHeight = actHeight;

		if (actWidth > actHeight) {
			recWidth = actWidth;
		} else {
			recWidth = actHeight;
		}
		recHeight = -1;

		if (purpose == 1) // writeup
		{
			recWidth = 451;
			recHeight = 698;
		} else if (purpose == 3) // thumbnail
		{
			recWidth = 200;
			recHeight = 120;
		} else if(purpose == 4) // scale to the max texture size
		{
			recWidth = recHeight = Utility.getMaxTextureSizeOfDevice(context);
		}
		else // normal image
		{
			ArrayList<Integer> dimens = getDeviceDimensions(context);
			if (dimens != null && dimens.size() == 2) {
				recWidth = dimens.get(0);
				recHeight = dimens.get(1);
			} else {
				recWidth = actWidth;
				recHeight = actHeight;
			}
		}

		/*
		 * Compute Scale Factor
		 */
		float scaleFactorWidth = actWidth * 1.0f / recWidth;
		// Rounding up makes any overshoot, however slight, give a factor of at least 2, so the
		// later > 1 test reads as "larger than the target"; a width of 201 against 200 gives 2.
		scaleFactorWidth = (float) Math.ceil(scaleFactorWidth);

		float scaleFactorHeight = actHeight * 1.0f / recHeight;
		scaleFactorHeight = (float) Math.ceil(scaleFactorHeight);

		Log.d(logtag, "scaleFactorWidth: " + scaleFactorWidth + " scaleFactorHeight: " + scaleFactorHeight);
		if (scaleFactorWidth > 1 || scaleFactorHeight > 1) {
			// The side with the larger exact ratio is pinned. When both ratios are equal, the height
			// branch is taken and the height is pinned to recHeight.
			if (actWidth * 1.0f / recWidth > actHeight * 1.0f / recHeight) {
				/* scaleFactorWidth is more */
				newWidth = recWidth;
				// Example with purpose 4 and a limit of 2048: a 4096x1024 image has ratios 2 and
				// 0.5, so the width is pinned to 2048 and the height becomes (int)(2048 / 4) =
				// 512.
				newHeight = (int) (recWidth / (actWidth * 1.0f / actHeight));
			} else {
				/* scaleFactorHeight is more */
				newWidth = (int) (recHeight * (actWidth * 1.0f / actHeight));
				// Example with purpose 3: a 4000x3000 image has ratios 20 and 25, so the height is
				// pinned to 120 and the width becomes (int)(120 * 4000/3000) = 160.
				newHeight = recHeight;
			}
		}

		Log.d(logtag,
				"original width:" + actWidth + ", newWidth:" + newWidth + ", original height:" + actHeight
						+ ", newHeight:" + newHeight);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inMutable = true;

		// A new bitmap is always returned, even when no scaling was needed; the original is left
		// for the caller to recycle.
		Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		
		// Scales are derived from the truncated target size, so the aspect ratio can differ from
		// the original by under a pixel.
		float scaleX = newWidth / (float) original.getWidth();
		float scaleY = newHeight / (float) original.getHeight();

		/* Draw the original onto the new bitmap through a scaling matrix */
		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY, 0, 0);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(matrix);
		// Filtering, anti-aliasing and dithering smooth the pixels lost in downscaling.
		canvas.drawBitmap(original, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
		
		int sdkNum = Build.VERSION.SDK_INT;

		return (scaledBitmap);
	}

	/**
	 * Decodes the plan image, scales it with purpose 3 and writes it beside the original as
	 * name_thumbnail plus the original extension. A null or empty path, a missing file or an I/O
	 * failure returns without writing anything.
	 */
	public static void storePlanThumbnail(Context context, String filepath) {
		if (filepath == null || filepath.length() == 0) {
			return;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;

		File bitmapFile = new File(filepath);
		FileInputStream fis = null;
		Bitmap originalPhoto = null;
		boolean decodeStatus = false;
		try {
			fis = new FileInputStream(bitmapFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		if(fis != null)
		{
			try
			{
				originalPhoto = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
				// Set even when decoding returned null; such a null flows to scaleDownBitmap,
				// which returns null, and saveBitmapAsImageInPath then skips the write.
				decodeStatus = true;
			}
			catch(IOException e)
			{
				e.printStackTrace();
				decodeStatus = false;
			}
			finally
			{
				try {
					if (fis != null)
					{
						fis.close();
					}
				} catch (IOException e) {
					decodeStatus = false;
				}
			}
		}
		else
		{
			decodeStatus = false;
		}

		if (decodeStatus == false) {
			return;
		}

		Bitmap thumbnailPlan = Utility.scaleDownBitmap(context, originalPhoto, 3);

		String thumbnailPlanPath = getThumbnailPlanPath(filepath);

		if (thumbnailPlanPath == null || thumbnailPlanPath.length() == 0) {
			return;
		}

		// The path becomes a file Uri so the content resolver can open it for writing; saving
		// recycles the thumbnail bitmap afterwards.
		Uri thumbnailPlanUri = Uri.fromFile(new File(thumbnailPlanPath));
		Utility.saveBitmapAsImageInPath(context, thumbnailPlanUri, thumbnailPlan);
	}

	public static String getThumbnailPlanPath(String filepath) {
		String thumbnailPlanPath = null;

		if (filepath == null || filepath.length() == 0)
			return thumbnailPlanPath;

		int indexOfLastDot = filepath.lastIndexOf('.');

		if (indexOfLastDot == -1)
			return thumbnailPlanPath;

		// Example: "/plans/floor.png" gives "/plans/floor_thumbnail.png"; a path with no dot gives
		// null.
		thumbnailPlanPath = filepath.substring(0, indexOfLastDot) + "_thumbnail";

		String ext = filepath.substring(indexOfLastDot, filepath.length());

		thumbnailPlanPath += ext;

		return thumbnailPlanPath;
	}

	/**
	 * Maps a small integer code to an opaque color from a fixed palette that is rebuilt on every
	 * call.
	 */
	public static int getColorForCode(int code) {

		// The last entry is the color for any code outside the list
		int apColors[] = {
				Color.rgb(255, 136, 115), Color.rgb(153, 202, 255), Color.rgb(255, 235, 153), Color.rgb(165, 236, 177),
				Color.rgb(255, 202, 127),

				Color.rgb(171, 170, 234),

				Color.rgb(193, 175, 169), Color.rgb(191, 203, 209), Color.rgb(153, 213, 207),
				Color.rgb(247, 204, 254), Color.rgb(226, 164, 145), Color.rgb(160, 172, 240),
				Color.rgb(232, 232, 232),
				Color.rgb(241, 250, 154), Color.rgb(187, 168, 231), Color.rgb(234, 190, 156),

				Color.rgb(200, 253, 154), Color.rgb(244, 237, 178),
				Color.rgb(153, 188, 215),
				Color.rgb(232, 166, 192), Color.rgb(105, 104, 181), Color.rgb(255, 144, 22),

				Color.rgb(0, 130, 202), Color.rgb(0, 137, 50), Color.rgb(73, 81, 136), Color.rgb(213, 89, 110),
				Color.rgb(118, 31, 8), Color.rgb(63, 199, 1),

				Color.rgb(220, 38, 151), Color.rgb(102, 180, 253), Color.rgb(233, 196, 34), Color.rgb(98, 178, 113),
				Color.rgb(252, 160, 201), Color.rgb(208, 138, 0),

				Color.rgb(4, 81, 126), Color.rgb(134, 114, 15), Color.rgb(235, 111, 108), Color.rgb(0, 117, 141),
				Color.rgb(101, 103, 94), Color.rgb(211, 70, 30),

				Color.rgb(123, 104, 86),

		};

		if (code < 0 || code >= apColors.length)
			return apColors[apColors.length - 1];

		return apColors[code];
	}

	/**
	 * Fill colors carry alpha 130, so shapes filled with them stay see-through; the catch-all last
	 * entry uses alpha 180.
	 */
	public static int getFillColorForCode(int code) {
			// The last entry is the color for any code outside the list
			int fillColors[] = {
			Color.argb(130, 137, 72, 217),
			Color.argb(130, 16, 181, 241),
			Color.argb(130, 250, 167, 52),
			Color.argb(130, 195, 205, 39),
			Color.argb(130, 198, 91, 189),

			Color.argb(130, 241, 74, 60),
			Color.argb(130, 88, 58, 245),
			Color.argb(130, 247, 151, 131),
			Color.argb(130, 40, 231, 179),
			Color.argb(130, 242, 126, 143),

			Color.argb(130, 67, 92, 200),
			Color.argb(130, 44, 180, 115),
			Color.argb(130, 156, 122, 55),
			Color.argb(130, 139, 87, 158),
			Color.argb(130, 174, 202, 185),

			Color.argb(130, 230, 8, 149),
			Color.argb(130, 124, 134, 141),
			Color.argb(130, 177, 80, 197),
			Color.argb(130, 0, 153, 135),
			Color.argb(130, 209, 175, 34),

			Color.argb(130, 105, 117, 203),
			Color.argb(180, 123, 104, 86), };

		if (code < 0 || code >= fillColors.length)
			return fillColors[fillColors.length - 1];

		return fillColors[code];
	}

	/**
	 * Copies the root view's drawing cache into a new bitmap before the cache is turned off, then
	 * writes it as image.jpg at the root of external storage at quality 90, replacing any earlier
	 * file.
	 */
	private void takeScreenshot(View v) {
		String mPath = Environment.getExternalStorageDirectory().toString() + "/" + "image" + ".jpg";

		View v1 = v.getRootView();

		v1.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
		v1.setDrawingCacheEnabled(false);

		File imageFile = new File(mPath);

		OutputStream fout = null;
		try {
			fout = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
			fout.flush();
			fout.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/***************************************************************************************************
	 * Compresses the bitmap as a JPEG into the location given by the uri and
	 * recycles the bitmap afterwards.
	 **************************************************************************************************/
	public static void saveBitmapAsImageInPath(Context context, Uri image, Bitmap bitmap) {
		// A null uri or bitmap returns without recycling anything.
		if (image == null || bitmap == null) {
			return;
		}

		try {

			OutputStream fOut = null;
			fOut = context.getContentResolver().openOutputStream(image);
			if (fOut != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
				fOut.flush();
				fOut.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The bitmap is recycled whether or not writing succeeded, so the caller must not draw it
		// afterwards.
		bitmap.recycle();
	}

	/**
	 * Tilts the view to -10 degrees over 150 ms, then schedules eight swings at 500, 740 and so on
	 * up to 2180 ms. Each swing goes from -10 to 10 degrees in 120 ms and back from 10 to -10 in
	 * another 120 ms, filling the 240 ms gap before the next swing.
	 */
	public static void wiggle(View viewFinal) {
		final View view = viewFinal;
		RotateAnimation anim = new RotateAnimation(0.0f, -10.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(0);
		anim.setDuration(150);

		// Start animating the view
		view.setAnimation(anim);
		view.startAnimation(anim);

		for (int i = 0; i < 8; i++) {
			// The no-argument Handler constructor binds to the calling thread's Looper, so this
			// method must run on a thread that has one, normally the main thread.
			Handler handlerr = new Handler();
			handlerr.postDelayed(new Runnable() {
				@Override
				public void run() {
					RotateAnimation anim = new RotateAnimation(-10.0f, 10.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim.setInterpolator(new LinearInterpolator());
					anim.setRepeatCount(0);
					anim.setDuration(120);

					// Start animating the view
					view.setAnimation(anim);
					view.startAnimation(anim);

					final RotateAnimation anim2 = new RotateAnimation(10.0f, -10.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					anim2.setInterpolator(new LinearInterpolator());
					anim2.setRepeatCount(0);
					anim2.setDuration(120);

					// Start animating the view
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							view.setAnimation(anim2);
							view.startAnimation(anim2);
						}
					}, anim.getDuration());
				}
			}, 500 + i * 240);
		}
	}

	/**
	 * A repeat count of 1 plays the turn twice, so the view makes two full rotations over 400 ms.
	 */
	public static void animRotate(View view) {
		RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(1);
		anim.setDuration(200);

		// Start animating the view
		view.setAnimation(anim);
		view.startAnimation(anim);
	}

	/**
	 * URL-encodes the text as UTF-8, keeping it raw if encoding fails, prefixes it with
	 * "&feedback_text=" and adds the current date. uploadToCreator then sends it to the default
	 * feedback form, since the body matches neither metadata prefix. The network call runs on the
	 * calling thread, which Android forbids on the main thread.
	 */
	public static void uploadFeedbackToCreator(String feedbackDataString) {
		if (feedbackDataString == null || feedbackDataString.length() == 0)
			return;

		String feedbackText = feedbackDataString;
		try {
			feedbackText = URLEncoder.encode(feedbackDataString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		feedbackDataString = "&feedback_text=" + feedbackText + "&Date=" + new Date().toString();
		uploadToCreator(feedbackDataString);

	}

	/**
	 * Posts "scope=creatorapi" followed by the caller's already-encoded fields, which must start
	 * with "&". Returns true only on HTTP 200, and false on any other status or I/O error.
	 */
	public static Boolean uploaduserfeedback(String upload_data_string) {

		if (upload_data_string == null || upload_data_string.length() == 0)
			return false;

		String tc = "scope=creatorapi" + upload_data_string;

		try {
			// -Dwifimonitor.feedback.server points the form at another server (the stand-in on this machine).
			URL url = new URL(System.getProperty("wifimonitor.feedback.server", "https://creator.zoho.com") + "/api/OWNER_NAME/xml/APP_LINK_NAME/form/Wifi_Monitor_Plus_Feedback/record/add/");
			HttpURLConnection conn = null;
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("User-Agent", "Mozilla/5.0");
			conn.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

			// Send post request

			DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
			wr.writeBytes(tc);
			wr.flush();
			wr.close();

			int responseCode = conn.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK) {
				// A non-200 status is thrown as an IOException so that the same catch logs it and
				// returns false.
				throw new IOException("Post failed with error code " + responseCode);
			} else {
				return true;
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Chooses the form from the body's first field: "&device_width=" goes to the user metadata
	 * form, "&network_count=" to the usage statistics form, and anything else to the feedback
	 * form. Failures are only logged, and nothing is returned to the caller.
	 */
	public static void uploadToCreator(String dataString)
	{
		String formName = "wifi_monitor_feedback";

		if (dataString == null || dataString.length() == 0)
			return;

		// The body is appended as is, so its fields must already be URL-encoded and begin with
		// "&".
		String tc = "scope=creatorapi" + dataString;
		
		if(dataString.startsWith("&device_width="))
		{
			formName = "wifi_monitor_user_metadata_v2";
		}
		else if(dataString.startsWith("&network_count="))
		{
			formName = "wifi_app_usage_statistics";
		}

		try {
			URL url = new URL("https://creator.zoho.com/api/OWNER_NAME/xml/APP_LINK_NAME_2/form/"+formName+"/record/add/");
			HttpURLConnection con = null;
			String line;
			con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", "Mozilla/5.0");
			con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

			// Send post request

			DataOutputStream wr = new DataOutputStream(con.getOutputStream());
			wr.writeBytes(tc);
			wr.flush();
			wr.close();

			int responseCode = con.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new IOException("Post failed with error code " + responseCode);				
			}
			else 
			{
				// The response body is read to the end and discarded; no line changes any state.
				BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				while ((line = in.readLine()) != null) {
					if (line.startsWith("Auth="))
					{
					}
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Compares year and day of year with now minus one day, which keeps the year boundary right:
	 * on the first day of a year, any time on the last day of the previous year counts as
	 * yesterday. Time of day is ignored.
	 */
	public static boolean isDateYesterday(Date date) {
		Calendar calDayBefore = Calendar.getInstance();
		calDayBefore.add(Calendar.DAY_OF_YEAR, -1);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		int year = cal.get(Calendar.YEAR);
		int day = cal.get(Calendar.DAY_OF_YEAR);

		if (calDayBefore.get(Calendar.YEAR) == year && calDayBefore.get(Calendar.DAY_OF_YEAR) == day) {
			return true;
		}
		return false;
	}

	public static void openPlayStoreLink(String app_package_string, Context ctx) {
		try {
			// Tries the market: scheme first and, when no app handles it, opens the store page
			// over HTTP. Neither intent sets FLAG_ACTIVITY_NEW_TASK, so ctx must be an Activity
			// context.
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="	+ app_package_string)));
		} catch (ActivityNotFoundException anfe) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ app_package_string)));
		}
	}

	public static void openAppPageInMEWebsite(String website_url_string, Context ctx) {
		// A null or empty address shows a short error through the shared toast instead of starting
		// anything.
		if (website_url_string == null || website_url_string.length() == 0) {
			Toast errorToast = makeCustomToast(ctx, "Couldn't open App's Website", Toast.LENGTH_SHORT);
			if (errorToast != null)
				errorToast.show();
			return;
		}

		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(website_url_string));
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the browser.
		browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(browserIntent);
	}

	@SuppressWarnings("deprecation")
	public static int getMaxTextureSizeOfDevice(Context ctx)
	{
		// Lookup order is the cached preference, then the GLES20 query, then the GLES10 query,
		// then the larger screen side. Only positive GL results are cached, so the screen fallback
		// is worked out again on every call.
		int[] max = new int[1];
		
		int maxSizeFromPrefs = Utility.getSavedTextureSize(ctx);
		
		if(maxSizeFromPrefs > 0)
		{
			max[0] = maxSizeFromPrefs;
			
			return max[0];
		}

			// glGetIntegerv writes into max[0], and a result of zero or less is treated as no
			// answer, so the next source is tried.
			GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, max, 0);
			if(max[0] > 0)
			{
				saveTextureSize(ctx, max[0]);
				return max[0];
			}
			
			GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, max, 0);
			if(max[0] > 0)
			{
				saveTextureSize(ctx, max[0]);
				return max[0];
			}
			
			return (Utility.getGreaterDeviceDimension(ctx));		
		
	}

	/**
	 * The size is stored as a string; a missing key yields -1, which getMaxTextureSizeOfDevice
	 * treats as not cached.
	 */
	private static int getSavedTextureSize(Context ctx)
	{
		String retrieve = null;
		
		SharedPreferences sharedPreferences = ctx.getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
		
		retrieve = sharedPreferences.getString("device_texture_size", String.valueOf(-1));
		
		return Integer.valueOf(retrieve);
	}

	private static void saveTextureSize(Context ctx, int size)
	{
		SharedPreferences sharedPreferences = ctx.getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("device_texture_size", String.valueOf(size));
		// commit writes synchronously before returning, so the next getSavedTextureSize already
		// sees the value.
		editor.commit();
		
		String retrieve = sharedPreferences.getString("device_texture_size", String.valueOf(-1));
		
		return;
	}
	
	/**
	 * Absolute difference, e.g. diff(3, 8) = 5. The subtraction wraps on int overflow, so
	 * diff(Integer.MIN_VALUE, 1) gives Integer.MAX_VALUE.
	 */
	public static int diff(int first, int second) {
		int third = first - second;
		return (third < 0 ? third * -1 : third);
	}

}
