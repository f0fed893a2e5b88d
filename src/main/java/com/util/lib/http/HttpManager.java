/*
 * Declares an empty class with no members in the HTTP package.
 */
package com.util.lib.http;

public class HttpManager {
}
