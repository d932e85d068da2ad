/*
 * Gathers shared fixed values in a companion object: preference keys, analytics event names and
 * values, a signal scale from 1 to 6, unit conversion factors, a request code, file names and
 * indicator codes. A nested enum lists the error codes. Callers read each value as Constants.NAME.
 */
package com.evdaro.networktools.utils

// add constant values here

class Constants {

    @Suppress("unused")
    companion object {
        val SPEEDTEST_RESULT_OK = 0
        val EVENT_NAME_REPORTING = "REPORTING ANALYTICS"
        val EVENT_PARAM_REPORTING_TYPE = "reporting type"
        val EVENT_PARAM_PRIVACY_SCREEN = "Lorrara privacy screen"
        val EVENT_PARAM_VALUE_LORRARA = "Lorrara"
        val EVENT_PARAM_VALUE_YES = "yes"
        val EVENT_PARAM_VALUE_NO = "no"
        val PREFS_LOCATION_POLICY_SHOWN = "locationPolicyShown"
        val PREFS_SETUP_WIZARD_EXECUTED = "setUpWizardExecuted"
        val PREFS_MANUALLY_ENTERED_LATITUDE = "latitude"
        val PREFS_MANUALLY_ENTERED_LONGITUDE = "longitude"
        /**
         * The six quality levels are numbered 1 to 6 in the order listed, so comparing their
         * numbers follows that order.
         */
        val EXCELLENT = 1
        val VERY_GOOD = 2
        val GOOD = 3
        val MODERATE = 4
        val FAIR = 5
        val WEAK = 6
        /**
         * Multiply meters by this value to get miles; for example, 1000 m × 0.000621371 ≈ 0.621
         * miles.
         */
        val METERS_TO_MILES_CONVERSION = 0.000621371
        val SPEEDTEST_REQUEST_CODE = 1
        /**
         * Four quarter seconds make one second, so dividing 10 quarter seconds by 4.0 gives 2.5
         * seconds.
         */
        val CONVERT_QUARTER_SECONDS_TO_SECONDS = 4.0
        val CONVERT_SECONDS_TO_MINUTES = 60.0
        val CONVERT_MINUTES_TO_DEGREES = 60.0
        val PREFS_TAG = "TestedLocationsPrefs"
        val RESUME_TAG = "resumeActivity"
        val MAGIC_BOX_IMAGE_FILE = "magic_box_results.png"
        val MAGIC_BOX_INDICATOR_CODE = "M"
        val CELL_TOWER_INDICATOR_CODE = "C"
    }

    enum class ErrorCodes {
        TOWER_LOCATIONS_NOT_FOUND, TOWER_DIRECTIONS_NOT_FOUND, MANUALLY_ENTERED_LOCATION_NOT_FOUND,
        CANNOT_FIND_CELL_TOWER_ON_RETRY, TEST_ERROR_CODE, SAVE_FAILED
    }
}
