package com.calvodex.wifimonitor.brain.wifimanager;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.calvodex.wifimonitor.brain.custom_objects.WifiCustomSettings;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.brain.plandisplay.MEFloorPlanDisplay;
import com.calvodex.wifimonitor.brain.planmgr.Plan;
import com.calvodex.wifimonitor.drawing.MECoordinates;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Wraps WifiManager/ConnectivityManager access and the processing of Wi-Fi scan results
public class MEWiFiManager
{
	Context			contextCurrent;
	WifiManager 	wifiMgr;
	ConnectivityManager	connMgr;
	
	private static String logtag = "MEWiFiApp.MEWiFiManager";
	
	public MEWiFiManager(Context context)
	{
		try
		{
			contextCurrent  = context;
			wifiMgr 		= (WifiManager)contextCurrent.getSystemService(Context.WIFI_SERVICE);
			connMgr 		= (ConnectivityManager)contextCurrent.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		catch(Exception e)
		{
		}		
	}

	
	/**
	 * @return {@link HashMap} with the details of the Wi-Fi network currently connected to<br>
	 * 			This also logs the information that it gets
	 */
	public HashMap<String, String> getWifiInfoOfConnectedNetwork()
	  {		
	    HashMap<String, String> data = new HashMap<String, String>();
	    
	    WifiInfo currentWifiInfo = wifiMgr.getConnectionInfo();
	   	
	    // WifiInfo reports the SSID wrapped in quotes, and these are stripped here. Values without
	    // quotes end up as null.
	    data.put("SSID", removeQuotesFromSsid(currentWifiInfo.getSSID()));
	    data.put("BSSID", currentWifiInfo.getBSSID());	
	    data.put("LINK SPEED", Integer.toString(currentWifiInfo.getLinkSpeed()));
	   
	    Log.d(logtag, "Wifi link speed:" + currentWifiInfo.getLinkSpeed() + "Mbps"
		    			 + "\nRSSI :" + currentWifiInfo.getRssi() 
		    			 + "\nIP Address:" + getWifiIpAddress()  
		    			 + "\nMac Address:" + currentWifiInfo.getMacAddress()
		    			 + "\nNetwork ID:" + Integer.toString(currentWifiInfo.getNetworkId())
		    			 + "\nConnMgr.NetworkDetailedState:" +connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getDetailedState()
		    			 + "\nSSID=" + currentWifiInfo.getSSID());
	    
	    /////////////////////////////// RSSI and signal level
	    data.put("RSSI", Integer.toString(currentWifiInfo.getRssi()));
	    // calculateSignalLevel with 5 levels returns 0 to 4, not 1 to 5.
	    data.put("SIGNAL STRENGTH OUT OF 5", Integer.toString(WifiManager.calculateSignalLevel(currentWifiInfo.getRssi(), 5)));
	    
	    data.put("IP ADDRESS", getWifiIpAddress());	 	   
	    
	    data.put("MAC ADDRESS", currentWifiInfo.getMacAddress());
	    data.put("NETWORK ID", Integer.toString(currentWifiInfo.getNetworkId()));
 
		NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(currentWifiInfo.getSupplicantState());
	    data.put("SUPPLICANT STATE", getSupplicantStateAsString(detailedState));
		Log.d(logtag, "Supplicant state:" + getSupplicantStateAsString(detailedState));
		
	    return data;
	  }
	
	/**
	 * Return the IP address of the Wi-Fi network currently connected to
	 * @return String denoting the IP of the Wi-Fi connection<br>
	 * 			null if the address could not be converted
	 */
	private String getWifiIpAddress()
	{
		/////////////////////////////// IP address
		int curRawIpAddressOfWifiNetwork = wifiMgr.getConnectionInfo().getIpAddress();
	    if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN))
	    {
	    	curRawIpAddressOfWifiNetwork = Integer.reverseBytes(curRawIpAddressOfWifiNetwork);
	    }

	    byte[] ipByteArray = BigInteger.valueOf(curRawIpAddressOfWifiNetwork).toByteArray();

	    String ipAddressAsString = null;
	    try
	    {
	        // InetAddress.getByAddress takes only 4 or 16 bytes. Any other length lands in the
	        // catch and null is returned.
	        ipAddressAsString = InetAddress.getByAddress(ipByteArray).getHostAddress();
	    }
	    catch(UnknownHostException e)
	    {
	    }
	    
	    return ipAddressAsString;
	}
	
	/**
	 * Returns a string form of the DetailedState object
	 * @param detailedState An object from {@link NetworkInfo.DetailedState}
	 * @return a string form of the DetailedState object
	 */
	private String getSupplicantStateAsString(NetworkInfo.DetailedState detailedState)
	{
		// States not listed below keep the value "invalid".
		String strDetailedState = "invalid";
		
		if (detailedState == NetworkInfo.DetailedState.AUTHENTICATING)
		{
			strDetailedState = "AUTHENTICATING";
		}
		else if (detailedState == NetworkInfo.DetailedState.CONNECTED)
		{
			strDetailedState = "CONNECTED";
		}
		else if (detailedState == NetworkInfo.DetailedState.CONNECTING)
		{
			strDetailedState = "CONNECTING";
		}
		else if (detailedState == NetworkInfo.DetailedState.DISCONNECTED)
		{
			strDetailedState = "DISCONNECTED";
		}		
		else if (detailedState == NetworkInfo.DetailedState.DISCONNECTING)
		{
			strDetailedState = "DISCONNECTING";
		}
		else if (detailedState == NetworkInfo.DetailedState.FAILED)
		{
			strDetailedState = "FAILED";
		}
		else if (detailedState == NetworkInfo.DetailedState.IDLE)
		{
			strDetailedState = "IDLE";
		}
		else if (detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR)
		{
			strDetailedState = "OBTAINING_IPADDR";
		}
		else if (detailedState == NetworkInfo.DetailedState.SCANNING)
		{
			strDetailedState = "SCANNING";
		}
		else if (detailedState == NetworkInfo.DetailedState.SUSPENDED)
		{
			strDetailedState = "SUSPENDED";
		}
		
		// BLOCKED, VERIFYING_POOR_LINK and CAPTIVE_PORTAL_CHECK exist only from API 14, 16 and 17.
		// Each is referenced only behind its SDK check, so older devices never touch an enum
		// constant they lack.
		if (Build.VERSION.SDK_INT >= 14)
		{
			if (detailedState == NetworkInfo.DetailedState.BLOCKED)
				strDetailedState = "BLOCKED";
		}
		
		if (Build.VERSION.SDK_INT >= 16)
		{
			if (detailedState == NetworkInfo.DetailedState.VERIFYING_POOR_LINK)
				strDetailedState = "VERIFYING_POOR_LINK";
		}
		
		if (Build.VERSION.SDK_INT >= 17)
		{
			if (detailedState == NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK)
				strDetailedState = "CAPTIVE_PORTAL_CHECK";
		}
		
		return strDetailedState;
	}
	
	// Signal level (out of 5) of the currently connected network
	public Integer getCurrentWifiSignalStrength()
	{
		 WifiInfo currentWifiInfo = wifiMgr.getConnectionInfo();		
		 return WifiManager.calculateSignalLevel(currentWifiInfo.getRssi(), 5);
	}
	
	
	/**
	 * Read the latest Wi-Fi scan results and gather information about the available networks
	 * @return HashMap<WiFiSsid, <ArrayList<WifiPoT>> containing the list of all WiFiPoT grouped by SSID
	 */
	public HashMap<String, ArrayList<WifiPoT>> scanWiFiParameters()
	{
		HashMap<String, ArrayList<WifiPoT>> wifiMapSsidToWifiPoT = new HashMap<String, ArrayList<WifiPoT>>();
		wifiMgr = (WifiManager)contextCurrent.getSystemService(Context.WIFI_SERVICE);
		
		List<ScanResult> scanResults = null;
			
		scanResults = wifiMgr.getScanResults();
		WifiPoT wifiPoT;
		// All entries from one scan share this single Date instance.
		Date tmpDate = new Date();
		// Traverse through each scan result
		if (scanResults != null)
		{			
			for (int i = 0 ; i < scanResults.size() ; ++i)
			{
				ScanResult tmpScanResult = scanResults.get(i);
				if (tmpScanResult != null)
				{
					wifiPoT = new WifiPoT();
					wifiPoT.setBssid(tmpScanResult.BSSID);
					wifiPoT.setSsid(tmpScanResult.SSID);
					wifiPoT.setFrequencyMHz(tmpScanResult.frequency);
					wifiPoT.setSignalLeveldBm(tmpScanResult.level);
					wifiPoT.setSecurity(tmpScanResult.capabilities);
					wifiPoT.setDate(tmpDate);
				
					ArrayList<WifiPoT> arrayListWifiPoT = new ArrayList<WifiPoT>();					
					// Entries are grouped by SSID. Hidden networks with an empty SSID all fall
					// under the "" key.
					if (wifiMapSsidToWifiPoT.containsKey(wifiPoT.getSsid()))					
					{	
						arrayListWifiPoT = wifiMapSsidToWifiPoT.get(wifiPoT.getSsid());
						if (arrayListWifiPoT == null)
						{
							arrayListWifiPoT = new ArrayList<WifiPoT>();
						}
					}

					arrayListWifiPoT.add(wifiPoT);
					wifiMapSsidToWifiPoT.put(wifiPoT.getSsid(), arrayListWifiPoT);
				}
			}				
		}
		
		return wifiMapSsidToWifiPoT;
	}	
	

	
	
	/**
	 * 
	 * Read the latest Wi-Fi scan results and gather information about the available networks<br>
	 * Used while taking a Wi-Fi survey
	 * @param currentPlan {@link Plan} on which the point is taken
	 * @param coord		{@link MECoordinates} indicating actual coordinates
	 * 
	 * @return HashMap<WiFiSsid, <ArrayList<WifiPoT>> containing the list of all valid WiFiPoT grouped by SSID<br>
	 * 		   Each object will have all the details of {@link WifiPoT}<br>
	 */
	public HashMap<String, ArrayList<WifiPoT>> scanWiFiParameters(Plan currentPlan, MECoordinates coord)
	{		
		HashMap<String, ArrayList<WifiPoT>> wifiMapSsidToWifiPoT = new HashMap<String, ArrayList<WifiPoT>>();
		
		List<ScanResult> scanResults = null;
			
		scanResults = wifiMgr.getScanResults();
		WifiPoT wifiPoT;
		Date tmpDate = new Date();
		// Traverse through each scan result
		if (scanResults != null)
		{			
			for (int i = 0 ; i < scanResults.size() ; ++i)
			{
				ScanResult tmpScanResult = scanResults.get(i);
				if (tmpScanResult != null)
				{
					wifiPoT = new WifiPoT();
					wifiPoT.setBssid(tmpScanResult.BSSID);
					wifiPoT.setSsid(tmpScanResult.SSID);
					wifiPoT.setFrequencyMHz(tmpScanResult.frequency);
					wifiPoT.setSignalLeveldBm(tmpScanResult.level);
					wifiPoT.setSecurity(tmpScanResult.capabilities);
					// The same MECoordinates object is shared by every entry of this scan. A
					// survey must be active and currentPlan must not be null.
					wifiPoT.setCoordinates(coord);
					wifiPoT.setSurveyId(MEFloorPlanDisplay.getSurvey().getSurveyId());
					wifiPoT.setPlanDbId(currentPlan.planDbId);					
					wifiPoT.setDate(tmpDate);
				
					// Only entries that pass validate() are grouped, so an SSID with no valid
					// entry gets no key.
					if (wifiPoT.validate())
					{
						ArrayList<WifiPoT> arrayListWifiPoT = new ArrayList<WifiPoT>();					
						if (wifiMapSsidToWifiPoT.containsKey(wifiPoT.getSsid()))					
						{	
							arrayListWifiPoT = wifiMapSsidToWifiPoT.get(wifiPoT.getSsid());
							if (arrayListWifiPoT == null)
							{
								arrayListWifiPoT = new ArrayList<WifiPoT>();
							}
						}
							
						arrayListWifiPoT.add(wifiPoT);
						wifiMapSsidToWifiPoT.put(wifiPoT.getSsid(), arrayListWifiPoT);
					}
				}
			}
		}
		
		return wifiMapSsidToWifiPoT;
	}	
	
	
	public String getCurrentlyActiveWifiNetwork()
	{
		// Unlike getWifiInfoOfConnectedNetwork, the SSID is returned exactly as WifiInfo gives it,
		// quotes included.
		return wifiMgr.getConnectionInfo().getSSID(); 
	}
	
	
	public ArrayList<String> getListOfActiveNetworks()
	{
		List<ScanResult> scanResults = null;
			
			scanResults = wifiMgr.getScanResults();
			ArrayList<String> listSsids = new ArrayList<String>();
			
			if (scanResults != null)
			{			
				for (int i = 0 ; i < scanResults.size() ; ++i)
				{
					ScanResult tmpScanResult = scanResults.get(i);
					// Empty SSIDs are skipped. An SSID seen from several access points is listed
					// once per scan result.
					if (tmpScanResult != null && tmpScanResult.SSID.length() > 0)
						listSsids.add(tmpScanResult.SSID);
				}
			}
			return listSsids;
		}

	

	public static WifiPoT getWifiPoTWithMaxSignalLevel(ArrayList<WifiPoT> listWifiPot)
	{
		// The start value sits below any real dBm reading, so the first non-null entry always wins
		// the first comparison. Ties keep the earlier entry. The result is null when the list is
		// null, empty or all null.
		long level = -1000;
		WifiPoT ret = null;
		if (listWifiPot != null)
		{
			for (int i = 0 ; i < listWifiPot.size() ; ++i)
			{
				if (listWifiPot.get(i) != null && listWifiPot.get(i).getSignalLeveldBm() > level)
				{
					level = listWifiPot.get(i).getSignalLeveldBm();
					ret = listWifiPot.get(i);
				}
			}
		}
		
		return ret;		
	}

	
	
	/**
	 * Keep only the {@link WifiPoT} with the max signal level for each coordinate<br>
	 * The one at the coordinate of the first entry is put on top
	 * @param arrWifiPoT
	 * @return {@link ArrayList}<WifiPot>, null if the list is null or empty
	 */
	public static ArrayList<WifiPoT> processWifiStatsFilteringBssid(ArrayList<WifiPoT> arrWifiPoT)
	{
		
		if (arrWifiPoT == null || arrWifiPoT.size() == 0)
		{
			return null;
		}
		
		HashMap<String, WifiPoT> wifiMap = new HashMap<String, WifiPoT>();
		
		for (int i = 0 ; i < arrWifiPoT.size() ; ++i)
		{
			WifiPoT wifiPot = arrWifiPoT.get(i);
			if (wifiPot != null)
			{
				MECoordinates coord = wifiPot.getCoordinates();
				if (coord != null)
				{
					// Entries are grouped by position as "x_y". For example, x=3, y=7 gives "3_7".
					// Entries without coordinates are dropped.
					String key = coord.getCoordinateX() + "_" + coord.getCoordinateY();
					
					WifiPoT potToCompare = wifiMap.get(key);
					if (potToCompare != null)
					{						
						// Strictly greater, so on a tie the first entry seen at that position is
						// kept.
						if (wifiPot.getSignalLeveldBm() > potToCompare.getSignalLeveldBm())
						{
							wifiMap.put(key, wifiPot);
						}
					}
					else
					{
						wifiMap.put(key, wifiPot);
					}
				}
			}
		}
		
		// start processing again
		// now coordinate is the common thing, so transfer the map values to the arrayList first
		WifiPoT pivotWifiPot = arrWifiPoT.get(0);
		WifiPoT curWifiPotWithLatestBssid = null;
		
		MECoordinates PivotCoord = null;
		if (pivotWifiPot != null)
		{
			PivotCoord = pivotWifiPot.getCoordinates();
		}
		ArrayList<WifiPoT> listProcessedWifiTmp = new ArrayList<WifiPoT>();
		
		
		Set<String> keySet = wifiMap.keySet();
		Iterator<String>it = keySet.iterator();
		while (it.hasNext())
		{
			String key = (String) it.next();
			if (key != null)
			{
				WifiPoT pot = wifiMap.get(key);
				if (pot != null)
				{
					MECoordinates potCoord = pot.getCoordinates();
					if (potCoord != null && PivotCoord != null)
					{
						if (potCoord.getCoordinateX() == PivotCoord.getCoordinateX()
								&& potCoord.getCoordinateY() == PivotCoord.getCoordinateY())
						{
							curWifiPotWithLatestBssid = pot;
						}
						else
						{
							listProcessedWifiTmp.add(pot);
						}
					}
					else
					{
						listProcessedWifiTmp.add(pot);
					}
				}
			}
		}
		
		if (curWifiPotWithLatestBssid != null)
		{
			// Apart from this front entry, the order follows HashMap iteration and is unspecified.
			// The result is empty, not null, when no entry has coordinates.
			listProcessedWifiTmp.add(0, curWifiPotWithLatestBssid);
		}

		return listProcessedWifiTmp;
	}

	/**
	 * Process a list of {@link WifiPoT} into a map keyed by SSID
	 * @param listWifiPoT
	 * @param Is24GHz  if true, keep only the ones on 2.4GHz channels.<br>
	 *                 if false, keep only the ones on other channels
	 * @param RetainWifiWithMaxSignal true if only the wifi with the maximum signal is to be retained per SSID
	 * @return {@link HashMap<String SSID, ArrayList<WifiPoT> arrWifiPoT>}, null if the list is null or empty
	 */
	public static HashMap<String,ArrayList<WifiPoT> > processWifiStatsIntoMap(ArrayList<WifiPoT> listWifiPoT, boolean Is24GHz, boolean RetainWifiWithMaxSignal)
	{
		HashMap<String,ArrayList<WifiPoT> > mapProcessed = null;
		
		if (listWifiPoT == null || listWifiPoT.size() == 0)
		{
			return null;
		}
		
		// The result is null for null or empty input, but an empty map when every entry is
		// filtered out.
		mapProcessed = new HashMap<String,ArrayList<WifiPoT> >();

		for (int i = 0 ; i < listWifiPoT.size() ; ++i)
		{
			WifiPoT wifi = listWifiPoT.get(i);
			if (wifi != null && wifi.getSsid() != null)
			{
				// Skip frequencies that don't map to a valid channel
				int channel = getChannelForMHzFrequency(wifi.getFrequencyMHz());
				if(!MEWiFiUtility.isChannelNumValid(channel))
				{
					continue;
				}
				
				// Check if 2.4/5.0GHz same as what's expected
				boolean Is24GHzChannel = MEWiFiUtility.isChannel24GHz(channel);
				// This keeps an entry only if its band matches the request: with Is24GHz true,
				// 2.4GHz channels stay, and with it false, all other valid channels stay.
				if (!Is24GHzChannel && Is24GHz
						|| 
						Is24GHzChannel && !Is24GHz)
				{
					continue;
				}
				
				ArrayList<WifiPoT> arrWifiPoT = mapProcessed.get(wifi.getSsid()); 
				if (arrWifiPoT != null && arrWifiPoT.size() > 0)
				{
					if (RetainWifiWithMaxSignal)
					{
						// Only index 0 is compared, so with RetainWifiWithMaxSignal each list
						// holds a single entry. A tie keeps the earlier entry.
						WifiPoT existingWifi = arrWifiPoT.get(0);
						if (existingWifi != null)
						{
							if (wifi.getSignalLeveldBm() > existingWifi.getSignalLeveldBm())
							{
								arrWifiPoT.clear();
								arrWifiPoT.add(wifi);
							}
						}
						else
						{
							arrWifiPoT = new ArrayList<WifiPoT>();
							arrWifiPoT.add(wifi);
						}
					}
					else
					{
						arrWifiPoT.add(wifi);
					}
				}
				else
				{
					arrWifiPoT = new ArrayList<WifiPoT>();
					arrWifiPoT.add(wifi);
				}
				mapProcessed.put(wifi.getSsid(), arrWifiPoT);
			}
		
		}
				
		
		ArrayList<WifiPoT> arrWifiPoT = new ArrayList<WifiPoT>();
		return mapProcessed;
	}
	
	
	/**
	 * Sort the {@link WifiPoT} based on the signal level, in place
	 * @param arrWifiPoT
	 * @return sorted array {@link ArrayList<WifiPoT>}, null if the list is null
	 */
	public static ArrayList<WifiPoT> sortWifiPoTOnSignalLevel(ArrayList<WifiPoT> arrWifiPoT)
	{
		ArrayList<WifiPoT> sorted = null;		
		sorted = arrWifiPoT;
		if (sorted == null)
			return null;
		
		// This swaps k and j whenever entry j is stronger than entry k, over all pairs, which
		// leaves non-null entries weakest first. [-70, -50, -60] becomes [-50, -70, -60], then
		// [-70, -50, -60], then [-70, -60, -50]. The caller's list is reordered and returned, not
		// copied.
		for (int k = 0 ; k < sorted.size() ; ++k)
		{
			WifiPoT potTarget = sorted.get(k);
			if (potTarget == null)
			{
				continue;
			}

			for (int j = 0 ; j < sorted.size() ; ++j )
			{
				WifiPoT potComparable = sorted.get(j);
				if (potComparable == null)
				{
					continue;
				}
				else if (potComparable.getSignalLeveldBm()> potTarget.getSignalLeveldBm())
				{
					Collections.swap(sorted, k, j);
				}
			}
		}
		
		return sorted;
	}
	
	
	/**
	 * Process the scan result hash map as per user settings
	 * Create list of settings and validate each one by one
	 * @param arrWifi
	 * @return HashMap<String, ArrayList<WifiPoT>> with aliases applied and hidden wifis removed<br>
	 * 		   null if the settings could not be read
	 */
	public static HashMap<String, ArrayList<WifiPoT>> processScanResultAsPerUserSettings(Context context, HashMap<String, ArrayList<WifiPoT>> arrWifi)
	{
		// Shallow copy: the map is new but the lists and WifiPoT objects are the caller's. arrWifi
		// must not be null. An empty map is returned as is, without reading any settings.
		HashMap<String, ArrayList<WifiPoT>> arrWifiFilteredByUserSettings = new HashMap<String, ArrayList<WifiPoT>>(arrWifi);
		if (arrWifiFilteredByUserSettings != null && arrWifiFilteredByUserSettings.size() > 0)
		{
			Cursor curAllSettings = MEPersistenceHandler.getInstance(context).getListOfWifiCustomSettings();
			if (curAllSettings == null)
			{
				return null;
			}
			
			WifiCustomSettings setting;
			
			
			for (curAllSettings.moveToFirst() ; curAllSettings.isAfterLast() == false ; curAllSettings.moveToNext())
			{
				setting = WifiCustomSettings.convertCursorToWifiCustomSettings(curAllSettings);
				if (setting == null || !setting.validate())
				{
					continue;
				}
				
				// For each setting, look for corresponding SSID
				String ssidSetting =  setting.getSsid();
				Log.e(logtag, "map has the same SSID '" + ssidSetting);
				// ArrayList of WifiPoT
				ArrayList<WifiPoT> arrScanResultsResultCorrespondingToSsidInSetting = arrWifiFilteredByUserSettings.get(ssidSetting);
				int indexWifiToBeRemoved = -1;
				if (arrScanResultsResultCorrespondingToSsidInSetting != null 
						&& arrScanResultsResultCorrespondingToSsidInSetting.size() > 0)
				{
					// As a preliminary measure while traversing the array, make a copy of the arraylist here
					// Then on, re-enter it in the map
					ArrayList<WifiPoT> arrCopyScanResult = new ArrayList<WifiPoT>(arrScanResultsResultCorrespondingToSsidInSetting);
					//
					// Scan Result has been found for this SSID -> traverse through the scan result now
					for (int k = 0 ; k < arrCopyScanResult.size() ; ++k)
					{
						WifiPoT wifiPotFromScan = arrCopyScanResult.get(k);
						if (wifiPotFromScan == null)
						{
							continue ;
						}
						
						// BSSIDs are compared ignoring case because hex MAC strings may differ in
						// letter case. getBssid() must not be null here.
						if (wifiPotFromScan.getBssid().equalsIgnoreCase(setting.getBssid()))
						{
							// BSSIDs are same
							String strAliasInSettings = setting.getAlias();
							
							if (strAliasInSettings != null && strAliasInSettings.length() > 0)
			        		{
								wifiPotFromScan.setAlias(strAliasInSettings);
			        		}
							
							// Mark the wifi to be removed if the user chose not to show it
							if (setting.isShowMeNot())
							{
								// Only the last matching index is kept, so at most one entry is
								// removed per setting.
								indexWifiToBeRemoved = k;
							}
						}
					} // for-loop for arraylist of wifis

					// The map entry is replaced only when something was removed. Otherwise the
					// original list stays in the map.
					if (indexWifiToBeRemoved != -1)
					{
						arrCopyScanResult.remove(indexWifiToBeRemoved);
						arrWifiFilteredByUserSettings.put(ssidSetting, arrCopyScanResult);
					}
				} // if-loop for whether WifiPoT is blank
			}
			curAllSettings.close();
				
			
		}
		return arrWifiFilteredByUserSettings;
	}
	
	public static ArrayList<WifiPoT> convertMapToArray(HashMap<String, ArrayList<WifiPoT>> mapWifiPoT)
	{
		ArrayList<WifiPoT> listWifiPoT = null;
		// Create separate instance of the WifiPoT Arraylist
		if (mapWifiPoT != null)
		{
			listWifiPoT = new ArrayList<WifiPoT>();
	    
			Set<String> ssidKeySet = mapWifiPoT.keySet();
			Iterator<String> it = ssidKeySet.iterator();
			if (it != null)
			{
				while (it.hasNext())
				{
					String currentKey = it.next();
					// Entries under an empty-string key, such as hidden networks grouped by
					// scanWiFiParameters, are left out. The output order follows HashMap
					// iteration.
					if (currentKey != null && currentKey.length() > 0)
					{
						ArrayList<WifiPoT> currentWifiPoT = mapWifiPoT.get(currentKey);
						if (currentWifiPoT != null)
						{
							listWifiPoT.addAll(currentWifiPoT);
						}
					}
				}
			}
		}
		
		return listWifiPoT;
	}
	
	public static HashMap<String, ArrayList<WifiPoT>> convertArrayToMap(ArrayList<WifiPoT> arrWifiPoT)
	{
		HashMap<String, ArrayList<WifiPoT>> mapWifiPot = null;
		
		if (arrWifiPoT != null)
		{
			Iterator<WifiPoT> it = arrWifiPoT.iterator();
			if (it != null)
			{
				while (it.hasNext())
				{
					WifiPoT currentWifiPot = it.next();
					if (currentWifiPot != null)
					{
						String ssidInWifiPot = currentWifiPot.getSsid();
						if (ssidInWifiPot != null)
						{
							// The map is created lazily, so null is returned both for null input
							// and when no entry has a non-null SSID, never an empty map.
							if (mapWifiPot == null)
							{
								mapWifiPot = new HashMap<String, ArrayList<WifiPoT>>();
							}
							
							ArrayList<WifiPoT> arrWifiPotTmp = new ArrayList<WifiPoT>();
							if (mapWifiPot.containsKey(ssidInWifiPot))
							{
								arrWifiPotTmp = mapWifiPot.get(ssidInWifiPot);
								if (arrWifiPotTmp == null)
								{
									arrWifiPotTmp = new ArrayList<WifiPoT>();
								}
								
								arrWifiPotTmp.add(currentWifiPot);
							}
							else
							{
								arrWifiPotTmp.add(currentWifiPot);
							}
							mapWifiPot.put(ssidInWifiPot, arrWifiPotTmp);
						}
					}
				}
			}
		}
		
		return mapWifiPot;		
	}
	
	public static boolean isInternetConnected(Context context)
	{
		 ConnectivityManager connectivtyMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 
		 NetworkInfo wifiNwInfo = connectivtyMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		 NetworkInfo mobileNwInfo = connectivtyMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		 
		 // Only the reported connection state of the Wi-Fi or mobile network is checked. No
		 // request is made to confirm that the internet is reachable.
		 if (wifiNwInfo != null && wifiNwInfo.isConnected())
		 {
			 return true;
		 }
		 else
		 {
			 if (mobileNwInfo != null && mobileNwInfo.isConnected())
			 {
				 return true;
			 }
		 }
		 
		 return false;
	}
	
	private static String removeQuotesFromSsid(String ssidWithDoubleQuotes)
	{
		String ssidWithoutDoubleQuotes = null;
		
		// The SSID must be longer than two characters and both start and end with a double quote;
		// otherwise null is returned. "\"Office\"" gives "Office", while an unquoted Office gives
		// null.
		if (ssidWithDoubleQuotes != null && ssidWithDoubleQuotes.length() > "\"\"".length())
		{
			int lenTmp = ssidWithDoubleQuotes.length();
			char ch = ssidWithDoubleQuotes.charAt(0);
			String first = "" + ch;
			
			ch = ssidWithDoubleQuotes.charAt(ssidWithDoubleQuotes.length() - 1);
			String last = "" + ch;
			
			if (first.equalsIgnoreCase("\"") && last.equalsIgnoreCase("\""))
			{
				ssidWithoutDoubleQuotes = ssidWithDoubleQuotes.substring(1, lenTmp-1);
			}
			
		}
		return ssidWithoutDoubleQuotes;
	}
	
	public static int getChannelForMHzFrequency(int frequencyMHz)
	{
		// -1 is returned for any frequency not listed.
		int channel = -1;
		
		switch (frequencyMHz)
		{
			// 2.4GHz channel = (MHz - 2407) / 5. For example, 2437 gives 6. Channel 14 at 2484 is
			// the one exception to this spacing.
			case 2412:
			{
				channel = 1;
				break;
			}
			case 2417:
			{
				channel = 2;
				break;
			}
			case 2422:
			{
				channel = 3;
				break;
			}
			case 2427:
			{
				channel = 4;
				break;
			}
			case 2432:
			{
				channel = 5;
				break;
			}
			case 2437:
			{
				channel = 6;
				break;
			}
			case 2442:
			{
				channel = 7;
				break;
			}
			case 2447:
			{
				channel = 8;
				break;
			}
			case 2452:
			{
				channel = 9;
				break;
			}
			case 2457:
			{
				channel = 10;
				break;
			}
			case 2462:
			{
				channel = 11;
				break;
			}
			case 2467:
			{
				channel = 12;
				break;
			}
			case 2472:
			{
				channel = 13;
				break;
			}
			case 2484:
			{
				channel = 14;
				break;
			}
			///////////////// 5GHz channels
			case 5180:
			{
				// 5GHz channel = (MHz - 5000) / 5. For example, 5180 gives 36 and 5745 gives 149.
				channel = 36;
				break;
			}
			case 5200:
			{
				channel = 40;
				break;
			}
			case 5220:
			{
				channel = 44;
				break;
			}
			case 5240:
			{
				channel = 48;
				break;
			}
			case 5260:
			{
				channel = 52;
				break;
			}
			case 5280:
			{
				channel = 56;
				break;
			}
			case 5300:
			{
				channel = 60;
				break;
			}
			case 5320:
			{
				channel = 64;
				break;
			}
			case 5500: case 5520: case 5540: case 5560: case 5580: case 5600:
			case 5620: case 5640: case 5660: case 5680: case 5700: case 5720:
			case 5825:
			{
				channel = (frequencyMHz - 5000) / 5;
				break;
			}
							case 5745:
							{
								channel = 149;
								break;
							}
							case 5765:
							{
								channel = 153;
								break;
							}
							case 5785:
							{
								channel = 157;
								break;
							}
							case 5805:
							{
								channel = 161;
								break;
							}
			default:
				break;
		}
		
		return channel;
	}
	
	
}
