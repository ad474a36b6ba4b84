// Stand-in for Play Billing's QueryProductDetailsParams: the products a product query asks for.
package com.android.billingclient.api;

import c.c.a.d.g.f.l4;

public class QueryProductDetailsParams {
    public final l4<Product> a;

    public QueryProductDetailsParams(Builder builder) {
        this.a = builder.a;
    }

    public static class Builder {
        public l4<Product> a;
    }

    public static class Product {
        /** Product id. */
        public final String a;
        /** Product type, e.g. "inapp". */
        public final String b;

        public Product(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class Builder {
            public String a;
            public String b;
        }
    }
}
