/*
 * Process-wide singleton whose getVersion reports the hot-fix patch version as a string.
 */
package com.evmevik.driver.z_new_entry.hotfix;

/**
 * The hot-fix patch this process runs with; "0" while no patch is loaded.
 */
public class HotFixInfo {

    public static final HotFixInfo instance = new HotFixInfo();

    private final String version = "0";

    private HotFixInfo() {
    }

    public String getVersion() {
        return version;
    }
}
