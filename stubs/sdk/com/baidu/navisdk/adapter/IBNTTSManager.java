// Stand-in for the Baidu Navigation SDK's IBNTTSManager (not served by any registry): takes the app's speech player.
package com.baidu.navisdk.adapter;

public interface IBNTTSManager {
    void initTTS(IBNOuterTTSPlayerCallback callback);

    abstract class IBNOuterTTSPlayerCallback {
        public abstract int getTTSState();

        public abstract int playTTSText(String speech, String speechId, int preempt, String preId);

        public abstract void stopTTS();
    }
}
