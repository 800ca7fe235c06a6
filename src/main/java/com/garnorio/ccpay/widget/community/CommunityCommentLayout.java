/*
 * Fills an already inflated comment layout from a CommentBean, finding each child by id, so the
 * layout must hold all of those ids. The author name becomes one tappable span that reports the
 * comment id, author id and name to the listener. The same listener goes to the floor replies
 * built below it.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.FloorAdapter;
import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.utils.FormatUtils;
import com.garnorio.ccpay.utils.span.OnReplyClickListener;
import com.garnorio.ccpay.utils.span.ReplyUserNameSpan;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

/**
 * One comment: the author's name, its floor, time and content, then its floor replies.
 */
public class CommunityCommentLayout extends LinearLayout {
    /**
     * Opaque ARGB colour for the author name.
     */
    private static final int NAME_COLOR = 0xFF0090FF;

    public CommunityCommentLayout(Context context) {
        super(context);
    }

    public CommunityCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntityCommentBean(CommentBean bean, OnReplyClickListener listener) {
        // bean.user must be set, and the span covers the whole name.
        SpannableString name = new SpannableString(bean.user.displayName);
        name.setSpan(new ReplyUserNameSpan(listener, bean.commentId, bean.user.userId, bean.user.displayName,
                NAME_COLOR, 0, Integer.MIN_VALUE), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((PostContentView) findViewById(R.id.lion_layout_comment_item_name)).setContent(name);
        ((TextView) findViewById(R.id.lion_layout_comment_item_floor)).setText(
                getContext().getString(R.string.lion_text_community_comment_floor, bean.floor));
        ((TextView) findViewById(R.id.lion_layout_comment_item_time)).setText(FormatUtils.formatTime(bean.createTime));
        ((TextView) findViewById(R.id.lion_layout_comment_item_content)).setText(bean.content);

        ViewGroup replies = findViewById(R.id.lion_layout_comment_item_content_replay_layout);
        // Drops rows left from an earlier comment, since a recycled layout is filled again.
        replies.removeAllViews();
        // A fresh FloorAdapter builds each reply row with no recycled view, and the rows are added
        // in list order.
        FloorAdapter adapter = new FloorAdapter(getContext(), bean.floorReplies, listener);
        for (int i = 0; i < adapter.getCount(); i++) {
            replies.addView(adapter.getView(i, null, replies));
        }
        // With no replies, GONE removes the box along with its space.
        replies.setVisibility(adapter.getCount() == 0 ? GONE : VISIBLE);
    }
}
