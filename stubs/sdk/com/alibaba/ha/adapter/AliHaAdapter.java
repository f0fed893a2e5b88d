// Stand-in for the AliHa (crash/APM) SDK adapter: keeps its plugins and config, reports errors to the log only.
package com.alibaba.ha.adapter;

import android.util.Log;

import java.util.EnumSet;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();
    private final EnumSet<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    private AliHaConfig config;
    private String userNick;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public void start(AliHaConfig config) {
        this.config = config;
        userNick = config.userNick;
    }

    public void updateUserNick(String nick) {
        userNick = nick;
    }

    public void reportCustomError(Throwable t) {
        // Errors only go to the log here; the real adapter sends them to the AliHa service.
        if (config != null && plugins.contains(Plugin.crashreporter)) Log.e("AliHa", "custom error, user " + userNick, t);
    }
}
