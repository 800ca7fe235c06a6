/*
 * Flips the comment sort between the default and the time order when the header label is tapped.
 * It updates the label in place and then tells the adapter's listener.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.community.R;

class SortClickListener implements View.OnClickListener {
    final CommentAdapter owner;
    final Context context;
    final TextView sortView;

    SortClickListener(CommentAdapter owner, Context context, TextView sortView) {
        this.owner = owner;
        this.context = context;
        this.sortView = sortView;
    }

    @Override
    public void onClick(View v) {
        owner.sortByTime = !owner.sortByTime;
        // The time order is reported as "floor_desc", and the default order as an empty string.
        String newSort = owner.sortByTime ? "floor_desc" : "";
        String text = owner.sortByTime ? context.getString(R.string.lion_text_community_comment_sort_by_time) : context.getString(R.string.lion_text_community_comment_sort_by_num);
        sortView.setText(text);
        // The flag and the label change even when there is no listener, as happens after clear().
        if (owner.listener != null) {
            owner.listener.onSortChanged(newSort);
        }
    }
}
