/*
 * Runs the About screen: it shows the app name and version, checks for an update, and opens the
 * agreement and privacy pages in WebviewActivity. It also hosts hidden debug tools driven by the
 * shared clickCount. Taps on the hidden view and on the server-address text both advance the
 * count, and a hidden-view tap whose count is a multiple of 11 opens the log switches. Once the
 * count passes 10, the server-address text shows build and server details and tv_enable shows the
 * TCP and UDP switches. updateInfo, filled by the update check in initData, decides whether
 * tapping the update item starts the update flow or only shows a toast.
 */
package com.dradafen.iot.view.my;

import com.dradafen.iot.common.AppUtil;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.manridy.applib.utils.BitUtil;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.ui.item.SettingItem;
import com.dradafen.iot.update.UpdateManager;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.common.LogUtil;
import com.telink.sig.mesh.util.TelinkLog;

import java.util.List;
import java.util.Locale;

import org.litepal.LitePalApplication;

public class AboutActivity extends BaseActionActivity {

    TextView    tvVersion;
    SettingItem mSiUpdate;
    SettingItem mSiUserProtocol;
    SettingItem mSiPrivate;
    ImageView   mItemIcon;

    /**
     * Starts at 1 and is checked before it is incremented, so with only hidden-view taps the 11th
     * and 22nd taps open the log dialog; server-address taps add to the same count, and tv_enable
     * reads it without changing it.
     */
    private int clickCount = 1;
    /**
     * Created in initContent; onDestroy removes every callback and message still queued on it.
     */
    private Handler handler;
    /**
     * Null until checkUpdate succeeds and stays null if the check fails, which makes the update
     * item show the latest-version toast.
     */
    UpdateManager.UpdateInfo updateInfo;

    /**
     * Bound to item_icon; it only logs the home list and the cached device count, and an error
     * reply is dropped.
     */
    public void onClick() {
        SYSdk.getHomeInstance().getHomeList(0, new ResultCallBack() {
            @Override
            public void onSuccess(Object bean) {
                List homeModels = (List) bean;
                LogUtil2.info(tag, "deviceList:" + SYSdk.getCacheInstance().getDeviceList().size() + "homeModels:" + homeModels);
            }

            @Override
            public void onError(String errorCode, String error) {
            }
        });
    }

    public void onViewClicked() {
        try {
            // Trace: the counter is 11 on the eleventh hidden tap, 11 % 11 is 0 and the dialog
            // opens; the counter then becomes 12, so the next dialog needs 11 more taps.
            if (clickCount % 11 == 0) {
                String[] items = new String[]{"open log", "open udp log", "open tcp log", "open mqtt log", "telink log"};
                // Each box starts from the current value of its flag, so the dialog reflects
                // switches changed earlier.
                boolean[] checked = new boolean[]{LogUtil2.enabled, LogUtil.LOG_UDP, LogUtil.LOG_TCP, LogUtil.LOG_MQTT, TelinkLog.ENABLE};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("debug switch");
                builder.setCancelable(false);
                builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        switch (which) {
                            case 0:
                                // The first box sets both the app log switch and the SDK debug
                                // mode.
                                LogUtil2.setEnabled("com.ledvance.smart", isChecked);
                                SYSdk.setDebug(isChecked);
                                break;
                            case 1:
                                LogUtil.LOG_UDP = isChecked;
                                break;
                            case 2:
                                LogUtil.LOG_TCP = isChecked;
                                break;
                            case 3:
                                LogUtil.LOG_MQTT = isChecked;
                                break;
                            case 4:
                                TelinkLog.ENABLE = isChecked;
                                break;
                        }
                    }
                });
                // With setCancelable(false) the dialog closes only through this button; each box
                // takes effect as soon as it is toggled, not on close.
                builder.setNegativeButton("close", null);
                builder.create().show();
            }
            clickCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mSiUpdate.getItemHintTextView().setMaxLines(3);//看得到三行数据

        String versionFormat = getResources().getString(R.string.about_us_page_info);//页面的文字信息
        String versionName = App.getVersionName();//获取versionName
        // The format string receives the app name and then the version name, formatted with
        // Locale.ENGLISH.
        String versionStr = AppHelper.formatLocale(Locale.ENGLISH, versionFormat, getResources().getString(R.string.app_name), versionName);
        tvVersion.setText(versionStr);
        mSiUpdate.setItemHintMargin(10);
        UpdateManager instance = UpdateManager.getInstance();
        instance.checkUpdate(new ResultCallBack() {
            @Override
            public void onSuccess(Object bean) {
                updateInfo = (UpdateManager.UpdateInfo) bean;
                // The views are changed inside runOnUiThread, so the thread the callback arrives
                // on does not matter for them; a reply with no new version sets the latest-version
                // hint and hides the small tip.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (updateInfo != null && updateInfo.getNewVersion() != null) {
                            mSiUpdate.setItemHint(getString(R.string.global_tip_has_new_version));
                            mSiUpdate.setRightSmallTipVisible(true);
                        } else {
                            mSiUpdate.setItemHint(getString(R.string.global_tip_latest_version));
                            mSiUpdate.setRightSmallTipVisible(false);
                        }
                    }
                });
            }

            // A failed check leaves updateInfo null and keeps the hint set in initContent.
            @Override
            public void onError(String errorCode, String error) {
            }
        });

    }

    @Override
    protected void setListeners() {
        findViewById(R.id.tv_server_address).setOnClickListener(new View.OnClickListener() {//查看服务器
            @Override
            public void onClick(View v) {
                // Shows nothing until clickCount passes 10, but every tap still counts, also
                // toward the log dialog.
                if (clickCount > 10) {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int widthPixels = dm.widthPixels;
                    int heightPixels = dm.heightPixels;
                    float xdpi = dm.xdpi;
                    float ydpi = dm.ydpi;
                    int densityDpi = dm.densityDpi;
                    float density = dm.density;
                    float scaledDensity = dm.scaledDensity;
                    StringBuilder sb = new StringBuilder();
                    // The dialog text lists the server and MQTT URLs, the resource URL and fixed
                    // build values, and ends with the country and the scaled density.
                    sb.append(SYSdk.getResourceManager().getCurrentServerUrl())
                            .append("\n")
                            .append(SYSdk.getResourceManager().getCurrentMqttUrl())
                            .append("\nResourceUrl:")
                            .append(App.getInstance().getResourceUrl())
                            .append("\nBrand:")
                            .append("EXMP")
                            .append("\nFLAVOR:")
                            .append("exmp_rc")
                            .append("\nBuglyId:")
                            .append("BUGLY_APP_ID")
                            .append("\nVersionCode:")
                            .append(303)
                            .append("  VersionName:")
                            .append("2.2.5.23")
                            .append("\nApplicationId:")
                            .append("com.ledvance.smart")
                            .append("\nLV:")
                            .append("2.2.5.23_210629_rc")
                            .append("\nIs Differentiate brand:")
                            .append(false)
                            .append("\nBuild Time:")
                            .append("2021-06-29 14:18:55")
                            .append("\nCountry")
                            .append(BitUtil.getCountry(App.getInstance()))
                            .append("\nscaledDensity:")
                            .append(scaledDensity);

                    new ConfirmDialog(AboutActivity.this, sb.toString(), null).show();
                }
                clickCount++;
            }
        });
        //调试模式
        findViewById(R.id.tv_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads clickCount without incrementing it, so these switches appear only after
                // other taps have pushed the count past 10.
                if (clickCount > 10) {
                    String[] items = new String[]{"tcp enable","udp enable"};
                    // Each box starts from the SDK's current TCP or UDP state and changes it the
                    // moment it is toggled.
                    boolean[] checked = new boolean[]{SYSdk.tcpEnable(),SYSdk.udpEnable()};
                    AlertDialog.Builder builder = new AlertDialog.Builder(AboutActivity.this);
                    builder.setTitle("debug switch");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            switch (which) {
                                case 0:
                                    SYSdk.setTcpEnable(isChecked);
                                    break;
                                case 1:
                                    SYSdk.setUdpEnable(isChecked);
                                    break;
                            }
                        }
                    });
                    builder.setNegativeButton("close", null);
                    builder.create().show();
                }
            }
        });
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initTitle(getString(R.string.about_us_page_title));
        initTitleBar();
        handler = new Handler();
        // The default hint, kept until the update check replies.
        mSiUpdate.setItemHint(getString(R.string.global_tip_latest_version));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any work still pending on handler so none of it runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Tells the three SettingItem clicks apart by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.si_update:
                // Without a known new version the update flow is not started; AppUtil.showToast is called with
                // the latest-version string instead.
                if (updateInfo == null || updateInfo.getNewVersion() == null) {
                    AppUtil.showToast(R.string.strToastYourAreTheLatestVersion);
                    return;
                }
                AppHelper.checkAppVersion(new UpdateNoticeCallback(this));
                break;
            case R.id.si_user_protocol:
                // The agreement and privacy pages both start WebviewActivity, passing the page
                // title and address as the "title" and "url" extras.
                intent = new Intent(LitePalApplication.getContext(), WebviewActivity.class);
                intent.putExtra("title", getString(R.string.text_protocol_title));
                String userUrl = "https://file.vendor.example/app/user_agreement.html";
                intent.putExtra("url", userUrl);
                LogUtil2.debug(tag, "onViewClicked() called with: url = [" + userUrl + "]");
                startActivity(intent);
                break;
            case R.id.si_private:
                intent = new Intent(LitePalApplication.getContext(), WebviewActivity.class);
                intent.putExtra("title", getString(R.string.text_private_title));
                String url = "https://file.vendor.example/app/privacy.html";
                intent.putExtra("url", url);
                LogUtil2.debug(tag, "onViewClicked() called with: url = [" + url + "]");
                startActivity(intent);
                break;
        }
    }
}
