package com.google.android.gms.analytics.b;

import android.content.ComponentName;

class ah implements Runnable {
    final ae.a b;
    final ComponentName a;

    ah(ae.a connection, ComponentName name) {
        this.b = connection;
        this.a = name;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Passes the component name to the outer instance when this runs.
        ae.access$3000(this.b.this$0, this.a);
    }
}
