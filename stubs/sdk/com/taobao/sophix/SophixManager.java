// Stand-in for the Sophix hot-fix SDK manager: keeps its settings; a patch query always answers "no patch".
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

public class SophixManager {
    /** Status code reported for a query that found no new patch (neither 1, 9 nor 12: the app only logs it). */
    public static final int CODE_NO_PATCH = 6;
    public static final int MODE_QUERY = 1;
    private static final SophixManager INSTANCE = new SophixManager();
    private Application context;
    private String appVersion;
    private List<String> tags = new ArrayList<>();
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * The secrets are ignored here; Sophix uses them to authenticate with its patch service.
     */
    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        return this;
    }

    public SophixManager setTags(List<String> tags) {
        this.tags = new ArrayList<>(tags);
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Does nothing here; Sophix's initialize sets up the SDK and loads any patch already on the
     * device.
     */
    public void initialize() {
    }

    /** No patch server here: the registered listener is told at once that there is no new patch. */
    public void queryAndLoadNewPatch() {
        if (listener != null) listener.onLoad(MODE_QUERY, CODE_NO_PATCH, "no new patch", 0);
    }

    /** No patch is ever installed, so there is nothing to remove. */
    public void cleanPatches() {
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
