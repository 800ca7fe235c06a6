/*
 * Feeds a list of CommentBean rows to a list view and can put a sort toggle on the first row. When
 * a sort listener is given, position 0 uses the title layout and has its header bound before its
 * comment content. Every other position uses the plain comment layout. Without a listener, the
 * base class decides view types. The toggle state lives in sortByTime, which SortClickListener
 * flips and reports to the listener. Row taps go through CommentReplyClickListener and reply taps
 * through CommentReplyCallback, and both end in showCommentMenu.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.community.CommunityModuleUtils;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 评论列表的适配器
 */
public class CommentAdapter extends BaseListAdapter {

    /**
     * 最新排序
     */
    boolean sortByTime;

    /**
     * Receives sort changes from the header. Whether it is set also switches the two-type layout
     * on or off, and clear() drops it.
     */
    OnCommentSortListener listener;

    /**
     * sortByTime starts false, so the header first shows the by-number label.
     */
    public CommentAdapter(Context context, List list, OnCommentSortListener l) {
        super(context, list);
        this.listener = l;
        this.sortByTime = false;
    }

    @Override
    public View newView(Context context, int position, View parentView) {
        int viewType = getItemViewType(position);
        // Type 1 occurs only at position 0 with a listener set. Every other type, including
        // whatever the base class returns, gets the comment layout.
        if (viewType != 1) {
            return LayoutInflaterUtils.inflate(context, R.layout.lion_layout_comment_item_content);
        } else {
            return LayoutInflaterUtils.inflate(context, R.layout.lion_activity_community_subject_detail_content_title);
        }
    }

    @Override
    public void bindView(final Context context, final int position, View convertView) {
        if (getItemViewType(position) == 1) {
            bindHeader(context, position, convertView);
        }
        bindContent(context, position, convertView);
    }

    public void bindHeader(Context context, int position, View view) {
        final TextView orderTextView = view.findViewById(R.id.lion_activity_community_subject_detail_header_order);
        // A new listener is attached on each bind, so it always refers to the text view of the row
        // being bound.
        orderTextView.setOnClickListener(new SortClickListener(this, context, orderTextView));
        // The label and the selected state both come from sortByTime, so rebinding a recycled
        // header restores them.
        orderTextView.setText(context.getString(sortByTime ? R.string.lion_text_community_comment_sort_by_time : R.string.lion_text_community_comment_sort_by_num));
        orderTextView.setSelected(sortByTime);
    }

    public void bindContent(Context context, int position, View view) {
        // The item at this position must be a CommentBean, including position 0 when that row also
        // serves as the header.
        final CommentBean bean = (CommentBean) dataList.get(position);
        CommunityCommentLayout commentLayout = view.findViewById(R.id.lion_layout_comment_item_content_layout);
        commentLayout.setEntityCommentBean(bean, new CommentReplyCallback(this, bean));
        // A tap on the whole row opens the menu for the comment itself. Taps on replies inside the
        // comment layout go through CommentReplyCallback instead.
        view.setOnClickListener(new CommentReplyClickListener(this, bean));
    }

    final void showCommentMenu(String floor, String dest, String destId, String subjectName, boolean canDel, boolean isDeleted) {
        // A deleted comment never opens the menu; only a toast is shown.
        if (isDeleted) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.lion_toast_community_comment_del));
        } else {
            CommunityModuleUtils.showCommentDialog(mContext, floor, dest, destId, subjectName, canDel);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (listener != null) {
            if (position == 0) {
                return 1;
            } else {
                return 0;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        if (listener != null) {
            return 2;
        }
        return super.getViewTypeCount();
    }

    @Override
    public void clear() {
        super.clear();
        // Dropping the listener also turns the header off. Afterwards getItemViewType and
        // getViewTypeCount fall back to the base class.
        this.listener = null;
        this.sortByTime = false;
    }
}
