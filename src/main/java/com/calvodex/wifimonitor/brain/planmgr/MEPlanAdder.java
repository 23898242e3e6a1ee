/*
 * Lets the user add a floor-plan image, either by picking one from the gallery or by copying a
 * bundled sample, and then opens the floor-plan manager. A gallery pick comes back through
 * onActivityResult with request code 1. There the URI is resolved to a file path, via a temporary
 * JPEG copy for Google Photos style sources, checked as an image and copied into the app's private
 * files directory. processNewlyAddedPlan and copySamplePlan both end in persistPlan, which builds
 * a Plan from the copied path and stores it through the MEPersistenceHandler singleton. Storage
 * permission is checked before picking and again on the result, and a snackbar linking to the
 * app's settings appears when it is missing; lifecycle hooks report surveyor usage time and keep
 * the application object's foreground and back-pressed flags current.
 */
package com.calvodex.wifimonitor.brain.planmgr;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;

public class MEPlanAdder extends Activity {
    /**
     * Static because the static helpers getImageUrlWithAuthority and writeToTempImageAndGetPathUri
     * log with it too.
     */
    private static String logtag = "MEWifiApp";

    /**
     * Holds the most recently shown storage-permission snackbar; each createSnackBar call replaces
     * it.
     */
    Snackbar snack;
        /**
         * Attached to the gallery layout in initializeButtonListeners; chooseFromGallery starts
         * the picker only if storage permission is already granted.
         */
        private View.OnClickListener buttonGalleryChooserClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            chooseFromGallery();

        }

    };

        /**
         * Attached to the dummy image view; a tap closes this activity without adding a plan.
         */
        private View.OnClickListener buttonclickdummy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

           finish();
        }

    };

      private View.OnClickListener buttonDropboxChooserClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
        }

    };

    /**
     * Attached to the sample floor plan view; copies and registers the bundled sample, then opens
     * the plan manager.
     */
    private View.OnClickListener buttonUseSamplePlanClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            useSamplePlan();

        }

    };

    private View.OnClickListener buttonHomeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            launchPlanManager();
        }

    };

    private View.OnClickListener dismissPageClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();    //dismiss page
        }

    };



    /**
     * The no-title window feature must be requested before setContentView, or the framework
     * throws; initialize runs afterwards because it looks up views in the inflated plan_adder
     * layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.plan_adder);
        initialize();
    }

    /**
     * Values are stored as strings under visitedKey in the app's shared preferences file; a
     * missing key yields -1, and a stored value that is not a decimal integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public int getProductImprovement(String visitedKey){
        SharedPreferences shared = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
        String visitedValueString = shared.getString(visitedKey, String.valueOf(-1));
        int visitedValue = Integer.valueOf(visitedValueString);
        return visitedValue;

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.plan_adder, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start time in milliseconds since the epoch; onPause pairs it with
        // processSurveyorUsageEnded to close the usage interval.
        MEUsageBehavior.getInstance(getApplicationContext()).setSurveyorStartTime(new Date().getTime());
    }

    @Override
    protected void onPause() {
        super.onPause();

        //compute surveyor usage end time
        MEUsageBehavior.getInstance(getApplicationContext()).processSurveyorUsageEnded();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // The foreground flag first mirrors window focus; a focus loss that follows a back press
        // is then treated as staying in the foreground, and the back-pressed flag is cleared so it
        // applies to that one loss only.
        if(hasWindowFocus()) {
            ((GlobalContext)getApplication()).setAppInForeground(true);
        }else {
            ((GlobalContext)getApplication()).setAppInForeground(false);
        }


        if(!(((GlobalContext)getApplication()).isAppInForeground())){
            if(((GlobalContext)getApplication()).isBackPressed()){
                ((GlobalContext)getApplication()).setAppInForeground(true);
                ((GlobalContext)getApplication()).setBackPressed(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        ((GlobalContext)getApplication()).setBackPressed(true);
        // The flag must be set before the default handling finishes the activity, because the
        // focus loss that follows is what onWindowFocusChanged checks it against.
        super.onBackPressed();
    }

    /**
     * Order matters only for the first-run marker, which is created and toasted before the views
     * are wired and sized; all three steps need setContentView to have run.
     */
    private void initialize() {
        checkIfFirstTime();
        initializeButtonListeners();
        initializeUI();
    }

    private void initializeButtonListeners() {

        // Each of these ids must exist in plan_adder; a missing one makes findViewById return null
        // and the following setOnClickListener call throw.
        View boost_existing=findViewById(R.id.gallerylayout);
        boost_existing.setOnClickListener(buttonGalleryChooserClickListener);
        View dropbox_plan=findViewById(R.id.dropboxlayout);
        dropbox_plan.setOnClickListener(buttonDropboxChooserClickListener);
        View startnew_existing=findViewById(R.id.sample_floor_plan);
        startnew_existing.setOnClickListener(buttonUseSamplePlanClickListener);
        View dummy=findViewById(R.id.dummyimage);
        dummy.setOnClickListener(buttonclickdummy);
    }

    private void initializeUI() {
        //determine the screen size
        ArrayList<Integer> deviceDimensions = Utility.getDeviceDimensions(this);
        //set the dialogbox layout width to the screen width
        View dialogbox =findViewById(R.id.dialogbox);
        // The first entry of getDeviceDimensions is used as the screen width, so the dialog box
        // spans the screen, and the window is pinned to the bottom edge.
        dialogbox.getLayoutParams().width= deviceDimensions.get(0);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        initializeAddPlanUserNote();
    }

    private void initializeAddPlanUserNote() {
        Utility.getMaxTextureSizeOfDevice(getApplicationContext());
        String notePart1 = MEConstants.NOTE_ADD_PLAN_PART1;
        String notePart2 = MEConstants.NOTE_ADD_PLAN_PART2;
        String notePart3 = MEConstants.NOTE_ADD_PLAN_PART3;
        TextView noteView =  findViewById(R.id.textView_add_plan_note);
    }

    /**
     * Only request code 1, the gallery chooser, is processed here. Cancelled, failed or unrelated
     * results all open the plan manager. With RESULT_OK, the manager opens only after a found file
     * has been imported, while other failures stop with a toast, a log entry or the snackbar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        //currently activity processes only images from the gallery
        if(requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Permission is checked again when the result arrives; if it is not granted,
                // nothing is read and the settings snackbar appears instead.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if(data == null){
                    Log.e(logtag, "data null");
                    return;
                }
                Uri selectedImageUri = data.getData();

                if(selectedImageUri == null){
                    // onActivityResult runs on the main thread, so runOnUiThread executes this
                    // toast immediately rather than queuing it.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast mToast = Utility.makeCustomToast(getApplicationContext(),MEConstants.TOAST_TEXT_COULD_NOT_DOWNLOAD_PLAN, Toast.LENGTH_SHORT);
                            mToast.show();
                        }
                    });
                    return;
                }
                String realPath = null;

                Log.d(logtag, "Image path via getEncodedPath=" + selectedImageUri.getEncodedPath()
                        + "\nContent URI="+ selectedImageUri + "\nURI.getPath=" + selectedImageUri.getPath()+
                        "\nURI.scheme="+selectedImageUri.getScheme() + "\nContent Type=" + getContentResolver().getType(selectedImageUri));

                // Stays null unless the Google Photos copy below succeeds, in which case the local
                // copy is resolved instead of the original URI.
                Uri googlePhotosPath = null;
                //check whether the path corresponds to a url - most likely if image is from Google Photos, Picasa, etc
                if(selectedImageUri.getPath().indexOf("googleusercontent.com") != -1
                        || selectedImageUri.toString().indexOf("google.android.apps.photos") != -1 ){

                    //copy the image to a local temp file and use the path of that copy
                    googlePhotosPath = getImageUrlWithAuthority(getApplicationContext(), selectedImageUri);
                    Log.d(logtag,"local path of copied photos pic="+googlePhotosPath);
                }

                if(googlePhotosPath != null){
                    // The temp copy is addressed by a bare file path with no content scheme; if
                    // the query yields no cursor, getRealPathFromURI returns that path directly.
                    realPath = getRealPathFromURI(googlePhotosPath);
                }else{
                    realPath = getRealPathFromURI(selectedImageUri);
                }

                Log.d(logtag, "Image path via getRealPathFromURI=" + realPath);

                if (realPath == null) {
                    //unable to find the real path to obtained image
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast mToast = Utility.makeCustomToast(getApplicationContext(),MEConstants.TOAST_TEXT_COULD_NOT_DOWNLOAD_PLAN, Toast.LENGTH_SHORT);
                            mToast.show();
                        }
                    });
                    return;
                }

                // The type check works on the resolved path string before the file's existence is
                // tested.
                if(!Utility.isValidImageFile(realPath)){
                    Toast mToast = Utility.makeCustomToast(getApplicationContext(),MEConstants.TOAST_TEXT_INVALID_PLAN_FILE_TYPE, Toast.LENGTH_SHORT);
                    mToast.show();
                    return;
                }
                // Only a path where a file exists is imported; processNewlyAddedPlan copies and
                // stores it synchronously, before the plan manager is started.
                File imgFile = new  File(realPath);
                if(imgFile.exists()){
                    //file exists
                    processNewlyAddedPlan(realPath, imgFile.getAbsolutePath());
                    //launch the plan manager
                    launchPlanManager();
                }else{
                    //chosen image does not exist at the given path
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast mToast = Utility.makeCustomToast(getApplicationContext(),MEConstants.TOAST_TEXT_COULD_NOT_DOWNLOAD_PLAN, Toast.LENGTH_SHORT);
                            mToast.show();
                        }
                    });
                }
                }
                else
                {
                    createSnackBar();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //user cancelled the gallery chooser
                Log.d(logtag, "user cancelled the gallery chooser operation");
                //launch the plan manager
                launchPlanManager();
            } else {
                //operation failed
                Log.d(logtag, "the  operation failed");
                //launch the plan manager
                launchPlanManager();
            }
        } else{
            super.onActivityResult(requestCode, resultCode, data);
            //launch the plan manager
            launchPlanManager();
        }



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Acts only from API 23 onward and on a non-empty result; only the first grant result
            // is inspected, and a denial brings up the settings snackbar.
            createSnackBar();
        }
    }
    private void createSnackBar() {
        // LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or its action is
        // tapped.
        snack = Snackbar.make(findViewById(android.R.id.content), "Allow app to access storage", Snackbar.LENGTH_INDEFINITE);
        View snackView = snack.getView();
        // Material's internal snackbar_text id is used to reach the message view so its colour can
        // be changed.
        TextView snackTextView = (TextView) snackView.findViewById(com.google.android.material.R.id.snackbar_text);
        snackTextView.setTextColor(Color.YELLOW);
        snack.setActionTextColor(Color.rgb(86, 185, 91));
        snack.setAction("Allow", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI carrying this app's package name makes the settings screen open
                // on this app's details page, where storage access can be granted.
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(i);
            }
        });
        snack.show();
    }
    /**
     * Only with storage permission already granted does this animate the tile, count a gallery use
     * and open a chooser for ACTION_PICK on any image type. Request code 1 matches the branch in
     * onActivityResult. Without the permission only the snackbar is shown, and no permission
     * request is made here.
     */
    private void chooseFromGallery() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Utility.wiggle(findViewById(R.id.gallerylayout));
            MEUsageBehavior.getInstance(getApplicationContext()).incrementCountAddPlanGallery();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, "CHOOSE FROM GALLERY"), 1);
        } else {
            createSnackBar();
        }
    }
    private void useSamplePlan() {
        Utility.wiggle(findViewById(R.id.sample_floor_plan));
        MEUsageBehavior.getInstance(getApplicationContext()).incrementCountAddPlanSamplePlan();
        // Both outcomes open the plan manager; success or failure of the sample import is reported
        // only by the toasts inside copySamplePlan.
        if (copySamplePlan()){
            //copying failed
            launchPlanManager();
        }else{
            //copying succeeded - launch the plan manager
            launchPlanManager();
        }


    }

    /**
     * Copies the picked image into the private files directory under its decoded file name and
     * registers the copy. It returns true only when Utility.copyFile reports failure; empty input,
     * a rejected name and every attempt that reaches persistence return false.
     */
    private boolean processNewlyAddedPlan(String filepath, String absolutePath) {
        boolean error = true;
        if(absolutePath == null || absolutePath.length() == 0 || filepath == null || filepath.length() == 0){
            Utility.makeCustomToast(getApplicationContext(),MEConstants.TOAST_TEXT_COULD_NOT_DOWNLOAD_PLAN, Toast.LENGTH_LONG).show();
            return false;
        }

        // Keeps the text after the last slash, e.g. "/storage/emulated/0/Pictures/My%20Plan.png"
        // gives "My%20Plan.png", which then decodes to "My Plan.png".
        String filename = filepath.substring(filepath.lastIndexOf('/') + 1);
        String filename_decoded = null;
        try {
            // URLDecoder also turns '+' into a space, so "a+b.png" is saved as "a b.png"; if
            // decoding leaves the name null, the check below rejects it.
            filename_decoded = java.net.URLDecoder.decode(filename, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // A '%' that is not followed by two hex digits is part of the name itself.
            filename_decoded = filename;
        }
        if(filename_decoded != null){
            // getName drops any directory part that decoding introduced, e.g. "x%2F..%2Fy.png"
            // decodes to "x/../y.png" and becomes "y.png", so the copy target stays directly
            // inside getFilesDir.
            filename_decoded = new File(filename_decoded).getName();
        }
        // Empty, "." or ".." names would not name a file inside the files directory, so the import
        // stops here with false and without a toast.
        if(filename_decoded == null || filename_decoded.length() <= 0
                || filename_decoded.equals(".") || filename_decoded.equals("..")){
            return false;
        }
        // e.g. <filesDir>/My Plan.png; this full path becomes the Plan's stored location and the
        // input for the thumbnail.
        String fullOutputPath = getFilesDir().getPath().toString() +"/"+ filename_decoded;
        File outFile = new File(fullOutputPath);
        File inFile = new File(absolutePath);

        boolean canonicalCopy = Utility.copyFile(inFile, outFile);

        if(!canonicalCopy){
            //could not copy
            return error;
        }

        // The toasts show the raw, undecoded name, e.g. "My%20Plan.png", while the stored copy
        // uses the decoded one.
        final String filenameF = filename;
        runOnUiThread(new Runnable() {
            public void run() {
                Toast mToast = Utility.makeCustomToast(getApplicationContext(), "DOWNLOADED PLAN '"+filenameF+"'", Toast.LENGTH_SHORT);
                mToast.show();
            }
        });

        //copying worked - now add the same to persistence handler
        boolean planAdded = persistPlan(fullOutputPath);

        // persistPlan is false when no Plan can be built or no handler instance exists; a
        // thumbnail is computed only for a plan that was stored.
        if(!planAdded){
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast mToast = Utility.makeCustomToast(getApplicationContext(), "UNABLE TO ADD PLAN '"+filenameF+"'", Toast.LENGTH_SHORT);
                    mToast.show();
                }
            });
        }else{
            //compute the thumbnail for the plan
            Utility.storePlanThumbnail(this, fullOutputPath);
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast mToast = Utility.makeCustomToast(getApplicationContext(), "ADDED PLAN '"+filenameF+"'", Toast.LENGTH_SHORT);
                    mToast.show();
                }
            });
        }
        return false;
    }

    /**
     * Copies the bundled sample image and its ready-made thumbnail into the files directory as
     * "Sample Floor Plan.jpg" and "Sample Floor Plan_thumbnail.jpg", then registers the main
     * image. It returns true only when the main copy fails; the thumbnail copy's result does not
     * change the outcome.
     */
    private boolean copySamplePlan() {
        boolean error = true;

        InputStream inputStream;
        String uniqueFilename = "Sample Floor Plan";
        String fileAppendFormat = ".jpg";
        // getPlanForFile cuts the name at the first dot, so this plan is named "Sample Floor
        // Plan".
        String fullOutputPath = getFilesDir().getPath().toString() +"/"+ uniqueFilename + fileAppendFormat;
        File outFile = new File(fullOutputPath);

        float scale = Utility.getDeviceDensity(getApplicationContext());
        int resourceId = R.raw.samplefloorplan;
        // Density below 2.0, e.g. 1.5, selects the density1 images; 2.0 and above keep the default
        // ones. The same test picks the thumbnail below, so image and thumbnail always come from
        // the same set.
        if(scale < 2.0f){
            //device with low density - use the low density sample image
            resourceId = R.raw.samplefloorplan_density1;
        }

        inputStream = getResources().openRawResource(resourceId);
        boolean canonicalCopy = Utility.copySamplePlan(inputStream, outFile);

        if(!canonicalCopy){
            //could not copy
            return error;
        }

        //store the thumbnail of the file - copy
        String thumbnailUniqueFilename = "Sample Floor Plan_thumbnail";
        String thumbnailFileAppendFormat = ".jpg";
        String thumbnailFullOutputPath = getFilesDir().getPath().toString() +"/"+ thumbnailUniqueFilename + thumbnailFileAppendFormat;
        File thumbnailOutFile = new File(thumbnailFullOutputPath);

        int thumbnailResourceId = R.raw.samplefloorplan_thumbnail;
        if(scale < 2.0f){
            //device with low density - use the low density sample thumbnail
            thumbnailResourceId = R.raw.samplefloorplan_density1_thumbnail;
        }

        //get input stream to the thumbnail image file
        inputStream =  getResources().openRawResource(thumbnailResourceId);


        Utility.copySamplePlan(inputStream, thumbnailOutFile);

        runOnUiThread(new Runnable() {
            public void run() {
                Toast mToast = Utility.makeCustomToast(getApplicationContext(), "DOWNLOADED SAMPLE PLAN", Toast.LENGTH_SHORT);
                mToast.show();
            }
        });

        //copying worked - now add the same to persistence handler
        boolean planAdded = persistPlan(fullOutputPath);

        if(!planAdded){
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast mToast = Utility.makeCustomToast(getApplicationContext(), "UNABLE TO ADD SAMPLE PLAN", Toast.LENGTH_SHORT);
                    mToast.show();
                }
            });
        }else{
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast mToast = Utility.makeCustomToast(getApplicationContext(), "ADDED SAMPLE PLAN", Toast.LENGTH_SHORT);
                    mToast.show();
                }
            });
        }
        return false;
    }




    /**
     * Queries the MediaStore DATA column for the URI. A null URI gives null and a null cursor
     * gives the URI's own path. A cursor with no rows or no DATA column also gives null, and the
     * cursor is closed before returning.
     */
    private String getRealPathFromURI(Uri contentUri){
        String [] proj={MediaStore.Images.Media.DATA};
        if(contentUri == null){
            return null;
        }
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if(cursor == null){
            Log.d(logtag, "getRealPathFromURI : cursor null");
            return contentUri.getPath();
        }
        String real_path = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index != -1) {
                real_path = cursor.getString(column_index);
            }
        }
        cursor.close();
        return real_path;
    }

    /**
     * Only URIs with an authority are read; their content is decoded into a Bitmap and re-encoded
     * as a local JPEG. It returns null when there is no authority, the stream cannot be opened or
     * the data is not a decodable image. The finally block closes the stream on every path,
     * including the early return.
     */
    public static Uri getImageUrlWithAuthority(Context context, Uri uri) {

        Log.d(logtag, "getImageUrlWithAuthority for URI=" + uri);

        InputStream is = null;
        if (uri.getAuthority() != null) {

            try {
                is = context.getContentResolver().openInputStream(uri);

                Bitmap bmp = BitmapFactory.decodeStream(is);
                if (bmp == null) {
                    return null;
                }
                return writeToTempImageAndGetPathUri(context, bmp);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }finally{
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Writes a quality-100 JPEG named temp_floorplan_<millis>.jpg into a wifi_app folder on
     * external storage, or into the storage root if that folder cannot be created. It returns
     * Uri.parse of the absolute path, which has no scheme, or null if writing fails.
     */
    public static Uri writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) {

        Log.d(logtag, "writeToTempImageAndGetPathUri");

        //Create a new folder if no folder named wifi_app exist
        String external_storage = Environment.getExternalStorageDirectory().toString();

        //create app dir on external storage
        File directory = new File(external_storage+File.separator+"wifi_app");
        boolean siof = directory.exists();
        if (!siof) {
            siof = directory.mkdirs();
        }
        // siof is true only when the folder already existed or mkdirs succeeded; otherwise the
        // file falls back to the storage root.
        if(siof)
            external_storage = external_storage+File.separator+"wifi_app";

        Log.d(logtag, "temp dir to store plan img="+ external_storage);



        File tempImageFile = new File(external_storage, "temp_floorplan_"+ (new Date()).getTime() + ".jpg");

        String filePath = null;

        try {
            OutputStream tempFileOutputStream = new FileOutputStream(tempImageFile);
            // The inner finally closes the stream even when compress or flush throws; filePath is
            // set only after a complete write, so any caught exception leads to a null result.
            try {
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, tempFileOutputStream);
                tempFileOutputStream.flush();
            } finally {
                tempFileOutputStream.close();
            }

            Log.d(logtag, "compressed image & wrote to jpg");
            filePath = tempImageFile.getAbsolutePath();
            Log.d(logtag, "image absolute path="+ filePath);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (filePath == null) {
            return null;
        }
        return Uri.parse(filePath);
    }

    /**
     * Returns false when getPlanForFile gives null, which happens for an empty location, or when
     * no handler instance is available; otherwise it returns the handler's own result.
     */
    private boolean persistPlan(String planLocation){
        Plan planToAdd = getPlanForFile(planLocation);
        if(planToAdd == null){
            return false;
        }

        MEPersistenceHandler pdh = MEPersistenceHandler.getInstance(this);
        if(pdh == null){
            return false;
        }
        return pdh.persistPlan(planToAdd);
    }

    /**
     * The plan name is the file name up to its first dot: ".../files/My Plan.v2.png" gives "My
     * Plan". A name that starts with a dot, such as ".png", gives an empty name, which validate
     * replaces with the current time formatted as dd-MM-yyyy HH:mm:ss; validate's return value is
     * not used here.
     */
    private Plan getPlanForFile(String planLocation){
        if(Utility.isStringEmpty(planLocation)){
            return null;
        }

        Plan plan = new Plan();
        plan.date = new Date();
        plan.planUiOrder = 0;

        //the plan name should be extracted
        String rawPlanName = planLocation.substring(planLocation.lastIndexOf('/') + 1);
        String decodedPlanName = rawPlanName;
        if(rawPlanName != null && rawPlanName.length()>0 ){
            int fileExtMarker = rawPlanName.indexOf(".");
            if(fileExtMarker != -1){
                decodedPlanName = rawPlanName.substring(0, fileExtMarker);
            }else{
                decodedPlanName = rawPlanName;
            }
        }
        plan.planName = decodedPlanName;

        plan.planLocation = planLocation;

        //validate the plan against errors
        plan.validate();
        return plan;
    }

    /**
     * This activity is not finished here, so it stays on the back stack beneath the plan manager.
     */
    private void launchPlanManager() {
        Intent intent = new Intent(this, MEFloorPlanMgr.class);
        startActivity(intent);
    }

    /**
     * A directory named firsttimefile_addplan in the files directory acts as a marker. When it is
     * absent, it is created and the welcome toast is shown; later visits find it and stay silent.
     * If mkdirs fails, the toast appears again on the next visit.
     */
    private void checkIfFirstTime(){
        String dirPath = getFilesDir().getPath().toString() +"/"+"firsttimefile_addplan";
        File dir = new File(dirPath);
        if(!dir.exists()){
            dir.mkdirs();
            Toast mToast = Utility.makeCustomToast(getApplicationContext(), "ADD A FLOOR PLAN TO GET STARTED!", Toast.LENGTH_LONG, Color.rgb(64, 138, 19));
            mToast.show();
        }

    }
}
