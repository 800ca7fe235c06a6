package com.garnorio.ccpay.utils.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A user name in a comment or floor reply: drawn in the name colour without underline, and a tap
 * tells the listener. The tap leaves a tag on the widget so that the row's own click skips it.
 */
public class ReplyUserNameSpan extends ClickableSpan {
    private final OnReplyClickListener listener;
    private final String commentId;
    private final String userId;
    private final String userName;
    private final int nameColor;

    public ReplyUserNameSpan(OnReplyClickListener listener, String commentId, String userId, String userName,
            int nameColor, float lineSpacing, int maxLines) {
        this.listener = listener;
        this.commentId = commentId;
        this.userId = userId;
        this.userName = userName;
        this.nameColor = nameColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(nameColor);
        // ClickableSpan underlines by default; names are drawn without it.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // Set even with no listener, so the row's following click still sees this tap as a name
        // tap.
        widget.setTag(this);
        if (listener != null) {
            listener.onReply(commentId, userId, userName);
        }
    }
}
