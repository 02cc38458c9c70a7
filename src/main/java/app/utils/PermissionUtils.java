package app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Checks and small formatters the screens share: dates, phone numbers, amounts, the option picker,
 * the login gate, the call permission and the tap gate.
 */
public class PermissionUtils {

    /** Two taps closer than this are taken as one. */
    private static final long MIN_TAP_INTERVAL = 1000;
    private static long lastAllowedTap = -MIN_TAP_INTERVAL;

    private static final String[] DIRECTIONS = {"东", "南", "西", "北", "东南", "东北", "西南", "西北", "南北",
            "东西"};
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Moves a yyyy-MM-dd date by whole months, then by days. A month shift that lands past the end
     * of the target month stops at its last day (2023-01-31 plus one month is 2023-02-28).
     */
    public static String shiftDate(String date, int months, int days) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A money amount: digits without a leading zero, and at most two decimals. */
    public static boolean isValidAmount(String amount) {
        return amount != null && amount.matches("(0|[1-9]\\d*)(\\.\\d{1,2})?");
    }

    /**
     * Lets the user pick one of the options and writes it into the view in #333333. The label is
     * the unit shown beside each option; with a unit the view gets the option's number only
     * ("提前3" under "天" writes "3"), without one the option itself.
     */
    public static void showPicker(final TextView textView, String title, final List<String> options, Context context,
                                  final String label) {
        if (options == null || options.isEmpty()) {
            return;
        }
        String[] shown = new String[options.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = options.get(i) + label;
        }
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String option = options.get(picker.getValue());
                        textView.setTextColor(Color.parseColor("#333333"));
                        textView.setText(TextUtils.isEmpty(label) ? option : option.replaceAll("\\D", ""));
                    }
                })
                .show();
    }

    /**
     * Compares two dates written the same way ("yyyy-MM-dd" or "yyyy-MM-dd HH"): 1 when the first
     * is later, -1 when it is earlier, 0 when they are the same, or 1 then as well if orEqual.
     */
    public static int compareDate(String first, String second, boolean orEqual) {
        int order = Integer.signum(first.compareTo(second));
        return order == 0 && orEqual ? 1 : order;
    }

    /** The house title as shown: house_info_all without surrounding blanks, "" when missing. */
    public static String formatTitle(String houseInfo) {
        return houseInfo == null ? "" : houseInfo.trim();
    }

    /** A house's direction code (1 东 to 10 东西) as text; "" for an unknown code. */
    public static String formatDirection(int direction) {
        return direction >= 1 && direction <= DIRECTIONS.length ? DIRECTIONS[direction - 1] : "";
    }

    /** A number from 0 to 99 in Chinese numerals (3 gives 三, 12 gives 十二, 20 gives 二十). */
    public static String formatNumber(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int units = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (units == 0 ? "" : DIGITS[units]);
    }

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when a user is signed in ("logintype"); otherwise asks the user to sign in first and opens 登录. */
    public static boolean isLogin(Context context) {
        if (MyApplition.spUtils != null && (Boolean) MyApplition.spUtils.get("logintype", false)) {
            return true;
        }
        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * True when the app may place calls. When it may not and the context is a screen, the
     * permission is requested, and the user taps again once it is granted.
     */
    public static boolean checkCallPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
        return false;
    }

    /**
     * True when the app may write pictures to shared storage: always from Android 10 on (scoped
     * storage), else once WRITE_EXTERNAL_STORAGE is granted. When it is not and the context is a
     * screen, the permission is requested, and the user taps again once it is granted.
     */
    public static boolean checkStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
        return false;
    }

    /** The tap gate: false for a tap that follows the last allowed one within a second. */
    public static boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowedTap < MIN_TAP_INTERVAL) {
            return false;
        }
        lastAllowedTap = now;
        return true;
    }
}
