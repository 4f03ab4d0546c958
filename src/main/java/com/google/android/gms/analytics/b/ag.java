package com.google.android.gms.analytics.b;

class ag implements Runnable {
    final ae.a b;
    final f a;

    ag(ae.a connection, f service) {
        this.b = connection;
        this.a = service;
    }

    @Override // java.lang.Runnable
    public void run() {
        // If b() on the outer instance returns true, nothing is logged or forwarded.
        if (this.b.this$0.b()) {
            return;
        }
        this.b.this$0.c("Connected to service after a timeout");
        ae.access$3100(this.b.this$0, this.a);
    }
}
