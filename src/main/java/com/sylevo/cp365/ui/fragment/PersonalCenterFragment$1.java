package com.sylevo.cp365.ui.fragment;

import android.util.Log;

import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;

import rx.functions.Action1;

/**
 * On code "0000", stores the unread count, hides the badge for "0", and otherwise shows it and
 * sets the launcher badge. Any other code shows the server message.
 */
class PersonalCenterFragment$1 implements Action1<MessageNoticeNo> {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$1(PersonalCenterFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void call(MessageNoticeNo messageNoticeNo) {
        if (messageNoticeNo.getCode().equals("0000")) {
            // A reply without a count counts as no unread messages.
            this.this$0.messageNum = messageNoticeNo.getData() != null ? messageNoticeNo.getData() : "0";
            if (this.this$0.messageNum.equals("0")) {
                this.this$0.tv_message_num.setVisibility(8);
            } else {
                try {
                    if (this.this$0.messageNum != null) {
                        // A non-numeric count throws and is caught below. The badge visibility
                        // then stays as it was, but the text below is still set.
                        int badgeCount = Integer.parseInt(this.this$0.messageNum);
                        this.this$0.tv_message_num.setVisibility(0);
                        Log.i("PresonalCenter", "********" + ShortcutBadger.applyCount(this.this$0.getContext(), badgeCount) + "*********" + badgeCount);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Counts of up to two characters are shown as they are; "100" and above display as
            // "99+".
            if (this.this$0.messageNum.length() <= 2) {
                this.this$0.tv_message_num.setText(this.this$0.messageNum);
            } else {
                this.this$0.tv_message_num.setText("99+");
            }
            return;
        }
        this.this$0.showToast(messageNoticeNo.getMessage());
    }
}
