/*
 * Pins MD5Util.getMD5 to the 32-character lower-case hex digest of its input, both for a sample
 * password and for the empty string.
 */
package com.evmevik.driver.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Login sends the password as the lower-case hex MD5 the server compares with. */
public class MD5UtilTest {

    @Test
    public void passwordIsSentAsLowerCaseHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.getMD5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getMD5(""));
    }
}
