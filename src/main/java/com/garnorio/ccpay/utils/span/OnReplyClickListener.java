package com.garnorio.ccpay.utils.span;

/**
 * Told which user was tapped in a comment or a floor reply.
 */
public interface OnReplyClickListener {
    /**
     * replyId is the id of the comment the name belongs to.
     */
    void onReply(String replyId, String replyUserId, String replyUserName);
}
