/*
 * Loading-indicator and toast operations, implemented by BaseAppActivity.
 */
package com.evmevik.driver.z_new_entry.base;

/**
 * 说明:基类IBase接口
 */
public interface IBase {
    void showLoadingProgress();

    void showLoadingProgress(String text);

    void dismissLoadingProgress();

    void showToast(String text);
}
