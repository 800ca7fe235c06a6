package com.garnorio.ccpay.view.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SubjectBean;

/**
 * A post's praise count, selected when the user has praised it. Praising itself goes to the
 * community server, which is not part of this library.
 */
public class CommunitySubjectPraiseView extends TextView {

    public CommunitySubjectPraiseView(Context context) {
        super(context);
    }

    public CommunitySubjectPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the count and the praised flag reach the view. A later call replaces both.
     */
    public void setPraiseData(int praiseCount, String subjectId, boolean isPraised, SubjectBean bean) {
        setText(String.valueOf(praiseCount));
        setSelected(isPraised);
    }
}
