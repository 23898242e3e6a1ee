/*
 * Keeps the usage counts in one process-wide instance, which the synchronized getInstance creates
 * lazily. Callers set the network and plan counts directly, and initialize sets both back to zero.
 * The static upload method hands the context to MEUsageBehavior, which does the sending.
 */
package com.calvodex.wifimonitor.utility.creator;

import android.content.Context;

/** Counts the app reports with its usage: networks in the last scan and plans stored. */
public class MEUsageMetadata {
    private static MEUsageMetadata instance;
    private int numOfNetworks;
    private int numOfPlans;

    public static synchronized MEUsageMetadata getInstance(Context context) {
        // Only the first call creates the instance. Later calls get the same object, so every
        // caller shares one set of counts.
        if (instance == null) instance = new MEUsageMetadata();
        return instance;
    }

    public static void uploadUserMetadataToCreator(Context context) {
        MEUsageBehavior.uploadUsageToCreator(context);
    }

    /**
     * Zeroes both counts but keeps the same instance.
     */
    public void initialize() {
        numOfNetworks = 0;
        numOfPlans = 0;
    }

    public int getNumOfNetworks() { return numOfNetworks; }
    public void setNumOfNetworks(int numOfNetworks) { this.numOfNetworks = numOfNetworks; }
    public int getNumOfPlans() { return numOfPlans; }
    public void setNumOfPlans(int numOfPlans) { this.numOfPlans = numOfPlans; }
}
