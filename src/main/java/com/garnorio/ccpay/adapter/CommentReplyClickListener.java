/*
 * Opens the comment menu when a whole comment row is tapped. It passes the floor label built from
 * the comment's floor number, the comment id and the author id, with deletion always offered;
 * showCommentMenu still reduces a deleted comment to a toast.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.pay.sdk.community.R;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter owner;
    final CommentBean comment;

    CommentReplyClickListener(CommentAdapter owner, CommentBean comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        String floor = owner.mContext.getString(R.string.lion_text_community_comment_floor, this.comment.floor);
        owner.showCommentMenu(floor, this.comment.commentId, this.comment.user.userId, floor, true,
                this.comment.isDeleted);
    }
}
