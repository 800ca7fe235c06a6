package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Post and reply text whose spans take taps.
 */
public class PostContentView extends TextView {

    public PostContentView(Context context) {
        super(context);
    }

    public PostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(CharSequence content) {
        // Without LinkMovementMethod the ClickableSpans in the text get no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(content);
    }

    /**
     * Unless showAll, the text is cut to maxLines lines with an ellipsis.
     */
    public void setContent(Spanned content, boolean showAll, int maxLines) {
        // Integer.MAX_VALUE means no line limit. Line limit and ellipsis are both reset on each
        // call, so a reused view that was cut shows everything when asked.
        setMaxLines(showAll ? Integer.MAX_VALUE : maxLines);
        setEllipsize(showAll ? null : TextUtils.TruncateAt.END);
        setContent(content);
    }
}
