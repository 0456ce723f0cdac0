/*
 * Hosts a single-line edit field inside the input layout's frame, in a window 85% of the screen
 * wide. The field is either one given with setInputView before show or a plain EditText made in
 * onCreate. Either way it is forced to one line, filled with the initial text, and its cursor is
 * put at the end.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;

/**
 * An edit field preset with a text. OK hands the current text to the confirm listener and leaves
 * closing to it (so it can keep the dialog open on a bad entry); cancel closes.
 */
public class InputDialog extends BaseDialog {

    private final String initialText;
    private EditText inputView;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public InputDialog(Context context, String initialText) {
        super(context);
        this.initialText = initialText;
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    /**
     * The edit field to show; without one a plain EditText is used.
     */
    public void setInputView(EditText inputView) {
        // Must be set before the dialog is first shown, and the view must have no parent, because
        // addView rejects a view that already has one.
        this.inputView = inputView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ui_input);
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (inputView == null) {
            inputView = new EditText(getContext());
        }
        inputView.setSingleLine(true);
        inputView.setText(initialText);
        // A null initial text leaves the field empty and skips the cursor move.
        if (initialText != null) {
            inputView.setSelection(initialText.length());
        }
        ((FrameLayout) findViewById(R.id.dialog_input)).addView(inputView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            // Without a listener OK does nothing and the dialog stays open.
            if (onConfirmListener != null) onConfirmListener.onConfirm(inputView.getText().toString());
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
