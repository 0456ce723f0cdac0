/*
 * Clickable user agreement text in the privacy dialog; a tap opens the agreement page in
 * WebviewActivity.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.view.my.WebviewActivity;

class UserAgreementSpan extends ClickableSpan {

    final AlertPrivacyDialog page;

    UserAgreementSpan(AlertPrivacyDialog page) {
        this.page = page;
    }

    public void onClick(View view) {
        // Opens nothing when the dialog's network check fails; that check shows the toast.
        if (page.isNetworkAvailable(page.context)) {
            Intent intent = new Intent(this.page.getContext(), WebviewActivity.class);
            // The title comes from the dialog's context, while the color below uses the App
            // instance's resources.
            intent.putExtra("title", page.context.getString(R.string.text_protocol_title));
            String url = "https://docs.example/app/user_agreement.html";
            intent.putExtra("url", url);
            LogUtil2.debug("AlertPrivaceDialog", "onViewClicked() called with: url = [" + url + "]");
            page.context.startActivity(intent);
        }
    }

    /**
     * Link color text_select, with the underline removed.
     */
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(App.getInstance().getResources().getColor(R.color.text_select));
        textPaint.setUnderlineText(false);
    }
}
