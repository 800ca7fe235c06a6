/*
 * Turns a tap on a reply row into a reply to that row's author, sent through the adapter's
 * callback.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.FloorReplyBean;

class FloorClickListener implements View.OnClickListener {
    final FloorAdapter owner;
    final FloorReplyBean floor;

    FloorClickListener(FloorAdapter owner, FloorReplyBean floor) {
        this.owner = owner;
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        // A non-null tag swallows exactly one click. The tag is cleared here, so the next tap is
        // handled normally.
        if (v.getTag() != null) {
            v.setTag(null);
            return;
        }
        // The callback is null after FloorAdapter.clear(), and then the tap does nothing.
        if (owner.replyCallback != null) {
            owner.replyCallback.onReply(this.floor.commentId, this.floor.userId,
                    this.floor.userName);
        }
    }
}
