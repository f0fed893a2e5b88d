/*
 * Carries the HttpUtil version recorded when the rejected request was issued.
 */
package com.util.lib.http;

public class TokenErrorEvent {
    public long version;

    public TokenErrorEvent(long version) {
        this.version = version;
    }
}
