// Stand-in for com.manridy.applib.view.dialog.BaseAlertDialog (base library, not served): an alert dialog built on first show from the subclass's layout (getLayoutId, then initView).
package com.manridy.applib.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class BaseAlertDialog {

    protected Context mContext;
    protected AlertDialog mDialog;
    protected View mView;

    /** Nothing is built here, so a subclass may hand its context in later, before show. */
    public BaseAlertDialog(Context context) {
        mContext = context;
    }

    /** Layout of the dialog's content; 0 shows an empty alert. */
    protected int getLayoutId() {
        return 0;
    }

    /** Runs once with the inflated content, before the dialog first shows. */
    protected void initView(View view) {
    }

    public void show() {
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            if (getLayoutId() != 0) {
                mView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
                initView(mView);
                builder.setView(mView);
            }
            mDialog = builder.create();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
