package com.calvodex.wifimonitor.brain.planmgr;

import android.content.ContentValues;

import com.calvodex.wifimonitor.utility.Utility;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * Plan - represents a floor plan in the app.
 */
public class Plan implements Serializable{
    private static String logtag = "MEWiFiApp";
    public long planDbId;			//identifier for this plan in the local database

    public Date date;				//date added for insertion into local database

    public String planName;			//name of the plan

    public String planLocation;	 	//path to where the plan file can be got on local file system

    public long planUiOrder;    	//corresponds to the plan order in UI (plan selection UI),lower the order, the first it gets displayed; typically -0- or higher numbers

    public Plan(){

    }

    /**
     * Validates the plan and sets values to ensure correctness
     * @return true if the plan has a database identifier and a location
     */
    public boolean validate(){

        boolean error = false;

        //plan database identifier
        if(planDbId < 0){
            planDbId = -1;  //default
        }else{
            error = true;
        }

        //date added
        if(date == null){
            date = new Date();
        }

        //plan order in UI
        if(planUiOrder < 0){
            planUiOrder = 0;  //default
        }

        //name of plan - always provide one
        if(Utility.isStringEmpty(planName)){
            SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            planName = format1.format(new Date());
        }

        //location of plan file
        if(Utility.isStringEmpty(planLocation)){
            return false;
        }


        return error;
    }

    public static ContentValues getPlanAsContentValues(Plan plan){
        // validate mutates the plan passed in, so the caller's object gets the defaults too.
        plan.validate();
        ContentValues planValues = new ContentValues();

        //prepare date
        Calendar cal = Calendar.getInstance();
        // The stored date is the moment of conversion, and planUiOrder is always stored as 0,
        // whatever the plan holds.
        planValues.put("date", cal.getTimeInMillis());

        planValues.put("planUiOrder", 0);

        //name
        planValues.put("planName", plan.planName);

        //Floor Plan Location
        planValues.put("planLocation", plan.planLocation);

        String userId = MEFloorPlanMgr.uniqueUserId;
        // A missing user id is stored as "invalid", so the user_id column never receives null.
        if(userId == null){
            userId = "invalid";
        }
        planValues.put("user_id", userId);
        planValues.put("app_version", "1.10");

        return planValues;
    }


}
