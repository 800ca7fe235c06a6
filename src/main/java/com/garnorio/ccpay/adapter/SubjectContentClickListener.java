/*
 * Opens the same subject detail page as SubjectClickListener, with the subject's title and id. It
 * is attached to the row's content view, so taps there lead to the detail too.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.utils.community.CommunityModuleUtils;

class SubjectContentClickListener implements View.OnClickListener {
    final SubjectAdapter owner;
    final SubjectBean subject;

    SubjectContentClickListener(SubjectAdapter owner, SubjectBean subject) {
        this.owner = owner;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        CommunityModuleUtils.startSubjectDetail(owner.mContext, this.subject.title, this.subject.subjectId);
    }
}
