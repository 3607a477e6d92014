// Stand-in for the RongCloud IM SDK's io.rong.imlib.RongIMClient (the SDK is not served).
// The app only checks that a client exists.
package io.rong.imlib;

public class RongIMClient {
}
