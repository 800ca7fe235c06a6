/*
 * Renders the replies under a comment as one spanned text per row: the poster's name, an optional
 * reply marker with the target's name, the content, and a recolored, resized timestamp. Name
 * segments carry ReplyUserNameSpan objects built with the shared reply callback. Tapping the rest
 * of the text sends a reply through FloorClickListener, which uses the same callback. Sizes are
 * converted from dp once in the constructor and reused for every row.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.FloorReplyBean;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.FormatUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.span.ColorSizeSpan;
import com.garnorio.ccpay.utils.span.OnReplyClickListener;
import com.garnorio.ccpay.utils.span.ReplyUserNameSpan;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class FloorAdapter extends BaseListAdapter {

	/**
	 * FloorClickListener reads this field at tap time, so nulling it in clear() stops taps on rows
	 * still on screen. The spans keep the reference they were built with.
	 */
	OnReplyClickListener replyCallback;

	private float timeTextSize;
	private int nameColor;
	private float lineSpacing;
	private int maxLines;

	private int timeColor;

	public FloorAdapter(Context context, List list, OnReplyClickListener callback) {
		super(context, list);
		this.replyCallback = callback;
		timeTextSize = DisplayUtils.dip2px(context, 12f);
		nameColor = 0xFF0090FF;
		lineSpacing = DisplayUtils.dip2px(context, 15f);
		maxLines = Integer.MIN_VALUE;
		timeColor = 0xFF646464;
	}

	@Override
	public View newView(Context context, int position, View parentView) {
		return LayoutInflaterUtils.inflate(mContext,
				R.layout.lion_activity_community_subject_floor_item_2);
	}

	@Override
	public void bindView(final Context context, final int position,
			View convertView) {
		final FloorReplyBean floor = (FloorReplyBean) dataList.get(position);
		PostContentView contentView = convertView.findViewById(R.id.lion_activity_community_subject_floor_item_2_content);

		SpannableStringBuilder builder = new SpannableStringBuilder();

		ReplyUserNameSpan span = new ReplyUserNameSpan(this.replyCallback, floor.commentId, floor.userId,
				floor.userName, nameColor, lineSpacing, maxLines);
		String nameString = floor.userName;
		// With no reply target, the poster's name ends the prefix, so the colon goes here;
		// otherwise it goes after the target's name. "%-3s" pads ": " on the right to three
		// characters, which gives a colon and two spaces.
		if (TextUtils.isEmpty(floor.replyUserId)) {
			nameString = nameString + String.format("%-3s", ": ");
		}
		SpannableString nameItem = new SpannableString(nameString);
		nameItem.setSpan(span, 0, nameItem.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(nameItem);
		if (!TextUtils.isEmpty(floor.replyUserId)) {
			builder.append(mContext
					.getString(R.string.lion_text_community_reply_str));
			span = new ReplyUserNameSpan(this.replyCallback, floor.commentId,
					floor.replyUserId, floor.replyUserName, nameColor,
					lineSpacing, maxLines);
			nameItem = new SpannableString(floor.replyUserName + String.format("%-3s", ": "));
			nameItem.setSpan(span, 0, nameItem.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(nameItem);
		}
		builder.append(floor.content);

		// The single space is padded to width 3, so three spaces separate the time from the
		// content.
		SpannableString timeItem = new SpannableString(String.format(
				"%-3s%s", " ", FormatUtils.formatTime(floor.createTime)));
		// SPAN_EXCLUSIVE_INCLUSIVE lets any text appended later at the end take the time style as
		// well.
		timeItem.setSpan(new ColorSizeSpan(timeColor, timeTextSize), 0,
				timeItem.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.append(timeItem);

		contentView.setContent(builder);

		// The divider is set in both branches because a recycled row keeps whatever visibility it
		// had before. Only the last row hides it.
		if (position == getCount() - 1) {
			convertView
					.findViewById(
							R.id.lion_activity_community_subject_floor_item_2_line)
					.setVisibility(View.GONE);
		} else {
			convertView
					.findViewById(
							R.id.lion_activity_community_subject_floor_item_2_line)
					.setVisibility(View.VISIBLE);
		}
		// Each bind attaches a new listener tied to this row's reply, so a recycled view never
		// replies to its previous item.
		contentView.setOnClickListener(new FloorClickListener(this, floor));
	}
	
	@Override
    public void clear() {
        super.clear();
        this.replyCallback = null;
    }
}
