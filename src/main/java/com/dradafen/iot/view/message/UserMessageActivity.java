/*
 * Shows the user's messages by hosting one message-list fragment under a title bar whose menu
 * opens the message settings screen. The fragment is created only on a fresh start and gets an
 * empty type list as its argument.
 */
package com.dradafen.iot.view.message;

import android.os.Bundle;

import com.dradafen.iot.view.base.BaseActionActivity;
import com.ledvance.smart.R;

import java.util.ArrayList;

/**
 * The user's messages (all types) in a UserMessageFragment; the menu opens the message settings.
 */
public class UserMessageActivity extends BaseActionActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_message);
        setTitleAndMenu(getString(R.string.start_tab_messages), getString(R.string.res_settings));
        findViewById(R.id.tb_menu).setOnClickListener(v -> openActivity(UserMessageSettingsActivity.class));
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // saved, so adding one here as well would stack a second list in the container.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The fragment reads its types under this key; the list passed here is empty.
            arguments.putIntegerArrayList("fragment_message_type", new ArrayList<>());
            UserMessageFragment fragment = new UserMessageFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }
}
