/*
 * Opens the subject detail page for the tapped row, passing the subject's title and id.
 * SubjectAdapter attaches it to the whole row view.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.utils.community.CommunityModuleUtils;

class SubjectClickListener implements View.OnClickListener {
    final SubjectAdapter owner;
    final SubjectBean subject;

    SubjectClickListener(SubjectAdapter owner, SubjectBean subject) {
        this.owner = owner;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        CommunityModuleUtils.startSubjectDetail(owner.mContext, this.subject.title, this.subject.subjectId);
    }
}
