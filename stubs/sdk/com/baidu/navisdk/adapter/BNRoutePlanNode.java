// Stand-in for the Baidu Navigation SDK's BNRoutePlanNode (not served by any registry): a route point.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    double latitude, longitude;

    public static class Builder {
        private final BNRoutePlanNode node = new BNRoutePlanNode();

        public Builder latitude(double v) { node.latitude = v; return this; }

        public Builder longitude(double v) { node.longitude = v; return this; }

        public BNRoutePlanNode build() { return node; }
    }
}
