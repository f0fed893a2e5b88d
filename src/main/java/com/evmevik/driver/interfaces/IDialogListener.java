/*
 * Callback contract for dialog results, with one overload for plain button presses and one that
 * also carries entered text.
 */
package com.evmevik.driver.interfaces;

/**
 * Result of a dialog: which button or key (e.g. 2 submit, 3 cancel), with the entered text where
 * there is one.
 */
public interface IDialogListener {

    void onClick(int which);

    void onClick(int which, String str);
}
