/*
 * Puts the shared message layout in a window 85% of the screen wide. The title, message, OK label
 * and listeners live in package-private fields that onCreate reads only when the dialog is first
 * created, so subclasses and owners must set them after the constructor and before the first show.
 * The cancel button calls dismiss, not cancel, so no OnCancelListener fires from it.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;

/**
 * A message with cancel and OK. Either button closes the dialog first; OK then runs the confirm
 * listener (which may be null for a plain notice), cancel the cancel listener if one is set.
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Null or empty hides the title view; subclasses assign it directly.
     */
    CharSequence title;
    CharSequence message;
    /**
     * Null keeps the layout's own OK label.
     */
    CharSequence confirmText;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    public ConfirmDialog(Context context, String message, View.OnClickListener confirmListener) {
        super(context);
        this.message = message;
        this.confirmListener = confirmListener;
    }

    public ConfirmDialog(Context context, int messageRes, View.OnClickListener confirmListener) {
        this(context, context.getString(messageRes), confirmListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ui_message);
        // The window takes 85% of the screen width and wraps its content's height, e.g. 918 px
        // wide on a 1080 px display.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        TextView okView = findViewById(R.id.dialog_ok);
        if (confirmText != null) {
            okView.setText(confirmText);
        }
        okView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onClick(v);
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onClick(v);
        });
    }
}
