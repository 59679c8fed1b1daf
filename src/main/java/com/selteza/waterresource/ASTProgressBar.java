/*
 * A plain Dialog whose only content is a ProgressBar; callers show it while a request is pending
 * and dismiss it when the reply or error arrives.
 */
package com.selteza.waterresource;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Progress dialog shown while a request to the server is out.
 */
public class ASTProgressBar extends Dialog {

    public ASTProgressBar(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
