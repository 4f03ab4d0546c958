// Stand-in for the ad service's ad request: none is served here.
package com.brirovia.adlibs.admob;

public class c {
    /** a(): an ad is shown; b(): the ad was closed; c(): no ad came. */
    public interface a {
        void a();

        void b();

        void c();
    }

    /** Asks for an ad; none comes, so the listener hears c(). */
    public void a(a listener) {
        listener.c();
    }
}
