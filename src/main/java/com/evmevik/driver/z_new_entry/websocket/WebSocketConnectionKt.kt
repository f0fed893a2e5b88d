package com.evmevik.driver.z_new_entry.websocket
