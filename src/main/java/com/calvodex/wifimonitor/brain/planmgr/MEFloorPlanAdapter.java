/*
 * Backs a grid of floor plans. getView builds or recycles one row per plan and caches its child
 * views in a ViewHolder tag; the row shows the plan's name, a thumbnail read from disk and whether
 * a survey is ongoing, and gets the click handlers. Each click finds the row's ViewHolder by
 * walking up the view parents, then opens the survey display, the survey history, a rename dialog
 * or a delete confirmation. The two dialogs get their target from the fields planToEditName and
 * planToDelete, which must be set before the dialog is shown. After a rename or delete, the plan
 * list is reloaded from the persistence handler and pushed back into the adapter and, when planMgr
 * is set, into its grid.
 */
package com.calvodex.wifimonitor.brain.planmgr;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.brain.plandisplay.MEFloorPlanDisplay;
import com.calvodex.wifimonitor.surveymanager.MESurveyHistoryManager;
import com.calvodex.wifimonitor.surveymanager.MEWifiSurvey;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/*
 * Adapter that creates and returns rows for each plan in the grid.
 */
public class MEFloorPlanAdapter extends ArrayAdapter<Plan>
{
	/**
	 * getView reads plans by position from this list, not from the superclass. It starts as the
	 * same list object given to ArrayAdapter, and each refreshFloorPlans call replaces it.
	 */
	public ArrayList<Plan> arrayPlans;

	private static String logtag  = "MEWifiApp";
	private final Context context;

	private Dialog dialogConfirmDeletion = null;
	private Dialog dialogPlanRename = null;
	/**
	 * Set by confirmDeletion and read by deletePlan once the user confirms; it stays set after the
	 * deletion.
	 */
	private Plan planToDelete = null;
	/**
	 * Set by initiatePlannameedit and consumed by saveNewPlanName, which clears it before saving,
	 * so a second save attempt without a new edit finds null.
	 */
	private Plan planToEditName = null;
	boolean plansCompleteRefresh = false;

	View v = null;
	AlertDialog alert;
	HashMap<Integer, Boolean> mapPlansRefreshChecklist = null;

	/**
	 * Used only to look up the grid and reattach this adapter after a refresh; when it is null,
	 * the refresh still updates the adapter but skips the grid.
	 */
	public MEFloorPlanMgr planMgr = null;

	LocationManager locationManager;
	
	/**
	 * The values list is handed to ArrayAdapter and also kept as arrayPlans, so both start as the
	 * same list object.
	 */
	public MEFloorPlanAdapter(Context context, ArrayList<Plan> values)
	{
		super(context, R.layout.plan_row, values);

		this.context = context;
		arrayPlans = values;
	}

	@Override
	public View getView(int position, View rowView, final ViewGroup parent)
	{

		// positions beyond the end of arrayPlans get no plan; check the index before fetching the item.
		Plan plan = null;
		if (arrayPlans.size() > position) {
			plan = arrayPlans.get(position);

			// a plan that is not fully initialized gets no row
			if (plan == null || !plan.validate()) {
				return null;
			}
		}

		boolean boolPlanLocationChanged = true; // freshly inflated rows always load their thumbnail

		// rowView can be recycled. if so, reuse its viewholder and just reset the fields.
		// every newly inflated rowview gets its viewholder as tag and its click listeners.

		ViewHolder viewHolder;
		if(rowView==null)
		{
			/* Inflating the row layout and setting it as the content view */
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.plan_row, parent, false);

			viewHolder = initializeViewHolder(rowView);
			initializeButtonListeners(viewHolder);

			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) rowView.getTag();
			// Reached only for a recycled row, whose holder still has the plan it showed last. If
			// the new plan has the same location, compared ignoring case, the existing thumbnail
			// is kept and no file is read.
			if (viewHolder.plan.planLocation.equalsIgnoreCase(plan.planLocation)) {
				// plan shown previously in this view is the same as the one to be shown now. so, no need to refresh thumbnail.
				boolPlanLocationChanged = false;
			}
		}

		// The holder must point at the new plan before the initializers below run, since each one
		// reads the plan from the holder.
		viewHolder.plan = plan;

		// Queries the database on every bind, so the Begin/Resume label always matches the current
		// ongoing-survey state.
		initializeSurveyStateButton(viewHolder);

		initializeFloorPlanNameTextView(viewHolder);
		if (boolPlanLocationChanged) {
			// plan's location (which reflects thumbnail location) changed from the previous plan rendered in this view.
			// so, refresh the thumbnail
			initializePlanThumbnail(viewHolder);
		}

		return rowView;
	}

	/**
	 * Per-row cache of child views, plus the plan and the ongoing survey bound to the row; it is
	 * stored as the row's tag so click handlers can recover the plan from the view tree.
	 */
	static class ViewHolder {
		Plan plan;
		TextView editTextPlanName;
		ImageButton buttonSavePlanName;
		ImageView imgViewPlanThumbnail;
		TextView buttonSurvey;
		ImageView buttonImgSurvey;
		/**
		 * Set only when an ongoing survey is found; initiateSurvey uses it only when the row's
		 * label reads "Resume Survey".
		 */
		MEWifiSurvey survey;
		
		// DELETE, SURVEY AND REPORTS ENTRIES FOR THE PLAN IN PLAN'S THUMBNAIL ROW
		LinearLayout ImgDelete,ImgSurvey,ImgReports;
	}

	/**
	 * Resolves each child view once per inflated row, so recycled rows avoid repeated lookups.
	 */
	private ViewHolder initializeViewHolder(View rowView) {
		ViewHolder vh = new ViewHolder();
		vh.editTextPlanName = (TextView)rowView.findViewById(R.id.edittext_floorplan_name);
		vh.buttonSavePlanName = (ImageButton) rowView.findViewById(R.id.button_edit_planname);
		vh.imgViewPlanThumbnail = (ImageView) rowView.findViewById(R.id.imageViewPlanThumbnail);
		vh.ImgDelete = (LinearLayout) rowView.findViewById(R.id.delete_layout);
		vh.ImgReports = (LinearLayout) rowView.findViewById(R.id.reports_layout);
		vh.ImgSurvey = (LinearLayout) rowView.findViewById(R.id.survey_layout);
		vh.buttonImgSurvey = (ImageView) rowView.findViewById(R.id.button_img_survey);
		vh.buttonSurvey = (TextView) rowView.findViewById(R.id.button_survey);


		return vh;
	}

	private void initializeSurveyStateButton(ViewHolder viewHolder)
	{
		Plan plan = viewHolder.plan;
		if (plan == null) {
			return;
		}

		ImageView surveyBeginResumeImgButton = viewHolder.buttonImgSurvey;
		TextView surveyBeginResumeTxtButton = viewHolder.buttonSurvey;

		// Look up an ongoing survey for this plan
		Cursor cursorAnyOngoingSurvey = MEPersistenceHandler.getInstance(context).getAnyOngoingSurveyInPlan(plan.planDbId);
		// Positions the cursor on the first ongoing survey before conversion; if there are
		// several, only that first row is used.
		if(cursorAnyOngoingSurvey!=null && cursorAnyOngoingSurvey.getCount()>0)
			cursorAnyOngoingSurvey.moveToFirst();

		// Indicate survey state for the plan by the button state
		if(cursorAnyOngoingSurvey ==null || cursorAnyOngoingSurvey.getCount()==0)
		{
			surveyBeginResumeImgButton.setImageResource(R.drawable.icon_survey_begin);
			surveyBeginResumeTxtButton.setText("Begin Survey");
		} else {
			MEWifiSurvey survey = MEWifiSurvey.convertCursorToSurvey(cursorAnyOngoingSurvey);

			surveyBeginResumeImgButton.setImageResource(R.drawable.icon_survey_resume);
			// initiateSurvey compares this exact text, ignoring case, to decide whether to pass
			// the cached survey on, so the two literals must stay in step.
			surveyBeginResumeTxtButton.setText("Resume Survey");

			viewHolder.survey = survey;
		}
		// Closed on both branches, after the survey has been copied into an object.
		if (cursorAnyOngoingSurvey != null)
			cursorAnyOngoingSurvey.close();

	}

	private void initializeFloorPlanNameTextView(ViewHolder holder) {
		Plan plan = holder.plan;
		if (plan == null) {
			return;
		}

		String planname = plan.planName;
		TextView tvPlanName = holder.editTextPlanName;

		// A null or empty name is shown as blank text instead of being processed below.
		if (planname == null || planname.length() <= 0) {
			planname = "";
		} else {
			// DISPLAY PLANNAME not more than 20 letters
			planname = Utility.getFileNameWithoutExtension(planname);
			// Example: a 25-character name keeps its first 20 characters, trimmed of trailing
			// spaces, plus "...", so at most 23 characters show.
			if(planname.length()>20)
				planname = planname.substring(0, 20).trim()+"...";
		}

		tvPlanName.setText(planname);
		// A long press on the name opens the same rename dialog as the edit button.
		tvPlanName.setOnLongClickListener(onEditPlanNameLongClickListener);

	}

	/**
	 * Reads the thumbnail at the path Utility.getThumbnailPlanPath derives from the plan location
	 * and decodes it through the file descriptor; a missing file, a read error or an undecodable
	 * image all end on the default icon.
	 */
	private void initializePlanThumbnail(ViewHolder holder) {

		ImageView preview_image = holder.imgViewPlanThumbnail;

		Plan localPlanObj = holder.plan;

		String locationfromfilename;

		// Options for the single decode call below; dithering is turned off.
		BitmapFactory.Options opts=new BitmapFactory.Options();

		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inDither=false;

		Bitmap bm = null;

		if (localPlanObj == null) {
			preview_image.setImageResource(R.drawable.icon_addplan_sampleplan);
			return;

		} else {
			locationfromfilename = Utility.getThumbnailPlanPath(localPlanObj.planLocation);
		}

		File filelocationfromfilename = new File(locationfromfilename);
		FileInputStream inputStream=null;
		
		try {
			inputStream = new FileInputStream(filelocationfromfilename);
		} catch (FileNotFoundException e) {
			// PUT DEFAULT ADD PLAN ICON
			preview_image.setImageResource(R.drawable.icon_addplan_sampleplan);

			e.printStackTrace();
		}
		
		try
		{
			if(inputStream!=null)
			{
				// If the data is not a decodable image, this returns null without throwing, and
				// the bm==null branch below handles it.
				bm = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, opts);
			}
			else {
				// PUT DEFAULT ADD PLAN ICON
				preview_image.setImageResource(R.drawable.icon_addplan_sampleplan);
			}
		} catch (IOException e) {
			// PUT DEFAULT ADD PLAN ICON
			preview_image.setImageResource(R.drawable.icon_addplan_sampleplan);

			e.printStackTrace();
		}
		finally {
			// The stream is closed whether or not decoding succeeded.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// This final check covers every failure path, including a null decode result that raised
		// no exception.
		if(bm==null)
		{
			// PUT DEFAULT ADD PLAN ICON
			preview_image.setImageResource(R.drawable.icon_addplan_sampleplan);
		} else {
			preview_image.setImageBitmap(bm);
		}
	}

    /**
     * Called only for newly inflated rows. The listeners are shared objects that find their plan
     * at click time through the row tag, so recycled rows need no rebinding.
     */
    private void initializeButtonListeners(ViewHolder holder) {
		holder.ImgDelete.setOnClickListener(onButtonDeleteClickListener);
		holder.ImgReports.setOnClickListener(onButtonReportsClickListener);
		holder.ImgSurvey.setOnClickListener(onsurveylayoutclicked);
		holder.buttonSavePlanName.setOnClickListener(onEditPlanNameClickListener);
		holder.imgViewPlanThumbnail.setOnClickListener(onPlanThumbnailClickListener);
	}

	/**
	 * Reads the system location mode setting; any mode other than off counts as enabled.
	 */
	protected boolean isLocationEnabled()
	{

		int locationMode = 0;

		// below KITKAT the location is treated as off
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
		}

		return locationMode != Settings.Secure.LOCATION_MODE_OFF;
	}

	private OnLongClickListener onEditPlanNameLongClickListener = new OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v)
		{
			initiatePlannameedit(v);
			// Returning true consumes the long press, so no click is delivered after it.
			return true;
		}
	};
	// ON CLICK LISTENER FOR THE EDITPLANNAME BUTTON
	private OnClickListener onEditPlanNameClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v) {
			// FETCH THE PLAN BEFORE EDITING THE LABEL IT DISPLAYS
			initiatePlannameedit(v);
		}
	};

	/**
	 * The clicked view's direct parent must be the row carrying the ViewHolder tag; if the tag is
	 * missing, an invalid-plan toast is shown and no dialog opens.
	 */
	public void initiatePlannameedit(View v1) {
		ViewHolder holder = (ViewHolder) ((View) v1.getParent()).getTag();
		if(holder==null)
		{
			Utility.makeCustomToast(getContext(), MEConstants.TOAST_TEXT_INVALID_PLAN, Toast.LENGTH_SHORT).show();
			return;
		}

		planToEditName = holder.plan;
		String planname = planToEditName.planName;
		editPlanName(planname);
	}

	/**
	 * Accepts either the row itself or a child whose direct parent is the row, trying the view's
	 * own tag first.
	 */
	@SuppressWarnings("deprecation")
	private void initiateSurvey(View v) {

		// the ViewHolder is the tag of the given view or of its parent

		ViewHolder holder = (ViewHolder)v.getTag();
		if (holder == null) {
			holder = (ViewHolder)((View)v.getParent()).getTag();
		}

		if(holder==null)
		{
			Utility.makeCustomToast(getContext(), MEConstants.TOAST_TEXT_INVALID_PLAN_NOT_LAUNCH_SURVEY, Toast.LENGTH_SHORT).show();
			return;
		}

		// The label is looked up inside v, so v must be the row or contain the survey text. The
		// label decides between passing the cached survey and passing null.
		String buttonText = ((TextView)v.findViewById(R.id.button_survey)).getText().toString();

		MEWifiSurvey survey = null;
		if (buttonText.equalsIgnoreCase("Resume Survey")) {
			survey = holder.survey;
		}

		Plan planObj = holder.plan;
		if (planObj == null) {
			Utility.makeCustomToast(getContext(), MEConstants.TOAST_TEXT_INVALID_PLAN_NOT_LAUNCH_SURVEY, Toast.LENGTH_SHORT).show();
		} else {
			launchSurvey(planObj, survey);
		}
	}

	/**
	 * Counts the touch in usage statistics before any validation, then opens the survey history
	 * screen with the plan as the "plan" extra. v must be the row whose tag is the ViewHolder.
	 */
	private void showSurveyHistoryManager(View v)
	{
		MEUsageBehavior.getInstance(context).incrementCountSurveyReportsOptionTouch();

		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder == null) {
			Utility.makeCustomToast(getContext(), MEConstants.TOAST_TEXT_COULDNT_FETCH_SURVEY_REPORTS, Toast.LENGTH_SHORT).show();
			return;
		}

		Plan planObj = holder.plan;
		if (planObj == null) {
			Utility.makeCustomToast(getContext(), MEConstants.TOAST_TEXT_INVALID_PLAN, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent surveyHistoryIntent = new Intent(context, MESurveyHistoryManager.class);
		surveyHistoryIntent.putExtra("plan", planObj);
		context.startActivity(surveyHistoryIntent);
	}

	private OnClickListener onSurveyButtonClickListener = new OnClickListener()
	{
		@Override
		public void onClick(final View v)
		{
			initiateSurvey(v);
		}
	};


	/**
	 * Stores the plan for deletePlan, then builds a fresh confirmation dialog on each call and
	 * shows it.
	 */
	private void confirmDeletion(Plan plan)
	{
		if(plan==null)
		{
			Utility.makeCustomToast(context, "COULD NOT DELETE PLAN", Toast.LENGTH_SHORT).show();
			return;
		}

		planToDelete = plan;
		initializeDialogConfirmDeletion();

		dialogConfirmDeletion.show();
	}

	private OnClickListener buttonNoPlanDeletionClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View arg0)
		{

			dialogConfirmDeletion.dismiss();
		}
	};


	/**
	 * Yes leads to deletePlan and No only dismisses; touching outside the dialog also cancels
	 * without deleting.
	 */
	private void initializeDialogConfirmDeletion()
	{
		dialogConfirmDeletion = new Dialog(getContext());
		dialogConfirmDeletion.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogConfirmDeletion.setContentView(R.layout.dialog_confirmation);
		dialogConfirmDeletion.setCanceledOnTouchOutside(true);

		Typeface fontRoboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

		Button dbutton = (Button) dialogConfirmDeletion.findViewById(R.id.buttonYes);
		dbutton.setOnClickListener(buttonYesPlanDeletionClickListener);
		dbutton.setTypeface(fontRoboto);
		dbutton = (Button) dialogConfirmDeletion.findViewById(R.id.buttonNo);
		dbutton.setOnClickListener(buttonNoPlanDeletionClickListener);
		dbutton.setTypeface(fontRoboto);
	}

	private OnClickListener buttonYesPlanDeletionClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View arg0)
		{
			deletePlan();
		}
	};
	private OnClickListener onButtonReportsClickListener = new OnClickListener()
	{
		@Override
		public void onClick(final View v)
		{
			// The reports entry sits inside a buttons layout inside the row, so two parent hops
			// reach the row that holds the ViewHolder.
			View parent_view=(View)v.getParent();
			parent_view = (View)parent_view.getParent();
			showSurveyHistoryManager(parent_view);
		}
	};
	// ButtonListeners
	private OnClickListener onButtonDeleteClickListener = new OnClickListener()
	{
		@Override
		public void onClick(final View v)
		{
			// PARENT OF BTN = BUTTONS LAYOUT, THE PARENT OF PARENT IS THE ROW
			View parent_view=(View)v.getParent();
			parent_view=(View)parent_view.getParent();

			ViewHolder holder = (ViewHolder)parent_view.getTag();
			if(holder==null)
			{
				Utility.makeCustomToast(getContext(), MEConstants.TOAST_TEXT_COULDNT_DELETE_PLAN, Toast.LENGTH_SHORT).show();
				return;
			}

			Plan planObj = holder.plan;
			confirmDeletion(planObj);
		}
	};


	private OnClickListener onsurveylayoutclicked = new OnClickListener()
	{

		@Override
		public void onClick(View v) {
			View parent_view=(View)v.getParent();
			parent_view=(View)parent_view.getParent();
			// From API 23 on, the survey opens only when location is on and fine location
			// permission is granted, otherwise the tap does nothing; the API 29 and API 23
			// branches run the same checks. Below 23 the survey starts directly.
			if(Build.VERSION.SDK_INT>=29) {
				if(isLocationEnabled()) {
					if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
						initiateSurvey(parent_view);
					}

				}
			}else if(Build.VERSION.SDK_INT>=23) {
				if(isLocationEnabled()) {
					if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
						initiateSurvey(parent_view);
					}

				}
			}else {
				initiateSurvey(parent_view);
			}

		}
	};

	private OnClickListener onPlanThumbnailClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v) {
			// The thumbnail's direct parent is the row, so one hop is enough here, unlike the
			// entries inside the buttons layout.
			View parent_view=(View)v.getParent();

			// from API 23 on, the survey starts only with location on and fine location permission granted
			if(Build.VERSION.SDK_INT>=29) {
				if(isLocationEnabled()) {
					if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
						initiateSurvey(parent_view);
					}

				}
			}else if(Build.VERSION.SDK_INT>=23) {
				if(isLocationEnabled()) {
					if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
						initiateSurvey(parent_view);
					}

				}
			}else {
				initiateSurvey(parent_view);
			}

		}
	};



	/**
	 * Reads the plan from a keyed tag rather than from the ViewHolder, and stores the first
	 * survey-history row under TAG_KEY_SURVEY; with no history the view is left unchanged.
	 */
	private void getSurveyHistoryForPlan(View view) {
		Plan planobj = (Plan) view.getTag(R.id.TAG_KEY_PLAN);
		Cursor cursorSurvey = MEPersistenceHandler.getInstance(context).getSurveyHistoryForPlan(planobj.planDbId);
		if(cursorSurvey!=null && cursorSurvey.getCount()>0)
			cursorSurvey.moveToFirst();
		// Attaching Survey data if present, storing the survey in the view's tag
		if(cursorSurvey ==null || cursorSurvey.getCount()==0)
		{
			return;

		}
		else
		{
			MEWifiSurvey survey = MEWifiSurvey.convertCursorToSurvey(cursorSurvey);
			view.setTag(R.id.TAG_KEY_SURVEY, survey);
		}
	}


	private void editPlanName(String planName)
	{
		initializeDialogPlanRename(planName);
		dialogPlanRename.show();
	}

	/**
	 * Builds a new rename dialog on each call. Touching outside does not close it, so the Cancel
	 * and Confirm handlers, which also hide the keyboard, are the way out.
	 */
	private void initializeDialogPlanRename(String planName) {
		dialogPlanRename = new Dialog(getContext());
		dialogPlanRename.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogPlanRename.setContentView(R.layout.dialog_editplanname);
		dialogPlanRename.setCanceledOnTouchOutside(false);

		Typeface fontRoboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

		EditText editText = ((EditText) dialogPlanRename.findViewById(R.id.editTextPlanName));
		editText.requestFocus();
		// SHOW THE KEYBOARD
		((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		editText.setTypeface(fontRoboto);

		// prefill the old name as text
		editText.setText(planName);

		// Puts the cursor after the old name; planName must not be null here.
		editText.setSelection(planName.length());

		Button dbutton = (Button) dialogPlanRename.findViewById(R.id.buttonConfirm);
		dbutton.setOnClickListener(buttonEditPlanNameConfirmClickListener);
		dbutton.setTypeface(fontRoboto);
		dbutton = (Button) dialogPlanRename.findViewById(R.id.buttonCancel);
		dbutton.setOnClickListener(buttonEditPlanNameCancelClickListener);
		dbutton.setTypeface(fontRoboto);
	}

	/**
	 * The dialog is dismissed even when saveNewPlanName rejects the name and returns early.
	 */
	private void saveEditedPlanName(String planName) {
		saveNewPlanName(planName);
		dialogPlanRename.dismiss();
	}


	/**
	 * Writes the new name onto the plan object held in planToEditName, updates it in the database
	 * and reloads the whole list. The confirm handler has already trimmed the name and rejected
	 * blank names and dots.
	 */
	private void saveNewPlanName(String planname) {
		if(planname.equals("")) {
			Utility.makeCustomToast(context, MEConstants.TOAST_TEXT_EMPTY_PLAN_NAME, Toast.LENGTH_SHORT).show();
			return;
		}



		// Once a non-empty name gets here, the field is cleared before the null check, so a
		// pending edit is used at most once.
		Plan localPlan = planToEditName;
		planToEditName = null;

		if(localPlan==null)
		{
			Utility.makeCustomToast(context, MEConstants.TOAST_TEXT_COULD_NOT_SAVE_PLAN_NAME, Toast.LENGTH_SHORT).show();
			return;
		}

		localPlan.planName = planname;

		MEPersistenceHandler dbHandler = MEPersistenceHandler.getInstance(context);
		dbHandler.updatePlan(localPlan);
		refreshListOfPlans();
	}


	/**
	 * Starts the floor plan display for the plan, resuming the given survey if any.
	 */
	private void launchSurvey(Plan plan, MEWifiSurvey survey) {

		Intent launchSurveyIntent = new Intent(context, MEFloorPlanDisplay.class);
		launchSurveyIntent.putExtra("plan", plan);
		launchSurveyIntent.putExtra("survey", survey);
		context.startActivity(launchSurveyIntent);
	}

	private OnClickListener buttonEditPlanNameCancelClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v) {
			Log.d("button", "src"+v.getId()+" "+R.id.overallview+" "+R.id.buttonRelativelayout+" "+R.id.buttonLinearlayout+" "+R.id.buttonCancel);
			// The dialog's root view is searched for the text field, because v is the Cancel
			// button.
			EditText editText = (EditText) v.getRootView().findViewById(R.id.editTextPlanName);

			// HIDE THE SYSTEM KEYBOARD
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

			dialogPlanRename.dismiss();
		}
	};

	private OnClickListener buttonEditPlanNameConfirmClickListener = new  OnClickListener()
	{
		@Override
		public void onClick(View v) {
			EditText editText = ((EditText) v.getRootView().findViewById(R.id.editTextPlanName));

			// Example: "  Lobby " is saved as "Lobby", "Floor.2" is rejected by the dot check, and
			// "   " reaches the empty-name toast.
			if(editText.getText().toString().trim().length()>0)
			{

				// plan names may not contain a dot
				if (editText.getText().toString().trim().contains(".")) {

					Utility.makeCustomToast(context, "Special character '.' is not allowed", Toast.LENGTH_SHORT).show();
					return;
				}

				// HIDE THE SYSTEM KEYBOARD
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

				saveEditedPlanName(editText.getText().toString().trim());
			} else{
				Utility.makeCustomToast(context, "Plan name can't be empty.", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Dismisses first, so the dialog closes on either outcome. The persistence handler's result
	 * picks the toast: -1 or 0 means failure, and any other value means success followed by a full
	 * reload.
	 */
	private void deletePlan() {
		dialogConfirmDeletion.dismiss();
		Plan localPlanObj = planToDelete;
		if(localPlanObj==null)
		{
			Utility.makeCustomToast(context, "COULD NOT DELETE PLAN", Toast.LENGTH_SHORT).show();
			return;
		}
		
		MEPersistenceHandler dbHandler = MEPersistenceHandler.getInstance(context);
		int deletestatus = dbHandler.deletePlan(localPlanObj.planDbId);

		if (deletestatus == -1 || deletestatus == 0) {
			Utility.makeCustomToast(context, "COULD NOT DELETE PLAN", Toast.LENGTH_SHORT).show();
		} else{
		
			
			Utility.makeCustomToast(context, "DELETED PLAN", Toast.LENGTH_SHORT).show();

			plansCompleteRefresh = true;

			if (arrayPlans == null)
				arrayPlans = new ArrayList<Plan>();
			refreshListOfPlans();

		}
	}
	
	
	/**
	 * Reloads the plan list from the database and refreshes all plans in the grid.
	 * */
	private void refreshListOfPlans()
	{
		// An empty store comes back as null and is turned into an empty list, so the grid is
		// cleared rather than left showing the deleted plan.
		ArrayList<Plan> listOfPlans = getPlanListFromPersistentStore();
		if(listOfPlans==null)
			listOfPlans = new ArrayList<Plan>();
		
		refreshFloorPlans(listOfPlans);
	}
	
	/**
	 * Returns the valid plans stored in the database, or null if there are none.
	 * */
	private ArrayList<Plan> getPlanListFromPersistentStore() {
		MEPersistenceHandler dbHandler = MEPersistenceHandler.getInstance(context);
		Cursor cursorPlans = dbHandler.getPlanList();
		if (cursorPlans == null)
			return null;

		ArrayList<Plan> listPlans = new ArrayList<Plan>();

		// For an empty cursor isAfterLast is already true, so the loop body never runs and the
		// method returns null below.
		cursorPlans.moveToFirst();
		while (!cursorPlans.isAfterLast()) {

			Plan plan = convertCursorToPlan(cursorPlans);
			if (plan !=null && plan.validate())
				listPlans.add(plan);
			cursorPlans.moveToNext();
		}
		cursorPlans.close();

		if (listPlans.size() == 0)
			return null;

		return listPlans;
	}
	
	/**
	 * Reads columns by index: 0 is the id, 1 a time in milliseconds stored as a double, 2 the UI
	 * order, 3 the name and 4 the location. The query must return them in this order.
	 */
	private Plan convertCursorToPlan(Cursor cursorPlan) {
		if (cursorPlan == null)
			return null;

		Plan tempPlan = new Plan();

		// DATE
		double dateMilliSeconds = cursorPlan.getDouble(1);

		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

		Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis((long) dateMilliSeconds);
		try {
			// Formatting to whole seconds and parsing back drops the milliseconds; for example,
			// 1,000,123 ms comes back as 1,000,000 ms. A parse failure leaves date unset, while
			// the other fields below are still filled.
			tempPlan.date = formatter.parse(formatter.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// PLAN UNIQUE ID
		tempPlan.planDbId = cursorPlan.getLong(0);
		tempPlan.planName = cursorPlan.getString(3);
		tempPlan.planLocation = cursorPlan.getString(4);
		tempPlan.planUiOrder = cursorPlan.getLong(2);

		return tempPlan;
	}
	
	/**
	 * Refresh the floorplans displayed in the UI
	 *
	 */
	public void refreshFloorPlans(ArrayList<Plan> listOfPlans) {
		// A null list is ignored and the current contents stay. Otherwise the passed list becomes
		// arrayPlans and its items are copied into the superclass's list through clear and add.
		if (listOfPlans != null )
		{
			arrayPlans = listOfPlans;
			clear();
			for (int i=0; i<arrayPlans.size(); i++) {
				add(arrayPlans.get(i));
			}
			notifyDataSetChanged();

			if (planMgr != null) {
				GridView gridView = (GridView) planMgr.findViewById(R.id.gridView);
				// Setting the adapter again makes the grid rebuild all of its rows.
				gridView.setAdapter(this);
			}
		}
	}
}
