// Stand-in for the maker's older analytics library: an event of ZAEvents, with its id.
package com.zoho.zanalytics;

public interface ZAEventProtocol {
    long getValue();
}
