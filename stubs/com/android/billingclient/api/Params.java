// Stand-in for the Play billing library: parameters and answers that hold one value, and their builder.
package com.android.billingclient.api;

public class Params<V> {
    V value;

    public static class Builder<P extends Params<V>, V> {
        private final P params;

        Builder(P params) {
            this.params = params;
        }

        public Builder<P, V> b(V value) {
            params.value = value;
            return this;
        }

        // the store sells in-app products only
        public Builder<P, V> c(String productType) {
            return this;
        }

        public P a() {
            return params;
        }
    }
}
