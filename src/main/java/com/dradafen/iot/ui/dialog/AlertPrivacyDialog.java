/*
 * Privacy consent dialog with OK and Cancel buttons and a line of protocol text. Each button runs
 * the caller's listener, if there is one, and then cancels the dialog. The protocol line holds two
 * clickable spans, the user agreement and the privacy policy. Clicks on either span call
 * isNetworkAvailable on this dialog and use its stored context.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import com.dradafen.iot.common.AppUtil;

import com.ledvance.smart.R;
import com.dradafen.iot.App;

public class AlertPrivacyDialog extends AppCompatDialog {

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    private TextView okView;
    private TextView cancelView;
    private TextView dividerView;
    private boolean showCancelButton = true;

    private TextView protocolView;
    /**
     * Package-visible so the two span classes can check the network and start activities with it.
     */
    Context context;

    public AlertPrivacyDialog(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context);
        this.context = context;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_privace);
        TextView contentView = findViewById(R.id.alert_content);
        protocolView = findViewById(R.id.tv_protocol);
        cancelView = findViewById(R.id.alert_cancel);
        dividerView = findViewById(R.id.alert_divider);
        okView = findViewById(R.id.alert_ok);
        okView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If okListener throws, the exception is printed and cancel is skipped, so the
                // dialog stays open.
                try {
                    if (okListener != null) {
                        okListener.onClick(view);
                    }
                    cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Unlike OK, this handler has no try, so an exception from cancelListener propagates.
        cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                cancel();
            }
        });
        if (!showCancelButton) {
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            okView.setTextColor(getContext().getResources().getColor(R.color.text_black));
        }
        try {
            // A failure to set the window background is printed and ignored.
            getWindow().setBackgroundDrawableResource(R.drawable.shape_center_dialog_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableString agreementText = new SpannableString(App.getInstance().getString(R.string.text_protocol2));
        // The clickable span covers the whole agreement text.
        agreementText.setSpan(new UserAgreementSpan(this), 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The policy span also covers its whole string.
        SpannableString policyText = new SpannableString(App.getInstance().getString(R.string.text_protocol4));
        policyText.setSpan(new PrivacyPolicySpan(this), 0, policyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Order on screen: agreement span, space, joining text, space, policy span.
        this.protocolView.append(agreementText);
        this.protocolView.append(this.context.getString(R.string.blank_space));
        this.protocolView.append(this.context.getString(R.string.text_protocol3));
        this.protocolView.append(this.context.getString(R.string.blank_space));
        this.protocolView.append(policyText);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it neither link
        // responds.
        this.protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background flash on a tapped span.
        this.protocolView.setHighlightColor(this.context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Returns true only when an active network reports available. A null context or no network
     * passes global_tip_network_error to AppUtil.showToast and returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // A network that exists but is not available returns false without the toast.
                return activeNetworkInfo.isAvailable();
            }
        }
        AppUtil.showToast(R.string.global_tip_network_error);
        return false;
    }
}
