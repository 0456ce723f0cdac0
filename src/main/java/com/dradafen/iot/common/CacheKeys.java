/*
 * Static helpers grouped in one class. Most cache-key builders join a fixed prefix, a hash of the
 * SDK's current server URL and one or more ids, so the same id under another server URL gives a
 * different key whenever the hashes differ. The server URL is read again on every key call, so
 * keys follow a server switch without any reset. Alongside the keys are conversions between RGB
 * and 16-bit packed HSB/HSL values, directory sizing and deletion, effective-time text, and
 * Android settings and permission prompts.
 */
package com.dradafen.iot.common;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ledvance.smart.R;
import com.manridy.applib.utils.BitUtil;
import com.manridy.applib.utils.HashUtil;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.TimeFormatUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.ui.dialog.PermissionSettingDialog;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.bean.result.TimeInfo;
import com.dradafen.smart.bean.result.WisdomEffectiveTime;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.weyye.hipermission.PermissionItem;

public class CacheKeys {
    /**
     * Passes the cache directory itself to deleteRecursively, so the directory is removed as well
     * as its contents, and the boolean result is not checked.
     */
    public static void clearAppCache(Context context) {
        deleteRecursively(context.getCacheDir());
    }

    public static EventMessage createHolder(int what) {
        return new EventMessage(what);
    }

    public static float[] hsbHexToRgb(String hsbHex) {
        // 默认值
        float[] rgb = {0, 0, 0};

        // Only exactly 12 characters are accepted: three 4-digit hex fields, each 0..65535. Null
        // or any other length yields black {0,0,0}, and non-hex digits make Integer.parseInt throw
        // NumberFormatException.
        if (hsbHex == null || hsbHex.length() != 12) {
            return rgb;
        }

        // 按 4 位拆分为 H S B
        String hHex = hsbHex.substring(0, 4);
        String sHex = hsbHex.substring(4, 8);
        String bHex = hsbHex.substring(8);

        // 转 int 并归一化
        int[] hsb = new int[3];
        // Integer arithmetic multiplies before it divides, so results truncate. For example,
        // "8000" is 32768, and 32768*360/65535 = 180 while 32768*255/65535 = 127. The largest
        // product, 65535*360, still fits in an int.
        hsb[0] = Integer.parseInt(hHex, 16) * 360 / 65535;    // H 0~360
        hsb[1] = Integer.parseInt(sHex, 16) * 255 / 65535;    // S 0~255
        hsb[2] = Integer.parseInt(bHex, 16) * 255 / 65535;    // B 0~255

        // ---------------- HSL → RGB ----------------
        float h = hsb[0];
        float s = hsb[1];
        float v = hsb[2];

        float r = v, g = v, b = v;

        if (s == 0) {
            // 无饱和度，纯灰色
            r = g = b = v;
        } else {
            // 计算辅助值
            float C = (v < 128) ? (s + 256) * v / 256 : v + s - s * v / 256;
            // Values above 255 are rounded first, and anything above 254 is then pinned to 255.
            if (C > 255) {
                C = Math.round(C);
            }
            if (C > 254) {
                C = 255;
            }

            // l is the lower channel level, chosen so that l and C average to v. With the numbers
            // above, 2*127 - 253.5 ≈ 0.5.
            float l = v * 2 - C;

            // 计算每个通道
            r = hslChannel(l, C, h + 120);
            g = hslChannel(l, C, h);
            b = hslChannel(l, C, h - 120);
        }

        // 保证数值在 0~255
        if (r < 0) {
            r = 0;
        }
        if (r > 255) {
            r = 255;
        }
        if (g < 0) {
            g = 0;
        }
        if (g > 255) {
            g = 255;
        }
        if (b < 0) {
            b = 0;
        }
        if (b > 255) {
            b = 255;
        }

        return new float[]{r, g, b};
    }

    /**
     * Reads the string as a binary number, so "1000001" gives 65. Null or empty gives
     * TimeInfo.REPEAT_ONCE, and any character other than 0 or 1 throws NumberFormatException.
     */
    public static int parseRepeatBits(String bits) {
        if (TextUtils.isEmpty(bits)) {
            return TimeInfo.REPEAT_ONCE;
        }
        return Integer.parseInt(bits, 2);
    }

    public static String getAutoCacheKey(int autoId) {
        // The prefix, server hash and id are joined with no separator, as in most keys below.
        return "dauto" + getServerUrlHash()
                + autoId;
    }

    public static String getUserAccountCacheKey() {
        // A fixed key that, unlike most keys here, does not depend on the server URL.
        String key = "data_user_account_cache";
        LogUtil2.log("CacheKeys", "getUserAccountCacheKey() called with: key = [" + key + "] ");
        return key;
    }

    public static String getUserHomeCacheKey() {
        // Varies by server, current home and current user, with only the last two separated by an
        // underscore.
        return "uauto" + getServerUrlHash()
                + SYSdk.getCacheInstance().getCurrentHomeId() + "_" + SYSdk.getCacheInstance().getUserId();
    }

    public static int getWeekDayIndex() {
        // Calendar's day of week mapped to 1 = Monday ... 7 = Sunday
        final int[] DAY_OF_WEEK_MAP = new int[]{7, 1, 2, 3, 4, 5, 6};
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an
        // index into the map. Sunday maps to index 0 and returns 7, and Monday maps to index 1 and
        // returns 1. The clamp below keeps the index at 0 or above.
        int index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        index = 0 > index ? 0 : index;
        return DAY_OF_WEEK_MAP[index];
    }

    public static String getFeedbackCacheKey(int deviceId) {
        return "feedback" + getServerUrlHash() + deviceId;
    }

    public static String getGroupOnOffCacheKey(int groupId) {
        // This key and the group-state, loading-flag, version, token, countdown and scene keys
        // omit the server hash, so they are identical on every server.
        return "data_group_onff_cache" + groupId;
    }

    public static String getGroupStateCacheKey(int groupId) {
        return "data_group_state_cache" + groupId;
    }

    public static String getIrTypeListCacheKey(int deviceId) {
        return "ir_type_list" + getServerUrlHash() + deviceId;
    }

    public static String getSharedCacheKey(int homeId) {
        return "shared" + getServerUrlHash() + homeId;
    }

    public static String getSharedMemberCacheKey(int homeId) {
        return "shared_member" + getServerUrlHash() + homeId;
    }

    public static String getNeedShowLoadingKey(int deviceId) {
        return "data_device_need_show_loading_flag" + deviceId;
    }

    public static int[] rgbToHsvValues(float[] rgb) {
        float hsbArr[] = rgbToHsv(rgb[0], rgb[1], rgb[2]);
        int[] ints = new int[3];
        // Scales rgbToHsv's output to 0..65535: hue from degrees, and the other two from 0..255.
        // The cast truncates, so hue 180 becomes 32767.5, which truncates to 32767.
        ints[0] = (int) (hsbArr[0] / 360 * 65535);
        ints[1] = (int) (hsbArr[1] / 255 * 65535);
        ints[2] = (int) (hsbArr[2] / 255 * 65535);
        return ints;
    }

    public static String rgbToHsvHex(float[] rgb) {
        float hsbArr[] = rgbToHsv(rgb[0], rgb[1], rgb[2]);
        int[] ints = new int[3];
        // Uses the same scaling as rgbToHsvValues. Each value is then written as 4 lowercase hex
        // digits, giving the 12-character form that hsbHexToRgb reads; for example, {32767, 65535,
        // 0} becomes "7fffffff0000".
        ints[0] = (int) (hsbArr[0] / 360 * 65535);
        ints[1] = (int) (hsbArr[1] / 255 * 65535);
        ints[2] = (int) (hsbArr[2] / 255 * 65535);
        StringBuilder sb = new StringBuilder();
        for (int i : ints) {
            //不足4位需要前面补0，例如：10->000a
            sb.append(String.format(Locale.ENGLISH, "%04x", i));
        }
        return sb.toString();
    }

    public static String getThirdServiceCacheKey() {
        return "data_third_service_cache" + getServerUrlHash();
    }

    public static String getDeviceVersionCacheKey(int deviceId) {
        return "data_device_version_cache" + deviceId;
    }

    public static String getEzAccessTokenCacheKey(int deviceId) {
        return "data_ez_access_token_bean" + deviceId;
    }

    private static String getServerUrlHash() {
        // Looked up on every call rather than stored, so a server switch takes effect in the next
        // key built.
        String currentServerUrl = SYSdk.getResourceManager().getCurrentServerUrl();

        return HashUtil.hash(currentServerUrl);
    }

    public static String getBindCacheKey(int homeId) {
        return "bind" + getServerUrlHash() + homeId;
    }

    public static String getCountdownCacheKey(int deviceId) {
        return "data_countdown_cache" + deviceId;
    }

    public static String getQuestionListCacheKey() {
        // Hashes twice: the server-URL hash and the app key are concatenated, and that string is
        // hashed again.
        return "question_list" + HashUtil.hash(getServerUrlHash() + BitUtil.getAppKey(App.getInstance()));
    }

    public static String getGroupSkipCacheKey(int deviceId, int ep) {
        // The user id comes first and no server hash is included, so the key is per user, device
        // and endpoint.
        return SYSdk.getCacheInstance().getUserId() + "DATA_GROUP_SKIP" + deviceId + "_" + ep;
    }

    public static String getEdgeCacheKey(int homeId) {
        return "edge" + getServerUrlHash() + homeId;
    }

    // Opens the app's notification settings, falling back to the app details page
    public static void openNotificationSettings(Activity activity, View view) {
        try {
            // First tries the notification-settings screen, passing package and uid under both the
            // platform extra names and the "app_package"/"app_uid" names. If startActivity throws,
            // the catch opens the app-details screen for this package instead. A failure there is
            // only printed.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public static String getDeviceGroupSceneCacheKey(int deviceId, int ep) {
        return "data_device_group_scene_cache" + deviceId + "_" + ep;
    }

    /**
     * Inputs are channels on a 0..255 scale. The result is {hue in degrees [0,360), saturation
     * capped at 255, lightness}, computed HSL-style.
     */
    public static float[] rgbToHsv(float r, float g, float b) {
        float h = 0;
        float s;

        float min = Math.min(r, Math.min(b, g));
        float max = Math.max(r, Math.max(b, g));

        float delta = max - min;
        // Lightness is the midpoint of max and min, so pure red (255,0,0) gives 127.5.
        float l = (max + min) / 2;
        if (delta == 0) {
            h = 0;
            s = 0;
        } else {
            // Saturation is put on a 256 scale, using delta/(max+min) below mid lightness and
            // delta/(512-max-min) above it. Pure red gives 256*255/255 = 256, which the cap
            // further down reduces to 255.
            s = l < 128 ? 256 * delta / (max + min) : 256 * delta / (512 - max - min);

            // Each d value is that channel's distance from max, expressed in degrees and offset by
            // 180. For pure red, dr = 180 and dg = db = 240, so h = db - dg = 0.
            float dr = 360 * (max - r) / 6 + (360 * delta / 2);
            dr /= delta;
            float dg = 360 * (max - g) / 6 + (360 * delta / 2);
            dg /= delta;
            float db = 360 * (max - b) / 6 + (360 * delta / 2);
            db /= delta;

            // When two channels tie for max, red is checked before green and green before blue.
            if (r == max) {
                h = db - dg;
            } else if (g == max) {
                h = dr + 360.0f / 3 - db;
            } else if (b == max) {
                h = dg + 2 * 360.0f / 3 - dr;
            }

            // A single wrap brings h into [0,360), which is enough for the range these formulas
            // produce.
            if (h < 0) {
                h = h + 360;
            }
            if (h >= 360) {
                h = h - 360;
            }

            if (l >= 256) {
                l = 255;
            }
            // Saturation can reach 256 (see above), so it is held at 255. Lightness is capped the
            // same way.
            if (s >= 256) {
                s = 255;
            }

        }

        return new float[]{h, s, l};
    }

    public static String getEdgeCurrentCacheKey() {
        return "edge_current" + getServerUrlHash();
    }

    public static String getLoginSecretCacheKey(String account) {
        // Account first, then the fixed text, then the server hash. The remember-password key
        // below follows the same layout.
        return account + "data_login_secret" + getServerUrlHash();
    }

    /**
     * 这个是用来读取用户是否勾选备住密码的
     */
    public static String getLoginRememberCacheKey(String account) {
        String key = account + "data_login_is_remember_password" + getServerUrlHash();
        LogUtil2.log("CacheKeys", "getLoginRememberCacheKey() called with: key = [" + key + "]  url=[" + getServerUrlHash() + "]");
        return key;
    }

    public static String getUserHomeAutoCacheKey() {
        return "uhauto" + getServerUrlHash()
                + SYSdk.getCacheInstance().getCurrentHomeId() + "_" + SYSdk.getCacheInstance().getUserId();
    }

    public static String getCacheSizeText(File file) throws Exception {
        // The declared Exception is never raised by getDirectorySize, which catches its own
        // errors.
        long cacheSize = getDirectorySize(file);
        return formatFileSize(cacheSize);
    }

    public static long getDirectorySize(File path) throws Exception {
        long fileSize = 0;
        try {
            // Sums file lengths recursively. If listFiles returns null, reading its length throws,
            // and the catch returns the total so far (0 here). A failing subdirectory adds only
            // the partial sum it had reached.
            File[] children = path.listFiles();
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    fileSize = fileSize + getDirectorySize(children[i]);
                } else {
                    fileSize = fileSize + children[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileSize;
    }


    public static String getProductItemCacheKey(String mac, String serverUrl) {
        // Server hash, server URL and MAC are hashed together, so the key does not expose the MAC
        // directly.
        return "data_product_item_cache" + HashUtil.hash(getServerUrlHash() + serverUrl + mac);
    }

    public static String getDeviceCustomSceneCacheKey(int deviceId, int ep) {
        return "data_device_custom_scene_cache" + deviceId + "_" + ep;
    }

    public static String formatTimeBean(TimeInfo.TimeBean time) {
        int hour = time.getHour();
        // Produces "hour:minute", with each part formatted by TimeFormatUtil.formatTimeUnit.
        int minute = time.getMin();
        return TimeFormatUtil.formatTimeUnit(hour) + ":" + TimeFormatUtil.formatTimeUnit(minute);
    }


    public static String getFeedbackCacheKey(int productId, int classify) {
        return "feedback" + getServerUrlHash() + productId + classify;
    }


    public static String getAutoItemSortCacheKey(int homeId) {
        return "data_auto_item_sort_cache" + HashUtil.hash(getServerUrlHash() + SYSdk.getCacheInstance().getUserId() + homeId);
    }

    public static String formatEffectiveTime(WisdomEffectiveTime effectiveTime) {
        String effectiveTimeStr = "";
        if (null == effectiveTime) {
            // A null value shows the "unset" resource. Types 1 to 3 map to fixed resources, type 4
            // formats a start and end, and any other type yields an empty string.
            return App.getInstance().getResources().getString(R.string.common_clock_page_un_set);
        } else {
            if (effectiveTime.getType() == 1) {
                effectiveTimeStr = App.getInstance().getResources().getString(R.string.scene_effect_time_type1);
            } else if (effectiveTime.getType() == 2) {
                effectiveTimeStr = App.getInstance().getResources().getString(R.string.scene_effect_time_type2);
            } else if (effectiveTime.getType() == 3) {
                effectiveTimeStr = App.getInstance().getResources().getString(R.string.scene_effect_time_type3);
            } else if (effectiveTime.getType() == 4) {
                String start = formatTimeBean(effectiveTime.getStartInfo());
                String end = formatTimeBean(effectiveTime.getEndInfo());
                // an end not after the start lies on the next day
                if (compareTime(start, end) < 0) {
                    effectiveTimeStr = formatTimeBean(effectiveTime.getStartInfo()) + "-" + formatTimeBean(effectiveTime.getEndInfo());
                } else {
                    effectiveTimeStr = start + "-" + App.getInstance().getString(R.string.scene_effect_time_next_day) + end;
                }
            } else {
                effectiveTimeStr = "";
            }
            return effectiveTimeStr;
        }
    }

    private static int toMinutes(String time) {
        try {
            // Turns "H:M" into total minutes, so "22:00" gives 1320. A missing colon or
            // non-numeric part prints the stack trace and returns 0, so it compares like 00:00.
            return Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int compareTime(String start, String end) {
        // A negative result means start is earlier in the day than end, and 0 means they are
        // equal.
        int startMinutes = toMinutes(start);
        int endMinutes = toMinutes(end);
        return startMinutes - endMinutes;
    }

    public static void showPermissionSettingDialog(List<PermissionItem> denyPermissionList, Activity activity) {
        try {
            //如果用户拒绝了权限,再次申请，这里要自己写了一个:dialog，跳转到设置页面

            String message = App.getInstance().getString(R.string.x0213);
            StringBuffer permissionName = new StringBuffer();
            boolean isNeedShowSetting = false;
            List<PermissionItem> permissionItems = new ArrayList<>();

            // Keeps only the denied items flagged isNeedShowSettingDialog and joins their names
            // with "、". The x0213 message is appended after the names. The dialog is shown only
            // when at least one item was flagged, with a SettingsJumpListener for the activity.
            for (int i = 0; i < denyPermissionList.size(); i++) {
                if (denyPermissionList.get(i).isNeedShowSettingDialog) {
                    permissionItems.add(denyPermissionList.get(i));
                    isNeedShowSetting = true;
                }
            }

            for (int i = 0; i < permissionItems.size(); i++) {
                permissionName.append(permissionItems.get(i).PermissionName);
                if (i != permissionItems.size() - 1) {
                    permissionName.append("、");
                }
            }
            permissionName.append(message);

            if (isNeedShowSetting) {
                PermissionSettingDialog mSettingTipsDialog = new PermissionSettingDialog(activity, permissionName.toString(), new SettingsJumpListener(activity));
                mSettingTipsDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter counts as disabled.
        if (adapter != null) {
            return adapter.isEnabled();
        }
        return false;
    }

    public static String getBindCacheKey(int homeId, int bindType) {
        // bindType sits between the prefix and the hash, so this key differs from
        // getBindCacheKey(int) even for the same home.
        return "bind" + bindType + getServerUrlHash() + homeId;
    }

    /**
     * 递归删除文件目录
     */
    private static boolean deleteRecursively(File dir) {
        boolean result = dir != null;
        try {
            // The non-short-circuit & evaluates dir.isDirectory() even when dir is null. The
            // resulting exception falls into the catch and returns false.
            result = result & dir.isDirectory();
            if (result) {
                String children[] = dir.list();
                // Children are deleted before their parent, because File.delete only removes empty
                // directories. The first failure returns false and leaves any remaining entries in
                // place.
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            // A plain file skips the loop and is deleted directly.
            return dir.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String formatFileSize(double size) {
        // Steps up by 1024 until the value drops below 1024 of the next unit, then rounds half up
        // to two decimals. For example, 1536 gives "1.50KB" and 5242880 gives "5.00MB"; anything
        // under 1 MB, including 0, is shown in KB.
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the printed decimal rather than
            // the binary value of the double.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static float[] hsvToRgb(float h, float s, float v) {
        float r = 0, g = 0, b = 0;
        if (s == 0) {
            r = v * 255.0f;
            g = v * 255.0f;
            b = v * 255.0f;
        } else {
            // h, s and v are fractions in 0..1, and the output channels are on a 0..255 scale.
            // Only the fractional part of h is used, so h = 1.0 behaves like 0. var_i picks one of
            // six 60-degree sectors. For h = 0.5, s = 1 and v = 1, var_h = 3, var_1 = 0 and var_2
            // = 1, which gives (0,255,255).
            float var_h = (h - (float) Math.floor(h)) * 6.0f;
            float var_i = (float) Math.floor(var_h);
            float var_1 = v * (1 - s);
            float var_2 = v * (1 - s * (var_h - var_i));
            float var_3 = v * (1 - s * (1 - (var_h - var_i)));
            switch ((int) var_i) {
                case 0:
                    r = v * 255.0f;
                    g = var_3 * 255.0f;
                    b = var_1 * 255.0f;
                    break;
                case 1:
                    r = var_2 * 255.0f;
                    g = v * 255.0f;
                    b = var_1 * 255.0f;
                    break;
                case 2:
                    r = var_1 * 255.0f;
                    g = v * 255.0f;
                    b = var_3 * 255.0f;
                    break;
                case 3:
                    r = var_1 * 255.0f;
                    g = var_2 * 255.0f;
                    b = v * 255.0f;
                    break;
                case 4:
                    r = var_3 * 255.0f;
                    g = var_1 * 255.0f;
                    b = v * 255.0f;
                    break;
                case 5:
                    r = v * 255.0f;
                    g = var_1 * 255.0f;
                    b = var_2 * 255.0f;
                    break;
                default:
                    break;
            }
        }

        return new float[]{r, g, b};
    }

    public static float hslChannel(float l, float c, float h) {
        // 标准化 h 到 [0,360)
        if (h < 0) {
            h += 360;
        }
        if (h >= 360) {
            h -= 360;
        }

        // The channel ramps from l to c over 0..60, stays at c up to 180, ramps back to l by 240,
        // and stays at l after that. For example, l = 0, c = 255 and h = 30 give 127.5.
        if (h < 60) {
            return l + (c - l) * h / 60;
        } else if (h < 180) {
            return c;
        } else if (h < 240) {
            return l + (c - l) * (240 - h) / 60;
        } else {
            return l;
        }
    }

    public static float[] rgbToHsvRounded(float r, float g, float b, float[] hsv) {
        // Writes into the caller's array, or into a new one when null is passed, and returns that
        // same array.
        if (hsv == null) {
            hsv = new float[3];
        }
        float h, s, v;

        float max = r > g ? r : g;
        if (b > max) {
            max = b;
        }

        float min = r < g ? r : g;
        if (b < min) {
            min = b;
        }

        // Standard HSV, with each of h, s and v as a fraction of 1 and inputs on a 0..255 scale.
        // For (255,128,0), v = 1, s = 1 and h = (1 - 127/255)/6 ≈ 0.0837.
        v = max / 255.0f; // brightness

        // saturation
        if (max != 0) {
            s = (max - min) / max;
        } else {
            s = 0;
        }

        // hue
        if (s == 0) {
            h = 0;
        } else {
            float delta = max - min;
            float rc = (max - r) / delta;
            float gc = (max - g) / delta;
            float bc = (max - b) / delta;

            if (r == max) {
                h = bc - gc;
            } else if (g == max) {
                h = 2.0f + rc - bc;
            } else {
                h = 4.0f + gc - rc;
            }
            h /= 6.0f;
            if (h < 0.0f) {
                h += 1.0f;
            }
        }

        String content = "hue=" + h + " saturation=" + s + " brightness=" + v;
        LogUtil2.log("h s b =", content);


        System.out.println("tag=" + "h s b =" + "content=" + content);

        float tempH = h * 100, tempS = s * 100, tempV = v * 100;
        // 保留两位小数
        hsv[0] = (float) (int) (tempH + 0.5f) / 100;

        // For near-white colours (v > 0.99, s < 0.02), saturation is truncated rather than
        // rounded, so 0.019 gives 0.01 instead of 0.02.
        if (v > 0.99 && s < 0.02) {
            hsv[1] = (float) (int) (tempS) / 100;
        } else {
            hsv[1] = (float) (int) (tempS + 0.5f) / 100;
        }

        // For bright, fully saturated colours, brightness is pushed up with +0.6, so v = 0.994
        // gives 1.00 rather than 0.99.
        if (v > 0.99 && s > 0.99) {
            hsv[2] = (float) (int) (tempV + 0.6f) / 100;
        } else {
            hsv[2] = (float) (int) (tempV + 0.5f) / 100;
        }

        return hsv;
    }

    public static float[] colorToHsv(int color) {
        float hsv[] = new float[3];
        // Uses Android's conversion, which gives hue in degrees and saturation and value in 0..1.
        Color.colorToHSV(color, hsv);
        return hsv;
    }
}
