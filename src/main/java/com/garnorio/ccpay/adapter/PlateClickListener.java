/*
 * Opens the detail page of the plate a subject belongs to, using the subject's plate name and id.
 * subject.plate must be non-null.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.utils.community.CommunityModuleUtils;

class PlateClickListener implements View.OnClickListener {
    final SubjectAdapter owner;
    final SubjectBean subject;

    PlateClickListener(SubjectAdapter owner, SubjectBean subject) {
        this.owner = owner;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        CommunityModuleUtils.startPlateDetail(owner.mContext, subject.plate.plateName, subject.plate.plateId);
    }
}
