/*
 * A login dialog that takes a name and password for a router login of the given type. The
 * constructor sets up a full-width window with the soft keyboard shown. onCreate binds the views,
 * limits both fields with a 32-length emoji filter, and focuses the name field shortly after the
 * dialog appears. On OK, empty fields stop with a toast; otherwise both fields are disabled and
 * RouterLoginHelper.login receives the type, the credentials and a callback that holds this
 * dialog.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import com.dradafen.iot.common.AppUtil;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.dradafen.iot.common.EmojiLengthFilter;
import com.dradafen.iot.helper.router.RouterLoginHelper;
import com.dradafen.iot.ui.ClearableEditText;

public class AlertRouterLoginDialog extends AppCompatDialog {


    private Handler uiHandler;
    /**
     * Passed through unchanged to RouterLoginHelper.login.
     */
    private int loginType;

    public AlertRouterLoginDialog(Context context, int loginType, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.loginType = loginType;

        // The window is configured in the constructor, before onCreate sets the content view.
        Window window = getWindow();
        // The transparent background and zero decor padding let the layout span the full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's edit fields talk to the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        uiHandler = new Handler(Looper.getMainLooper());
    }

    ClearableEditText mEtName;
    ClearableEditText mEtPassword;
    TextView mAlertCancel;
    TextView mAlertOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_router_login);
        ButterKnife.bind(this);
        try {
            // setFilters replaces any filters the field already had, leaving only the 32-length
            // emoji filter.
            mEtName.setFilters(new InputFilter[]{new EmojiLengthFilter(32)});
            mEtPassword.setFilters(new InputFilter[]{new EmojiLengthFilter(32)});

            // Focus is requested 200 ms after show on the main looper. The null check covers a
            // callback that runs after the view fields were cleared.
            setOnShowListener(dialog -> uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mEtName) {
                        mEtName.setFocusable(true);
                        mEtName.setFocusableInTouchMode(true);
                        mEtName.requestFocus();
                        // Places the cursor after any text already in the field.
                        mEtName.setSelection(mEtName.getText().length());
                        InputMethodManager imm = (InputMethodManager) mEtName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.showSoftInput(mEtName, 0);
                    }
                }
            }, 200));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after onCreate and changes the constructor's SOFT_INPUT_STATE_ALWAYS_VISIBLE to
        // SOFT_INPUT_STATE_VISIBLE.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    @Override
    public void show() {
        super.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alert_cancel:
                cancel();
                break;
            case R.id.alert_ok:
                String name = mEtName.getText().toString();
                String password = mEtPassword.getText().toString();
                // The name is checked first, so with both fields empty only the name toast
                // appears.
                if (TextUtils.isEmpty(name)) {
                    AppUtil.showToast(R.string.x0084);
                } else if (TextUtils.isEmpty(password)) {
                    AppUtil.showToast(R.string.x0085);
                } else {
                    // The fields are disabled before the request starts so the values sent cannot
                    // be edited while it is pending.
                    mEtName.setEnabled(false);
                    mEtPassword.setEnabled(false);
                    RouterLoginHelper.login(loginType, name, password, new AlertRouterLoginResultCallback(this));
                }
                break;
        }
    }


}
