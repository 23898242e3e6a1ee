// Stand-in for the maker's in-app rating library: keeps the rating prompt's settings.
package com.zoho.apptics.rateus

object AppticsInAppRatings {
    var showAndroidPlayCoreAlertOnFulFillingCriteria = false
    var daysBeforeShowingPopupAgain = 0
}
