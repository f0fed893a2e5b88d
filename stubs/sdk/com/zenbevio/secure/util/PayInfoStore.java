// Stand-in for the payment SDK: payments in progress, by pay context key.
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.PayInfo;

import java.util.HashMap;
import java.util.Map;

public class PayInfoStore {
    private static final Map<String, PayInfo> STORE = new HashMap<>();

    public static void put(String payContext, PayInfo payInfo) {
        STORE.put(payContext, payInfo);
    }

    public static PayInfo get(String payContext) {
        return STORE.get(payContext);
    }
}
