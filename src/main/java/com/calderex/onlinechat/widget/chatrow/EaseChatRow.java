/*
 * Base of the custom chat rows. The constructor stores the message, position and adapter, then
 * calls onInflatView and onFindViewById in that order. setUpView swaps in a new message and
 * position before calling onSetUpView. These hooks run from the superclass constructor, so a
 * subclass's own field initializers have not yet run when onInflatView and onFindViewById execute.
 */
package com.calderex.onlinechat.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;

/**
 * One row of the chat list. The subclass inflates and finds its views once, when the row is made;
 * setUpView fills them for the message the row shows, also when the list reuses the row.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        // Vertical, so the views a subclass inflates into this row stack from top to bottom.
        setOrientation(VERTICAL);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflatView();
        onFindViewById();
    }

    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    /** Called when the message's state changes. */
    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
