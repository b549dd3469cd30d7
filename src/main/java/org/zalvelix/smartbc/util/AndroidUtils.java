/*
 * Static helpers for Android screens and the device: SDK version checks, checks that a fragment or
 * activity can still take UI work, store launch, external storage queries, status bar colour, a
 * styled snackbar, soft keyboard control, fixed build and flavor flags, app relaunch, and
 * Bluetooth and package presence checks. The methods keep no state. Several build on one another:
 * showSnackbar anchors on getParentView, changeStatusBarColor uses isPreLollipop, and relaunchApp
 * uses isProdom to pick its start screen.
 */
package org.zalvelix.smartbc.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.SplashActivity;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace;

import ru.sbcs.prodom.R;

public class AndroidUtils {

    /**
     * Each isPre* check compares the running SDK_INT with one platform version code and is true
     * only below it; on API 22, for example, isPreLollipop is false while isPreAndroidM is true.
     */
    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isPreAndroidM() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static boolean isPreAndroidN() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public static boolean isPreJellyBean() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isPreKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * True only when the fragment exists, is added, still has a host activity, and that activity
     * is not finishing; the checks run left to right and stop at the first failure, so getActivity
     * is never dereferenced while it is null.
     */
    public static boolean isUiSafe(Fragment fragment) {
        return fragment != null &&
                fragment.isAdded() &&
                fragment.getActivity() != null &&
                !fragment.getActivity().isFinishing();
    }

    public static boolean isUiSafe(Activity activity) {
        // Despite its name, this flag is true when the activity exists and is not finishing.
        boolean isActivityFinished = activity != null && !activity.isFinishing();
        // Activity.isDestroyed exists only from API 17, so older devices rely on the finishing
        // check alone.
        if (Build.VERSION.SDK_INT < 17) {
            return isActivityFinished;
        } else {
            return isActivityFinished && !activity.isDestroyed();
        }
    }

    public static void launchUpgradeActivity(Activity activity) {
        try {
            // Opens the listing through the market scheme first, which needs a store app to handle
            // it.
            activity.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=ru.sbcs.prodom")
                    )
            );
        } catch (ActivityNotFoundException anfe) {
            // Used only when no app handles the market URI; if nothing handles this web URL
            // either, the exception from this call reaches the caller.
            activity.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=ru.sbcs.prodom")
                    )
            );
        }
    }

    /**
     * Возвращает доступное место на устройстве в мегабайтах
     *
     * @return {@code integer} доступное место на устройстве
     */
    @SuppressWarnings("deprecation"/*BlockSize, AvailableBlocks are deprecated since API 18*/)
    public static int getFreeStorageSpaceInMb() {
        // Measures the volume behind the primary external storage directory, not internal app
        // storage.
        StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize, availableBlocks;
        // The long-returning getters exist only from API 18; older devices use the int versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stats.getBlockSize();
            availableBlocks = stats.getAvailableBlocks();
        } else {
            blockSize = stats.getBlockSizeLong();
            availableBlocks = stats.getAvailableBlocksLong();
        }
        // Bytes are divided by 1048576 and truncated to an int, so 262144 free blocks of 4096
        // bytes give 1024, and any remainder below 1 MB is dropped.
        int freeSpaceMb = (int) ((blockSize * availableBlocks) / (1024 * 1024));
        Log.i("External Storage free space: " + freeSpaceMb + "Mb");
        return freeSpaceMb;
    }

    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable; a read-only mount reports a different state and
        // gives false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static View getParentView(Activity activity) {
        // Returns the first child of the content frame, which is the root of the layout the
        // activity set.
        View parent = getParentViewGroup(activity).getChildAt(0);
        return parent;
    }

    public static ViewGroup getParentViewGroup(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static void changeStatusBarColor(Window window, int color) {
        // setStatusBarColor is available only from Lollipop, so on older devices the call does
        // nothing.
        if (isPreLollipop()) {
            return;
        }
        window.setStatusBarColor(color);
    }

    public static void showSnackbar(Activity activity, String text, String actionName, View.OnClickListener listener, int duration) {
        // The snackbar anchors on the activity's own layout root from getParentView.
        Snackbar snackbar = Snackbar.make(getParentView(activity), text, duration);
        // An action is added only when both its label and listener are given; otherwise the
        // snackbar shows text alone.
        if (actionName != null && listener != null) {
            snackbar.setAction(actionName, listener);
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.txt_white_primary));
        }
        // The background is always repainted with the accent colour, whether or not there is an
        // action.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.accent));
        TextView snackbarTextView; // Setting custom font
        // Fonts are applied only if the snackbar view has these child ids; if a lookup finds
        // nothing, that text keeps its default typeface.
        if ((snackbarTextView = (TextView) snackbar.getView().findViewById(org.zalvelix.smartbc.R.id.snackbar_text)) != null) {
            snackbarTextView.setTypeface(MercuryTypeFace.createRegular(activity));
        }
        TextView snackbarActionTextView; // Setting custom font
        if ((snackbarActionTextView = (TextView) snackbar.getView().findViewById(org.zalvelix.smartbc.R.id.snackbar_action)) != null) {
            snackbarActionTextView.setTypeface(MercuryTypeFace.createMedium(activity));
        }
        snackbar.show();
    }

    /**
     * Tries to display Soft Keyboard when the view gets focus.
     *
     * @param context  the device context
     * @param editText view to focus on and display soft keyboard
     */
    public static void showKeyboard(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        // Context must not be null here, because only editText is checked before this call.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // After showing place the text cursor to the end of the text
        if (!editText.getText().toString().isEmpty()) {
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * Tries to hide the soft keyboard and clear focus on input fields.
     *
     * @param context the activity context
     * @param view    the current focused view
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Focus is cleared before the keyboard is hidden, so the field does not keep focus once
        // the keyboard is gone.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the given view, so the view must be attached to a window for
        // the hide request to apply.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // build type and flavor values are fixed at build time
    public static boolean isReleaseBuildType() {
        // Compares two fixed literals, so the result is the same on every call: true here.
        return "release".equals("release");
    }

    public static boolean isDebugBuildType() {
        // Two fixed, different literals, so the result is always false.
        return "debug".equals("release");
    }

    //flavors
    public static boolean isProdom() {
        // The comparison ignores case between two fixed literals and always returns true.
        return "prodom".equalsIgnoreCase("prodom");
    }

    public static boolean isYitService() {
        // Two fixed, different literals, so the result is always false.
        return "yitservice".equalsIgnoreCase("prodom");
    }

    public static void relaunchApp(Context context) {
        Intent intent;
        // The branch follows isProdom: the splash screen for one flavor, the main screen opened at
        // the actions drawer item for the other.
        if (isProdom()) { //Prodom
            intent = new Intent(context, SplashActivity.class);
        } else { //YitService
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("extra.navigation.position", NavDrawerView.NavPosition.ACTIONS);
        }
        // CLEAR_TASK with NEW_TASK removes the current task's activities and starts the chosen
        // screen as the new task root; NEW_TASK also lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isBluetoothAvailable() {
        // The default adapter is null on devices without Bluetooth, which gives false, as does an
        // adapter that is switched off.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static boolean isAppAvailable(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only the lookup's success matters; a missing package throws NameNotFoundException
            // and the method falls through to false.
            pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }
}
