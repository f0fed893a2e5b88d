/*
 * Only declares the calls a presenter makes on its screen. Each screen decides how to show
 * messages, the loading state and network errors, and how to start the target Activity class with
 * the given Bundle.
 */
package com.evmevik.driver.interfaces;

import android.os.Bundle;

/**
 * What a screen that loads from the network offers its presenter: messages, loading state and
 * navigation.
 */
public interface BaseNetView {

    void showMsg(String tip);

    String getStringFromResoure(int resoureId);

    void showLoadding(String loadding);

    void hideLoadding();

    void toActivity(Class cls, Bundle bundle);

    void toActivityForResult(Class cls, Bundle bundle, int flag);

    void moveToNext();

    void showNetErr(String err);
}
