/*
 * Builds a general dialog with an optional title, a frame for views the caller adds, and either a
 * left/right button pair or a single full-width button, chosen once in the constructor. The
 * setters return the dialog so calls can be chained. The right and full buttons share one confirm
 * listener. Each button click runs its listener, if one is set, and then dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class CustomDialog extends Dialog {
    @Bind(R.id.customdialog_rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.customdialog_tv_title)
    TextView tv_title;
    @Bind(R.id.customdialog_container)
    FrameLayout fl_container;
    @Bind(R.id.customdialog_pfl_bottom)
    PercentFrameLayout pfr_bottom;
    @Bind(R.id.customdialog_btn_left)
    Button btn_left;
    @Bind(R.id.customdialog_btn_right)
    Button btn_right;
    @Bind(R.id.customdialog_btn_full)
    Button btn_full;

    /**
     * Shared by the right and full buttons. isFull decides which of the two is visible, so only
     * one of them can reach this listener.
     */
    public View.OnClickListener confirmListener;
    public View.OnClickListener leftClickListener;

    /**
     * Set in the constructor and read by setRightButton to pick the button that gets the text.
     * Nothing changes it afterwards.
     */
    boolean isFull;

    public CustomDialog(Context context, boolean isfull, boolean istitle, String title) {
        super(context, R.style.noTitleDialog);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_custom, null));
        // Binding has to come after setContentView, because the bound views live in the inflated
        // layout. Until then every bound field is null.
        ButterKnife.bind(this);
        rl_title.setVisibility(istitle ? View.VISIBLE : View.GONE);
        if (istitle) tv_title.setText(title);
        isFull=isfull;
        // Full mode hides the whole bottom bar that holds the left and right buttons. Otherwise
        // only the full button is hidden, so the pair shows.
        if (isfull) {
            pfr_bottom.setVisibility(View.GONE);
        } else {
            btn_full.setVisibility(View.GONE);
        }
    }

    public final CustomDialog addContent(View v){
        // Views are added in call order, so several calls stack several children in the frame.
        fl_container.addView(v);
        return this;
    }

    public final CustomDialog setLeftButton( String texts, View.OnClickListener listeners){
        btn_left.setText(texts);
        leftClickListener =listeners;
        return this;
    }

    /**
     * In full mode the text goes to the full button, since the right button sits in the hidden
     * bar. Both branches store the same confirmListener.
     */
    public final CustomDialog setRightButton( String texts, View.OnClickListener listeners){
        if(isFull) {
            btn_full.setText(texts);
            confirmListener = listeners;
        }else{
            btn_right.setText(texts);
            confirmListener = listeners;
        }
        return this;
    }

    public final CustomDialog setPositiveButton(String texts, View.OnClickListener listeners){
        return setRightButton(texts, listeners);
    }

    public final CustomDialog setNegativeButton(String texts, View.OnClickListener listeners){
        return setLeftButton(texts, listeners);
    }

    @OnClick(R.id.customdialog_btn_full)
    void fullclick(View v){
        if(confirmListener !=null)
            confirmListener.onClick(v);
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        dismiss();
    }

    @OnClick(R.id.customdialog_btn_left)
    void leftClick(View v){
        if(leftClickListener !=null)
            leftClickListener.onClick(v);
        dismiss();
    }
    @OnClick(R.id.customdialog_btn_right)
    void rightClick(View v){
        if(confirmListener !=null)
            confirmListener.onClick(v);
        dismiss();
    }

}
