package com.Elritor.school.bus.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Prefix of the Unity log line for a reward message; rewardedIds strips it and the closing
     * character, so "…GameVideoCallBack, 100)" yields "100".
     */
    private static final String REWARDED = "UnitySendMessage(Gun_Selection_manager, GameVideoCallBack, ";
    private static final String NATIVE_LOAD = "LoadNativeAD: 进入了原生";
    /**
     * Captured when the instance is built, before any test body runs, so restoreTimeZone can undo
     * the setDefault in the anti-addiction test even when an assertion fails.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    /**
     * The connected NetworkInfo as Robolectric first reports it; setNetwork saves it on its first
     * call so that setNetwork(true) can put it back after a null.
     */
    private NetworkInfo network;

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void launchShowsUnitySignsInAndLoadsTheBannerAtTheTop() {
        UnityPlayerActivity activity = launch();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, count("TAG", "onSuccess: 初始化成功，调用登录接口"));
        assertEquals(2, count("HMS", "buoy shown: true")); // after init, and on resume
        // 8888 is the request code of the sign-in page, which launch starts right after init
        // succeeds.
        assertEquals(8888, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Status 3 equals AppUpdateClient.STATUS_NO_UPDATE, because nothing has been published in
        // this test.
        assertEquals(1, count("TAG", "onUpdateInfo status: 3, rtnCode: -10000, rtnMessage: null"));
        // The banner's container is the content view's second child, added after the UnityPlayer
        // at index 0.
        View bannerArea = content.getChildAt(1);
        assertTrue(((ViewGroup) bannerArea).getChildAt(0) instanceof BannerView);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bannerArea.getLayoutParams()).gravity);
        assertEquals(1, count("zzz", "onAdLoaded"));
    }

    @Test
    public void signInPageWithoutANameEndsInTheLoginDialogAndWithOneSignsIn() {
        UnityPlayerActivity activity = launch();
        // Takes the launch's own sign-in request off the queue, so the assertion after the dialog
        // sees only the request that the dialog's OK button started.
        shadowOf(activity).getNextStartedActivityForResult();

        // A result with no displayName extra counts as a failed sign-in and brings up the 登录
        // dialog.
        signIn(activity, new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录", shadowOf(dialog).getTitle().toString());
        clickOk(dialog);
        assertEquals(8888, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        signIn(activity, new Intent().putExtra("displayName", "Xiao Ming"));
        assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("TAG", "onSuccess: 获取玩家信息成功！1：Xiao Ming"));
    }

    @Test
    public void noNetworkAtStartShowsTheNetworkDialogWhoseRetryInitsAndSignsIn() {
        // The network is off before launch, so init never runs and no sign-in page starts until
        // the dialog's retry.
        setNetwork(false);
        UnityPlayerActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络异常", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The network must be back before OK is clicked, because the retry runs init again and
        // init checks connectivity.
        setNetwork(true);
        clickOk(dialog);
        assertEquals(1, count("TAG", "onSuccess: 初始化成功，调用登录接口"));
        assertEquals(8888, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void playerInfoFailureShowsTheRetryDialog() {
        UnityPlayerActivity activity = launch();
        // The network goes off only after launch, so sign-in itself succeeds but the player info
        // request that follows fails.
        setNetwork(false);
        signIn(activity, new Intent().putExtra("displayName", "Xiao Ming"));
        assertEquals("获取玩家信息失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForAPublishedNewerVersion() {
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Nothing is published at the first launch, so the stored version code reads as 0 and no
        // dialog appears; publishing 2 works only while the installed version code is below 2.
        AppUpdateClient.publish(RuntimeEnvironment.getApplication(), 2, "2.0");
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0"));
    }

    @Test
    public void sdkIginOpensTheSignInPageAndRunsInit() {
        UnityPlayerActivity activity = launch();
        // Removes the launch's sign-in request so the next read returns the one SDKIgin starts.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.SDKIgin();
        assertEquals(8888, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Counts only messages that are exactly "onSuccess: ", so longer onSuccess lines such as
        // the init one are not counted.
        assertEquals(1, count("TAG", "onSuccess: "));
    }

    @Test
    public void antiAddictionBlocksMinorsOutsideTheWindowOnly() {
        // Minors may play only from 20:00 to 20:59 on Friday to Sunday: keep the local hour off 20.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Example: at 20:30 UTC the default becomes GMT+02:00, so the activity reads 22:30; at any
        // other hour UTC is kept, and the hour is never 20.
        TimeZone.setDefault(TimeZone.getTimeZone(utc.get(Calendar.HOUR_OF_DAY) == 20 ? "GMT+02:00" : "UTC"));
        UnityPlayerActivity activity = launch();

        signIn(activity, new Intent().putExtra("displayName", "Kid").putExtra("isAdult", false));
        activity.AntiAddiction();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(exit).getTitle().toString());

        signIn(activity, new Intent().putExtra("displayName", "Grown").putExtra("isAdult", true));
        activity.AntiAddiction();
        assertEquals("成年玩家", ShadowToast.getTextOfLatestToast());

        // No isAdult extra: the check logs rtnCode 7022 and shows no dialog, so the latest dialog
        // is still the exit dialog from the minor.
        signIn(activity, new Intent().putExtra("displayName", "Unknown"));
        activity.AntiAddiction();
        assertEquals(1, count("TAG", "rtnCode:7022"));
        assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());

        // After the dialog is dismissed, initA brings up a new exit dialog, so the minor is still
        // blocked.
        exit.dismiss();
        activity.initA();
        assertEquals("退出", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void nativeAdEntryPointsLoadOnTheirCounts() {
        UnityPlayerActivity activity = launch();
        activity.StartChaPing();
        activity.ChaPing();
        activity.OnPanelCha();
        // Each of these three entry points starts a native load on its first call.
        assertEquals(3, count("TAG", NATIVE_LOAD));

        for (int call = 1; call <= 5; call++) {
            activity.SelectAd();
            // SelectAd loads only on its fifth call, so the count stays 3 for calls one to four
            // and becomes 4 on the fifth.
            assertEquals(call < 5 ? 3 : 4, count("TAG", NATIVE_LOAD));
        }
        for (int call = 1; call <= 6; call++) {
            activity.renwudianjicha();
        }
        // Six renwudianjicha calls bring the count from 4 to 6, two loads in all.
        assertEquals(6, count("TAG", NATIVE_LOAD));
        for (int call = 1; call <= 4; call++) {
            activity.RenWuAD();
        }
        // Four RenWuAD calls bring the count from 6 to 8.
        assertEquals(8, count("TAG", NATIVE_LOAD));
    }

    @Test
    public void nativeAdShowsInAnOverlayThatCloseAndResumeClear() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int withoutOverlay = content.getChildCount();
        for (int ad = 1; ad <= 2; ad++) {
            activity.StartChaPing();
            // Both loads are posted to the main looper, so they finish only at idle(); one overlay
            // is still expected, not two.
            activity.StartChaPing(); // again before the first ad has loaded
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(withoutOverlay + 1, content.getChildCount());
            assertEquals("广告 f3ib3ik3rh", text(activity, R.id.ad_title));
            assertEquals("来源 f3ib3ik3rh", text(activity, R.id.ad_source));
            assertEquals("查看 f3ib3ik3rh", text(activity, R.id.ad_call_to_action));
            activity.findViewById(R.id.close_btn1).performClick();
            assertEquals(withoutOverlay, content.getChildCount());
        }

        activity.StartChaPing();
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay left open here is removed by pause and resume, without the close button.
        controller.pause().resume();
        assertEquals(withoutOverlay, content.getChildCount());

        setNetwork(false);
        activity.StartChaPing();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(withoutOverlay, content.getChildCount());
        // Without a network the loader reports AdParam.NETWORK_ERROR, which is 2, and no overlay
        // is added.
        assertEquals(1, count("TAG", "onAdFailed: 2"));
    }

    @Test
    public void everyRewardVideoEntryPointRewardsUnityAndNoNetworkShowsAToast() {
        UnityPlayerActivity activity = launch();
        activity.GameVideo();
        activity.GameVideo2();
        activity.RenQiGameVideo();
        activity.GameVideoXingXiang("3");
        activity.GameVideoQiaoDao();
        activity.GameVideoSimple();
        activity.Video("5");
        // Each entry point sends one fixed id to Unity; the two that take an argument pass it
        // through as the id.
        assertEquals(List.of("100", "100", "10086", "3", "0", "10", "5"), rewardedIds());

        setNetwork(false);
        activity.Video("5");
        assertEquals("广告加载失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
        // The failed load adds a toast but no reward message, so the list keeps its seven ids.
        assertEquals(7, rewardedIds().size());
    }

    @Test
    public void bannerLoadsAgainEveryThirtySeconds() {
        launch();
        // The banner refreshes every 30 seconds: after 29 seconds only the launch load has logged,
        // and one more second brings the second load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(1, count("zzz", "onAdLoaded"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, count("zzz", "onAdLoaded"));
    }

    @Test
    public void lifecycleAndInputReachUnity() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        controller.pause();
        // After setup the counts are: shown true twice, from init and resume; one Unity resume.
        assertEquals(1, count("HMS", "buoy shown: false"));
        assertEquals(1, count("Unity", "pause()"));
        controller.resume();
        // Three: init, the setup resume and this resume.
        assertEquals(3, count("HMS", "buoy shown: true"));
        assertEquals(2, count("Unity", "resume()"));

        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // Only onLowMemory and TRIM_MEMORY_RUNNING_CRITICAL reach Unity; TRIM_MEMORY_RUNNING_LOW
        // leaves the count at 2.
        assertEquals(2, count("Unity", "lowMemory()"));

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.windowFocusChanged(false);
        // Matched by prefix because the logged configuration text varies with the device.
        assertEquals(1, countStarting("Unity", "configurationChanged("));
        assertEquals(1, count("Unity", "windowFocusChanged(false)"));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0));
        // Key, touch and generic motion events each reach Unity once.
        assertEquals(3, countStarting("Unity", "injectEvent("));
    }

    @Test
    public void realNameDialogClosesOnOk() {
        UnityPlayerActivity activity = launch();
        activity.Shiming_ligit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("实名认证", shadowOf(dialog).getTitle().toString());
        clickOk(dialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeAndRandomHelpers() {
        // With lastTime1 at 0 the first check passes and stores the time; the immediate second
        // check fails; moving the stored time 4000 ms back makes the next check pass.
        UnityPlayerActivity.lastTime1 = 0;
        assertTrue(UnityPlayerActivity.check_Time());
        assertFalse(UnityPlayerActivity.check_Time());
        UnityPlayerActivity.lastTime1 -= 4000;
        assertTrue(UnityPlayerActivity.check_Time());

        Set<Integer> seen = new HashSet<>();
        // With 200 draws the chance of missing any of 1, 2 or 3 is below 3×(2/3)^200, so the set
        // shows both bounds are included.
        for (int i = 0; i < 200; i++) {
            seen.add(UnityPlayerActivity.GetRandomNum(1, 3));
        }
        assertEquals(Set.of(1, 2, 3), seen);

        // GetTime formats the current date as yyyy-MM-dd in the default time zone, the same way as
        // this line.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), launch().GetTime());
    }

    @Test
    public void unityArgumentsPassThroughAndNewIntentReplacesTheIntent() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class)
                .putExtra("unity", "-force-gles");
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class, start).setup();
        // Extras of the starting intent, such as the "unity" argument string, are kept on the
        // activity's intent.
        assertEquals("-force-gles", controller.get().getIntent().getStringExtra("unity"));

        Intent next = new Intent().putExtra("unity", "-next");
        controller.newIntent(next);
        // onNewIntent must call setIntent, or getIntent would still return the first intent.
        assertSame(next, controller.get().getIntent());
    }

    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click, such as a retried init, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UnityPlayerActivity launch() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // launch-time init, sign-in and the banner load have all run.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** Answers the stand-in sign-in page that the activity started with request code 8888. */
    private static void signIn(Activity activity, Intent data) {
        shadowOf(activity).receiveResult(new Intent(AccountAuthService.SIGN_IN_ACTION), Activity.RESULT_OK, data);
    }

    private void setNetwork(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = manager.getActiveNetworkInfo();
        }
        // A null active network makes NetworkUtil.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Exact match only; countStarting is for messages that vary.
            count += item.msg.equals(message) ? 1 : 0;
        }
        return count;
    }

    private static List<String> rewardedIds() {
        List<String> ids = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(REWARDED)) {
                // Keeps what lies between the prefix and the last character of the message.
                ids.add(item.msg.substring(REWARDED.length(), item.msg.length() - 1));
            }
        }
        return ids;
    }

    private static int countStarting(String tag, String prefix) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.startsWith(prefix) ? 1 : 0;
        }
        return count;
    }
}
