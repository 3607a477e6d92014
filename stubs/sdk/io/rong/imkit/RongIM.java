// Stand-in for the RongCloud IM kit's io.rong.imkit.RongIM (the SDK is not served).
// There is no IM service here: a private chat opens nothing and says so in a toast.
package io.rong.imkit;

import android.content.Context;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private final RongIMClient client = new RongIMClient();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        Toast.makeText(context, "聊天服务不可用：" + title, Toast.LENGTH_SHORT).show();
    }
}
