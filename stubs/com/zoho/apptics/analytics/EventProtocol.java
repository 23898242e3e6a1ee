// Stand-in for the maker's analytics library: an event of ZAEvents, with its id and group id.
package com.zoho.apptics.analytics;

public interface EventProtocol {
    long getValue();

    long getGroupId();
}
