/*
 * Handles a tap on a reply inside one comment by opening the comment menu with the comment's floor
 * label and id, plus the replied user's id and name. Deletion is offered only when the replied
 * user is the comment's own author; replyUserId must be non-null for that check.
 */
package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.utils.span.OnReplyClickListener;
import com.garnorio.pay.sdk.community.R;

class CommentReplyCallback implements OnReplyClickListener {
    final CommentAdapter owner;
    final CommentBean comment;

    CommentReplyCallback(CommentAdapter owner, CommentBean comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onReply(String replyId, String replyUserId, String replyUserName) {
        String floor = owner.mContext.getString(R.string.lion_text_community_comment_floor, this.comment.floor);
        owner.showCommentMenu(floor, this.comment.commentId, replyUserId, replyUserName, replyUserId.equals(
                this.comment.user.userId), this.comment.isDeleted);
    }
}
