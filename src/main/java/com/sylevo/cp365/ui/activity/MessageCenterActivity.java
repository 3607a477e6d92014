/*
 * Shows the signed-in user's messages in a pull-to-refresh list that loads pages of 10. It opens a
 * screen chosen by the JSON attached to each message, and non-system rows can be deleted from a
 * sliding menu. loadMessages fetches page 1 and replaces the list, and the recycler callback
 * appends later pages. The adapter holds the same ArrayList instance as the activity, so a change
 * made through either side shows after a notify call. Row clicks go from the adapter, through the
 * IonSlidingViewClickListener interface, back to onItemClick. onItemClick marks the row read
 * locally and reports it with readMessage.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.exclution.MessageData;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MessageCenterActivity extends BaseActivity implements IonSlidingViewClickListener {

    @Bind(R.id.messagecenter_list_recyclerview)
    RecyclerView mrecyclerView;
    MessageCenterAdapter messageAdapter;
    ArrayList<MessageData.DataEntity> messages = new ArrayList<>();
    RecyclerViewUtil recyclerUtil;
    /**
     * Read once when the activity object is constructed, so it stays fixed for this screen's life
     * and needs a current account to exist at that moment.
     */
    String userId = CaiboApp.getInstance().getCurrentAccount().userId;
    /**
     * Page last requested: loadMessages resets it to 1 and loadMore pre-increments it before each
     * request.
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("消息中心");

        // The adapter gets the activity's own list, not a copy, so clear and addAll below change
        // what it displays.
        messageAdapter = new MessageCenterAdapter(this, messages);
        // recyclerCallBack is declared further down but is already set here, because instance
        // field initializers run during construction, before onCreate.
        recyclerUtil = new RecyclerViewUtil(recyclerCallBack, mrecyclerView, messageAdapter, true);
        // A pull-down on the refresh frame reloads from page 1; PtrDefaultHandler decides from the
        // recycler view's scroll state whether a pull may start.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMessages();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mrecyclerView
                        , header);
            }
        });

        // First load when the screen opens; the same method serves pull refresh and update events.
        loadMessages();
    }

    public final void loadMessages() {
        showDialog("正在联网，请稍后...");
        // Paging starts at 1; page and page size go to the server as strings, e.g. "1" and "10".
        pageIndex = 1;
        bindObservable(mAppClient.getMessageList(userId, pageIndex + "", "10"), new Action1() {
            @Override
            public void call(Object o) {

                MessageData messageInfo = (MessageData) o;
                closeDialog();
                // Only code "0000" counts as success; any other code shows the server's message
                // and leaves the current list untouched.
                if (messageInfo.getCode().equals("0000")) {
                    messages.clear();
                    messages.addAll(messageInfo.getData());
                    // A short page marks the end: 7 items gives setNoMore(true), while exactly 10
                    // keeps load-more on even if the next page turns out empty.
                    recyclerUtil.setNoMore(messageInfo.getData().size() < 10);
                    messageAdapter.notifyDataSetChanged();

                } else {
                    showToast(messageInfo.getMessage());
                }
                // Called on both branches and in the error handler, so the refresh header always
                // retracts, whether the load came from a pull or from onCreate.
                mPtrFrameLayout.refreshComplete();

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    RecyclerViewUtil.RecyclerCallBack recyclerCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void loadMore() {
            // The page number advances before the request is sent, and steps back on a failure code.
            bindObservable(mAppClient.getMessageList(userId, ++pageIndex + "", "10"), new Action1() {
                @Override
                public void call(Object o) {
                    MessageData messageInfo = (MessageData) o;

                    if (messageInfo.getCode().equals("0000")) {
                        // Appends, unlike loadMessages, so rows already loaded keep their
                        // positions.
                        messages.addAll(messageInfo.getData());
                        recyclerUtil.setNoMore(messageInfo.getData().size() < 10);
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        // The page was not served: the next load-more asks for it again.
                        pageIndex--;
                    }
                }
            }, new ErrorAction(MessageCenterActivity.this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    // A network error turns load-more off and leaves pageIndex advanced; a later
                    // loadMessages resets both the page and the no-more flag.
                    recyclerUtil.setNoMore(true);
                }
            });
        }
    };

    /**
     * Ids sent to updateMessageStatus one request each when the activity is destroyed.
     */
    ArrayList<String> pendingMsgIds = new ArrayList<String>();

    public void onEventMainThread(UpdateMessageEvent event) {

        // Any UpdateMessageEvent reloads from page 1, replacing whatever pages were loaded.
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws rows whose STATUS onItemClick set to "1" just before another screen opened,
        // since most of those branches do not notify the adapter themselves.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        if (!StringUtil.isEmpty(pendingMsgIds) && pendingMsgIds.size() > 0) {
            for (int i = 0; i < pendingMsgIds.size(); i++) {

                String msgId = pendingMsgIds.get(i);
                // Success and error handlers are both empty, so the outcome of each status update
                // is ignored.
                bindObservable(mAppClient.updateMessageStatus(userId, msgId), new Action1() {
                    @Override
                    public void call(Object o) {
                    }
                }, new ErrorAction(MessageCenterActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
            }

        }
    }

    @Override
    public final void onItemClick(int position) {

        // OTHER_MSG is JSON text carrying orderType, orderId and url; optString gives "" for a
        // missing key, and a parse failure leaves all three as "", which falls to the final else.
        String otherMsg = messages.get(position).getOTHER_MSG();

        final String msgId = messages.get(position).getMsg_id();
        String orderId = "";
        String orderType = "";
        String h5_url = "";
        try {
            JSONObject object = new JSONObject(otherMsg);
            orderType = object.optString("orderType");
            orderId = object.optString("orderId");
            h5_url = object.optString("url");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dispatch on orderType: "0" opens the ask list and closes this screen, "1" checks the
        // order and then opens its detail, "2" opens message detail, "3" and "7" open h5_url in a
        // web screen, and anything else only marks the row read. Each branch sets STATUS to "1".
        if (orderType.equals("0")) {
            startActivity(MyOnlineAskListActivity.newIntent(this));
            // This screen closes right after the new one starts, so the status change below only
            // affects a list about to be discarded.
            finish();
            messages.get(position).setSTATUS("1");
        } else if (orderType.equals("1")) {
            // An empty orderId skips the order check but the row is still marked read.
            if (orderId.length() > 0) {

                showDialog("请稍等...");
                if (orderType.equals("1")) {
                    final String detailOrderId = orderId;
                    // The detail screen opens only after checkOrder succeeds; on error the dialog
                    // closes and nothing opens. detailOrderId is a final copy so the anonymous
                    // class can use it.
                    bindObservable(mAppClient.checkOrder(orderId, "0"), new Action1() {
                        @Override
                        public void call(Object o) {
                            closeDialog();
                            startActivity(AskForBeanOrderDetailActivity.newIntent(MessageCenterActivity.this, detailOrderId, ""));
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });

                } else if (orderType.equals("0")) {
                    closeDialog();
                }

            }

            messages.get(position).setSTATUS("1");

        } else if (orderType.equals("2")) {
            Intent intent = new Intent(this, MessageDetailActivity.class);
            // The orderId value travels under the "msgId" key for MessageDetailActivity.
            intent.putExtra("msgId", orderId);
            startActivity(intent);
            messages.get(position).setSTATUS("1");

        } else if (orderType.equals("3")) {
            // Without a url no screen opens, yet the message still counts as read.
            if (!StringUtil.isEmpty(h5_url)) {
                Intent intent = new Intent(this, ServiceProductionActivity.class);
                intent.putExtra("h5_url", h5_url);
                startActivity(intent);
            }
            messages.get(position).setSTATUS("1");
        } else if (orderType.equals("7")) {
            if (!StringUtil.isEmpty(h5_url)) {
                Intent intent = new Intent(this, WebviewCanGoBackActivity.class);
                intent.putExtra("h5_url", h5_url);
                intent.putExtra("title", "在线问诊");
                startActivity(intent);
            }
            messages.get(position).setSTATUS("1");
        } else {

            messages.get(position).setSTATUS("1");
            // Only this branch redraws at once, because no other screen comes to the front to
            // trigger onResume.
            messageAdapter.notifyDataSetChanged();
        }


        // Sent for every click, whatever branch ran and even if the JSON failed to parse; msgId
        // was read before parsing, and the reply is ignored.
        bindObservable(mAppClient.readMessage(msgId), new Action1() {
            @Override
            public void call(Object o) {


            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
            }
        });


    }


    public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

        Context context;
        public LayoutInflater inflater;
        IonSlidingViewClickListener clickListener;

        ArrayList<MessageData.DataEntity> messages = new ArrayList<>();

        /**
         * Storing the passed list replaces the field's initial empty list, so onItemDelete's
         * removal through messageAdapter.messages removes from the activity's list as well.
         */
        public MessageCenterAdapter(Context context, ArrayList<MessageData.DataEntity> messages) {
            this.messages = messages;
            this.context = context;
            inflater = LayoutInflater.from(context);
            // The context must implement IonSlidingViewClickListener, otherwise this cast throws
            // ClassCastException; the activity passes itself.
            clickListener = (IonSlidingViewClickListener) context;


        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final MessageData.DataEntity message = messages.get(position);
            myViewHolder.mitemContent.setText(message.getCONTENT());
            myViewHolder.mitemTime.setText(message.getCREATE_DATE_STR());
            myViewHolder.mitemType.setText(message.getTITLE());

            // STATUS "1" means read: the red dot is hidden and the texts turn gray. Any other
            // value shows the dot and dark text.
            if (message.getSTATUS().equals("1")) {
                myViewHolder.redDot.setVisibility(View.GONE);
                myViewHolder.mitemContent.setTextColor(getResources().getColor(R.color.gray));
                myViewHolder.mitemTime.setTextColor(getResources().getColor(R.color.gray));
                myViewHolder.mitemType.setTextColor(getResources().getColor(R.color.gray));
            } else {
                myViewHolder.redDot.setVisibility(View.VISIBLE);
                myViewHolder.mitemContent.setTextColor(getResources().getColor(R.color.black_87));
                myViewHolder.mitemTime.setTextColor(getResources().getColor(R.color.black_87));
                myViewHolder.mitemType.setTextColor(getResources().getColor(R.color.black_87));
            }
            // Rows with an empty or non-"system" MSG_TYPE get the delete button and one icon;
            // "system" rows hide delete and use the other icon.
            if (StringUtil.isEmpty(message.getMSG_TYPE()) || !message.getMSG_TYPE().equals("system")) {
                myViewHolder.btn_delete.setVisibility(View.VISIBLE);
                myViewHolder.img_type.setImageDrawable(getResources().getDrawable(R.drawable.messge_item_img));
            } else {
                myViewHolder.btn_delete.setVisibility(View.GONE);
                myViewHolder.img_type.setImageDrawable(getResources().getDrawable(R.drawable.messge_item_img1));
            }
            // The content view is sized to the full screen width inside the sliding row.
            myViewHolder.layout_content.getLayoutParams().width = CaiboApp.getScreenWidth(context);
            myViewHolder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so a row shifted by an earlier
                    // deletion reports its current index rather than the one it was bound at.
                    clickListener.onItemClick(myViewHolder.getAdapterPosition());
                }
            });
            myViewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only acts while the button's label is "删除".
                    if (myViewHolder.btn_delete.getText().equals("删除")) {
                        String msgId = message.getMsg_id();
                        bindObservable(mAppClient.deleteMessage(userId, msgId), new Action1() {
                            @Override
                            public void call(Object o) {
                                // indexOf runs when the answer arrives, finding the row's current
                                // index or -1 if it is already gone; the error handler removes the
                                // row locally as well.
                                clickListener.onItemDelete(messages.indexOf(message));
                            }
                        }, new ErrorAction(MessageCenterActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                clickListener.onItemDelete(messages.indexOf(message));
                            }
                        });
                    }
                }
            });


        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);

            return new MyViewHolder(v);
        }


        /**
         * The inflated root must be a SlidingButtonView, because the constructor casts it and
         * registers the adapter as its sliding listener.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.message_item_content)
            TextView mitemContent;
            @Bind(R.id.message_item_time)
            TextView mitemTime;
            @Bind(R.id.message_item_type)
            TextView mitemType;
            @Bind(R.id.reddot)
            ImageView redDot;
            @Bind(R.id.tv_delete)
            TextView btn_delete;
            @Bind(R.id.id_message_img)
            ImageView img_type;
            @Bind(R.id.layout_content)
            RelativeLayout layout_content;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                SlidingButtonView mview = (SlidingButtonView) itemView;
                mview.setSlidingButtonListener(MessageCenterAdapter.this);


            }
        }

        /**
         * The row whose menu last reported open, or null; closeOpenedButton resets it.
         */
        private SlidingButtonView openedButton = null;

        @Override
        public final void onMenuIsOpen(View mview) {
            openedButton = (SlidingButtonView) mview;

        }

        /**
         * Expects openedButton to be non-null; onDownOrMove checks hasOpenedButton first.
         */
        public final void closeOpenedButton() {
            openedButton.closeMenu();
            openedButton = null;
        }

        @Override
        public final void onDownOrMove(SlidingButtonView mview) {
           // Pressing or moving a different row closes the open menu; touching the open row itself
           // leaves it alone.
           if (hasOpenedButton() && openedButton != mview) {
                closeOpenedButton();
           }

        }

        /**
         * The Boolean result is unboxed by the caller in onDownOrMove.
         */
        public final Boolean hasOpenedButton() {
            Boolean result;
           if (openedButton != null) {
                result = true;
            } else {

               result = false;
            }

           return result;

        }

    }

    @Override
    public final void onItemDelete(int position) {
        // Removes from the list shared with the activity. A second delete tapped before the first
        // answer finds the row already gone (-1) and removes nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // notifyItemRemoved shifts the rows below; the positions they report on later clicks
        // follow from getAdapterPosition.
        messageAdapter.messages.remove(position);
        messageAdapter.notifyItemRemoved(position);
    }
}
