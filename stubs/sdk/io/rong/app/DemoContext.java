// Stand-in for the RongCloud demo's io.rong.app.DemoContext (the SDK is not served).
// The app only checks that it exists.
package io.rong.app;

public class DemoContext {
    private static final DemoContext INSTANCE = new DemoContext();

    public static DemoContext getInstance() {
        return INSTANCE;
    }
}
