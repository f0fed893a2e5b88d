package com.evmevik.driver.z_new_entry.activity.main_map

private const val TIME_TYPE = 1000

/**
 * 4 seconds, the same as the online sweep animation duration.
 */
private const val ANIMATION_DURATION_MILLI = 1000L * 4
