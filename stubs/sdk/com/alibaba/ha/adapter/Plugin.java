// Stand-in for the AliHa (crash/APM) SDK's plugin names.
package com.alibaba.ha.adapter;

public enum Plugin {
    apm, crashreporter
}
