// Stand-in for EasyFloat's side-snapping modes.
package com.lzf.easyfloat.enums;

/**
 * Only RESULT_LEFT exists in this stub; EasyFloat's enum has more snapping modes.
 */
public enum SidePattern {
    RESULT_LEFT
}
