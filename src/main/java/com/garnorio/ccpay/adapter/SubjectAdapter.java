/*
 * Lists forum subjects in three row shapes chosen by each bean's viewType: 1 adds an image strip,
 * 2 adds a video cover, and any other value has only the common part. bindUserInfo fills the
 * common part of every row: the author panel, the title with an optional essence icon, the HTML
 * content, the plate name, and the praise and comment counts. The type-specific part is bound
 * after that. Taps on the row and on its content both open the subject detail. The setters affect
 * only rows bound after they are called.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.bean.SubjectImageBean;
import com.garnorio.ccpay.utils.FormatUtils;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.view.praise.CommunitySubjectPraiseView;
import com.garnorio.ccpay.widget.community.CommunitySubjectUserInfoLayout;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 帖子列表适配器
 */
public class SubjectAdapter extends BaseListAdapter {

	/** 是否隐藏版块名 */
	private boolean hidePlateName;
	/** 版块名是否有点击响应 */
	private boolean plateClickable;
	/** 帖子列表显示更新时间 */
	private boolean showUpdateTime;

	public SubjectAdapter(Context context, List list) {
		super(context, list);
	}

	public void setHidePlateName(boolean hidePlateName) {
		this.hidePlateName = hidePlateName;
	}
	
	public void setShowUpdateTime(boolean showUpdateTime) {
        this.showUpdateTime = showUpdateTime;
    }

	@Override
	public View newView(Context context, int position, View parentView) {
		// Types other than 1 and 2 fall through to the plain layout.
		int type = getItemViewType(position);
		switch (type) {
		case 1:
			return LayoutInflaterUtils.inflate(mContext,R.layout.lion_layout_subject_item_2);
		case 2:
			return LayoutInflaterUtils.inflate(mContext,R.layout.lion_layout_subject_item_3);
		}
		return LayoutInflaterUtils.inflate(mContext, R.layout.lion_layout_subject_item_1);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		int type = getItemViewType(position);
		final SubjectBean bean = (SubjectBean) dataList.get(position);
		// 用户信息
		bindUserInfo(context, bean, convertView);
		// Other types bind nothing extra and rely on the common fields only.
		if (1 == type) {
			bindImages(mContext, bean, convertView);
		} else if (2 == type) {
			bindVideo(context, bean, convertView);
		}
		convertView.setOnClickListener(new SubjectClickListener(this, bean));
	}

	/**
	 * 绑定用户面板的信息
	 */
	public void bindUserInfo(Context context, final SubjectBean bean, View convertView) {
		CommunitySubjectUserInfoLayout userInfoLayout = convertView.findViewById(R.id.lion_layout_subject_item_customer);
		TextView titleView = convertView.findViewById(R.id.lion_layout_subject_item_title);
		PostContentView contentView = convertView.findViewById(R.id.lion_layout_subject_item_content);
		TextView plateNameView = convertView.findViewById(R.id.lion_layout_subject_item_info_plate_name);
		CommunitySubjectPraiseView praiseView = convertView.findViewById(R.id.lion_layout_subject_item_info_like_num);
		TextView communityNumView = convertView.findViewById(R.id.lion_layout_subject_item_info_community_num);
		// When showUpdateTime is set, lastTime is shown with the update-time string; otherwise
		// createTime is shown with the post-time string.
		String time = showUpdateTime ? mContext.getString(R.string.lion_text_community_update_time, FormatUtils.formatTime(bean.lastTime)) :  mContext.getString(R.string.lion_text_community_post_time,
				FormatUtils.formatTime(bean.createTime));
		userInfoLayout.setCommunitySubjectUserInfo(bean.userId,
				bean.user.level, bean.user.avatar,
				bean.user.displayName, bean.user.vipLevel,
				bean.user.isVip, time);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (bean.isEssence) {
			// Three spaces: the first carries the icon and the other two separate it from the
			// title.
			SpannableString item = new SpannableString("   ");
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.lion_icon_jing);
			// ImageSpan draws the drawable within its bounds, so the bounds are set to the
			// intrinsic size first; otherwise the icon would draw with empty bounds.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			item.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(item);
		}
		builder.append(bean.title);
		titleView.setText(builder);
		// 内容
		Spanned spanned = Html.fromHtml(bean.content);
		contentView.setContent(spanned, false, 5);
		// The content view gets its own listener, so a tap on it also opens the detail, just like
		// a tap on the row.
		contentView.setOnClickListener(new SubjectContentClickListener(this, bean));
		plateNameView.setText(bean.plate.plateName);
		// INVISIBLE rather than GONE keeps the plate name's space, so the layout stays the same
		// whether the name is shown or hidden.
		plateNameView.setVisibility(this.hidePlateName ? View.INVISIBLE : View.VISIBLE);
		if (plateClickable) {
			plateNameView.setOnClickListener(new PlateClickListener(this, bean));
		}
		praiseView.setPraiseData(bean.praiseCount, bean.subjectId, bean.isPraised, bean);
		communityNumView.setText(FormatUtils.formatNumber(bean.commentCount,999));
	}

	/**
	 * 绑定图片
	 */
	public void bindImages(Context context, final SubjectBean bean, View convertView) {
		// images must be non-null; an empty list hides every slot.
		List<SubjectImageBean> imgs = bean.images;
		int count = imgs.size();
		ViewGroup group = convertView.findViewById(R.id.lion_layout_subject_item_imgs);
		// The number of slots comes from the layout, not from the data. Example: with three slots
		// and one image, slot 0 is shown and slots 1 and 2 are hidden. Images beyond the last slot
		// are not shown.
		for (int i = 0; i < group.getChildCount(); i++) {
			ImageView imgView = (ImageView) group.getChildAt(i);
			if(i >= count){
				imgView.setVisibility(View.INVISIBLE);
			}else{
				// Visibility is set in both branches because a recycled row may have hidden this
				// slot for an earlier subject.
				imgView.setVisibility(View.VISIBLE);
				SubjectImageBean imgBean = imgs.get(i);
				ImageLoaderUtils.displayImage(imgBean.url, imgView, ImageLoaderUtils.getDisplayOptions());
			}
		}
	}

	/**
	 * 绑定视频
	 */
	public void bindVideo(Context context, final SubjectBean bean, View convertView) {
		ImageView imgView = convertView.findViewById(R.id.lion_layout_subject_item_video);
		ImageLoaderUtils.displayImage(bean.videoCover, imgView, ImageLoaderUtils.getDisplayOptions());
	}

	@Override
	public int getItemViewType(int position) {
		// Every viewType must lie in 0..2, because the list view expects each type to be below
		// getViewTypeCount.
		SubjectBean bean = (SubjectBean) dataList.get(position);
		return bean.viewType;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

}
