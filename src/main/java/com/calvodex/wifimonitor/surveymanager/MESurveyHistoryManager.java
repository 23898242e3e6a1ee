/*
 * Lists the surveys of the plan passed in the "plan" extra. The persistence handler returns a
 * cursor of that plan's surveys. Each row becomes an MEWifiSurvey, and its label goes into a
 * parallel list in the same order. The ListView shows the labels. A tap uses the row's position to
 * pick the matching survey and starts MESurveyHeatmap with both the plan and the survey as extras.
 */
package com.calvodex.wifimonitor.surveymanager;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.brain.planmgr.Plan;
import com.calvodex.wifimonitor.surveyreport.MESurveyHeatmap;

import java.util.ArrayList;

/** A plan's survey history, newest first; a tap opens that survey's heatmap. */
public class MESurveyHistoryManager extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plan extra is required: without it plan is null and the planDbId read below throws.
        final Plan plan = (Plan) getIntent().getSerializableExtra("plan");
        final ArrayList<MEWifiSurvey> surveys = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        Cursor cursor = MEPersistenceHandler.getInstance(this).getSurveyHistoryForPlan(plan.planDbId);
        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop does not run
        // and the list is empty.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            MEWifiSurvey survey = MEWifiSurvey.convertCursorToSurvey(cursor);
            surveys.add(survey);
            // A survey that has not ended gets " (ongoing)" after its date.
            labels.add("Survey of " + survey.getSurveyDate() + (survey.isIfSurveyEnded() ? "" : " (ongoing)"));
        }
        // The cursor is closed before the list is shown, because every row has already been copied
        // into a survey object.
        cursor.close();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        // position indexes surveys directly because labels and surveys were filled in the same
        // order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MESurveyHeatmap.class);
            intent.putExtra("plan", plan);
            intent.putExtra("survey", surveys.get(position));
            startActivity(intent);
        });
        setContentView(list);
    }
}
