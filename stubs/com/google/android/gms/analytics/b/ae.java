// Stand-in for the analytics service connection that ag and ah report to: it keeps what they hand on.
package com.google.android.gms.analytics.b;

import android.content.ComponentName;

public class ae {
    private f service;
    private ComponentName disconnected;

    /** The connection's side of a bind. */
    public static class a {
        public final ae this$0;

        public a(ae outer) {
            this$0 = outer;
        }
    }

    /** True once a service has been handed on, so a late connection is dropped. */
    public boolean b() {
        return service != null;
    }

    public void c(String message) {
        System.out.println(message);
    }

    public static void access$3000(ae connection, ComponentName name) {
        connection.disconnected = name;
        connection.service = null;
    }

    public static void access$3100(ae connection, f service) {
        connection.service = service;
    }
}
