package com.evmevik.driver.z_new_entry.activity.main_map
