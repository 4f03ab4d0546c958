// Stand-in for the analytics service handle that a connection hands on.
package com.google.android.gms.analytics.b;

public class f {
}
