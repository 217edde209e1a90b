/*
 * Hosts the Unity player as the app's only activity and connects it to HMS (Huawei Mobile
 * Services) game sign-in, update checks, age checks and ads. onCreate builds the player, then runs
 * the service chain. Init starts the games SDK, signIn tries a silent sign-in, and getGamePlayer
 * fetches the player. Failures lead either to the sign-in page (request code 8888, handled in
 * onActivityResult) or to one of several dialogs that cannot be dismissed and offer retry or exit.
 * Game code calls the public entry points to show native interstitial overlays or reward videos.
 * Shared fields carry state between those calls and the async SDK callbacks: counters, the
 * adFrameLayout flag, canStartVideo and callback.
 */
package com.Elritor.school.bus.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UnityPlayerActivity extends Activity {
    /**
     * Native ad unit id passed to NativeAdLoader.Builder in LoadNativeAD.
     */
    public final String StringNative_ID = "f3ib3ik3rh";

    public String TAG = "TAG";

    private long startTime = 0;

    public FrameLayout adFrameLayout;

    /**
     * Static reference to the running activity, assigned first thing in onCreate. The static
     * loadBannerAd and the async SDK callbacks reach the activity through it, so none of them may
     * run before onCreate has set it.
     */
    public static UnityPlayerActivity mActivity;

    /**
     * Ad unit id given to the BannerView in loadBannerAd.
     */
    public static final String Banner_ID = "r4i0w8cz40";

    /**
     * Fallback that huaweiCheckUpd's getIntExtra calls return when the update intent lacks the
     * status or failcause extra.
     */
    public final int UPD_DEFAULT_VALUE = -10000;
    /*
    初始化脚本
     */
    public boolean hasInit=false;
    public AccountAuthParams authParams;
    public AccountAuthService service;
    public boolean FullScreenisTrue;

    public ApkUpgradeInfo apkUpgradeInfo;
    /**
     * Ad unit id used for every RewardAd that createRewardAd builds.
     */
    private static final String RewardAd_ID = "v3e4o2sm1i";

    /**
     * Time in epoch milliseconds of the last call for which check_Time returned true. It starts at
     * 0, so the first check always passes.
     */
    public static long lastTime1 = 0;
    /**
     * Filled in by AntiAddiction once the extra-info request succeeds with a non-null result;
     * onCreate resets it to null.
     */
    public PlayerExtraInfo curPlayerData;
    /**
     * Players client created in getGamePlayer. AntiAddiction reads it, so that method needs a
     * successful getGamePlayer call first.
     */
    public PlayersClient client;


    public String[] ses;
    /**
     * Counts how often signIn has opened the sign-in page after a silent failure. It only goes
     * from 0 to 1 and is never reset.
     */
    private int loginYeMianCount=0;
    /**
     * Holds the reward ad most recently created by createRewardAd. The listeners work on their own
     * captured instance instead.
     */
    private RewardAd rewardAd;
    // 加载布局
    public FrameLayout frameLayout;
    /**
     * The native ad on display, kept so it can be destroyed when a newer ad replaces it.
     */
    private NativeAd globalNativeAd;
    /**
     * Static view that holds the native ad's assets. It is replaced on each successful load and
     * removed on dislike.
     */
    public static NativeView nativeView;
    /**
     * Static, so a later loadBannerAd call can find and destroy the banner an earlier call
     * created.
     */
    private static BannerView bannerView;
    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code

    boolean isok = true;
    boolean jiange = true;
    /**
     * SelectAd counter. It counts up to 4 and is never reset.
     */
    int selectAdCount = 0;
    /**
     * renwudianjicha counter. It cycles 0, 1, 2 and resets at 2, which gives one ad every third
     * call.
     */
    int renwudianjichaCount = 0;
    /**
     * RenWuAD counter. It stops at 2 and is never reset, so every call after the second shows an
     * ad.
     */
    int renwuindex = 0;
    int onPanelChaCount = 0;
    /**
     * Id that the next reward ad reports to Unity on reward. createRewardAd copies it when the ad
     * is created.
     */
    int callback;
    /**
     * Gate checked by the guarded video entry points. It is cleared when they start an ad and set
     * again by the reward ad listeners.
     */
    private boolean canStartVideo = true;
    public boolean againTry=false;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Writes the possibly rewritten "unity" extra back into the intent before the UnityPlayer
        // is constructed.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // mActivity must be assigned before Init, huaweiCheckUpd and loadBannerAd, because all
        // three use it.
        mActivity = this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        FullScreenisTrue=true;
        curPlayerData = null;

        //华为SDK初始化
        HuaweiMobileServicesUtil.setApplication(getApplication());
        // Init starts the async sign-in chain, and huaweiCheckUpd starts its own independent
        // update check. Neither waits for the other, and the banner loads straight away.
        Init();
        huaweiCheckUpd();
        //华为广告加载
        loadBannerAd();
    }

    /**
     * Opens the interactive sign-in page with authorization code requested. The result comes back
     * in onActivityResult under request code 8888.
     */
    public void loginYeMian(){
        authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAuthorizationCode()
                .createParams();
        service = AccountAuthManager.getService(UnityPlayerActivity.this, authParams);
        startActivityForResult(service.getSignInIntent(), 8888);
    }

    /*
    华为初始化
     */
    private void Init(){
        Log.e(TAG, "Init:进行初始化" );
        // Uses the game authorization parameters. The AppParams below also registers the
        // anti-addiction exit callback with the SDK.
        AccountAuthParams authAccountPickParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(mActivity);
        ResourceLoaderUtil.setmContext(mActivity);
        appsClient.init(new AppParams(authAccountPickParam, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                // The SDK calls this when anti-addiction requires leaving. The activity is
                // finished and then the whole process is ended.
                UnityPlayerActivity.this.finish();
                System.exit(0);
            }
        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // 初始化成功
                        Log.e(TAG, "onSuccess: 初始化成功，调用登录接口" );
                        // The floating window is shown only after a successful init, and signIn
                        // runs only from here. Sign-in therefore always follows init.
                        Games.getBuoyClient(mActivity).showFloatWindow();
                        signIn();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Only ApiException failures are examined, because the status code decides
                        // the next step.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int returnCode = apiException.getStatusCode();
                            Log.e(TAG, "初始化失败: 错误码为" + apiException.getStatusCode());
                            //用户未同意游戏隐私协议，提示用户需要同意隐私协议才能进行游戏，然后重试
                            if(returnCode == 7401){
                                Log.i(TAG, "has reject the protocol");
                                Toast.makeText(mActivity,"未同意华为联运隐私协议,请同意或退出游戏",Toast.LENGTH_LONG).show();
                                Init();
                            }else if(returnCode == 7002){// 网络异常
                                Log.i(TAG, "Network error");
                                // A network failure shows the No_INTERL dialog, whose retry button
                                // calls Init again. The other codes below retry Init immediately,
                                // with no user action.
                                No_INTERL();
                            }else if(returnCode == 907135003){
                                // These branches and the final else all make the same Init call,
                                // so any code other than 7002 leads straight to a new init
                                // attempt.
                                Init();
                            }else if(returnCode == 7018){
                                Init();
                            }else {
                                Init();
                            }
                        }
                    }
                });
    }

    /**
     * Builds fresh game authorization parameters for each silent sign-in attempt.
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /*
    调用静默登录
     */
    private void signIn() {
        // Tries to sign in with no UI. On success it goes on to getGamePlayer; on failure it falls
        // back according to loginYeMianCount.
        AccountAuthManager.getService(this,getHuaweiIdParams()).silentSignIn()
                .addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
                    @Override
                    public void onSuccess(AuthAccount authAccount) {
                        // 成功静默登录获取帐号信息
                        Log.e(TAG,"odisplay:"+authAccount.getDisplayName());
                        getGamePlayer();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            Log.e(TAG,"signIn failed:" +apiException.getStatusCode() );

                            // loginYeMianCount is never reset. Only the first silent sign-in
                            // failure opens the sign-in page; every later failure shows the login
                            // dialog.
                            if(loginYeMianCount==0){
                                loginYeMian();
                                loginYeMianCount++;
                            }else{
                                Endit_ligit();
                            }
                        }
                    }
                });
    }

    /*
    成功登录后，打印相关信息
     */
    public void getGamePlayer(){
        Log.e(TAG, "getGamePlayer: 获取玩家信息！" );
        // Stores the players client in the client field before the request so that AntiAddiction
        // can use it later.
        client = Games.getPlayersClient(this);
        client.getGamePlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        // 获取用户签名accessToken。
                        player.getAccessToken();
                        // 获取玩家游戏展示的名称。
                        String displayName = player.getDisplayName();
                        // 获取用户游戏唯一身份标识。
                        player.getUnionId();
                        // 获取用户openid。
                        player.getOpenId();
                        Log.e(TAG, "onSuccess: 获取玩家信息成功！1："+displayName);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            Log.e(TAG, "获取玩家信息失败！！" + apiException.getStatusCode());
                            // Codes 7400 and 7018 restart the whole init and sign-in chain. Any
                            // other ApiException shows the GetPlayeridFailed dialog.
                            if(7400==apiException.getStatusCode()){
                                Init();
                            }else if(7018==apiException.getStatusCode()){
                                Init();
                            }else {
                                GetPlayeridFailed();
                            }
                        }
                    }
                });
    }

    /*
    华为初始化
     */
    private void huaweiInit(){
        // Obtains the apps client with a null second argument and logs the call. It does not call
        // init on that client.
        JosApps.getJosAppsClient(mActivity,null);
        Log.e("Log", "huaweiInit: 开始初始化");
    }

    /*
    华为检测更新
     */
    private void huaweiCheckUpd(){
        // Starts an async update check. The result arrives in onUpdateInfo or one of the error
        // callbacks below.
        JosApps.getAppUpdateClient(mActivity).checkAppUpdate(mActivity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // Each missing int extra reads as UPD_DEFAULT_VALUE (-10000), so the log line
                    // below can still be built.
                    int status = intent.getIntExtra("status", UPD_DEFAULT_VALUE);
                    int rtnCode = intent.getIntExtra("failcause", UPD_DEFAULT_VALUE);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // The update dialog appears only when the intent carries an ApkUpgradeInfo.
                    // For a null or other object, only the log runs.
                    if (info instanceof ApkUpgradeInfo) {
                        Log.i(TAG, "There is a new update");
                        apkUpgradeInfo = (ApkUpgradeInfo) info;
                        JosApps.getAppUpdateClient(mActivity)
                                .showUpdateDialog(mActivity,apkUpgradeInfo,true);
                        Log.i(TAG, "checkUpdatePop success");
                    }
                    Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode +
                            ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.i(TAG, "onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int errCode) {
                Log.i(TAG, "onMarketStoreError, errCode = " + errCode);
            }

            @Override
            public void onUpdateStoreError(int errCode) {
                Log.i(TAG, "onUpdateStoreError, errCode = " + errCode);
            }
        });
        // Logged as soon as the check has been started, before any callback reports its outcome.
        Log.i(TAG, "初始化成功 | init success");

    }
    /**
     * Opens the sign-in page, then initialises the apps client right away without waiting for the
     * sign-in result. The two results arrive independently.
     */
    public void SDKIgin(){
        authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();

        service = AccountAuthManager.getService(UnityPlayerActivity.this, authParams);

        startActivityForResult(service.getSignInIntent(), 8888);
        AccountAuthParams authAccountPickParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(UnityPlayerActivity.this);
        ResourceLoaderUtil.setmContext(mActivity);
        appsClient.init(new AppParams(authAccountPickParam, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                Log.e(TAG, "在此处实现游戏防沉迷功能，如保存游戏、调用帐号退出接口: ");
                UnityPlayerActivity.this.finish();
                System.exit(0);
            }
        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // 初始化成功
                        Log.e(TAG, "onSuccess: " );
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "onFailure: "+e );
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int returnCode = apiException.getStatusCode();
                            // Code 7401 hands over to Huawei, which runs the same init again.
                            // Other failure codes are only logged.
                            if(returnCode == 7401){
                                Log.e(TAG, "onFailure: " );
                                Huawei();

                            }

                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs when the sign-in page started by loginYeMian, SDKIgin or the Endit_ligit dialog
        // returns.
        Log.e(TAG, "onActivityResult: "+requestCode+"=="+requestCode+"=="+data );
        super.onActivityResult(requestCode,resultCode,data);
        // Only request code 8888 is handled. Results with other codes are passed to super only.
        switch (requestCode){
            case 8888:
                // Parses the sign-in result from the returned intent. On success it shows a toast
                // and goes to getGamePlayer, skipping Init because init has already run.
                Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
                Log.e(TAG, "onActivityResult11: "+authAccountTask.isSuccessful() );
                if (authAccountTask.isSuccessful()){
                    Log.e(TAG, "DengLuChenggong: " );
                    Toast.makeText(mActivity,"登陆成功!",Toast.LENGTH_SHORT).show();
                    getGamePlayer();
                } else {
                    // The sign-in failed, find out why and handle the error here.
                    ApiException exception = (ApiException) authAccountTask.getException();
                    Log.e(TAG, "sign in failed:"+exception.getStatusCode());
                    // Because loginYeMianCount is already 1 after the first sign-in page, this
                    // retry ends in the Endit_ligit dialog if silent sign-in fails again.
                    signIn();
                }
                break;
        }
    }

    /**
     * Repeats the apps-client init with game parameters. It calls itself again for as long as init
     * fails with 7401; other results are only logged.
     */
    public void Huawei(){
        AccountAuthParams authAccountPickParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(this);
        ResourceLoaderUtil.setmContext(this);
        appsClient.init(new AppParams(authAccountPickParam, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                Log.e(TAG, "onExit: " );
                finish();
                System.exit(0);
            }
        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // 初始化成功
                        Log.e(TAG, "onSuccess: " );
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "onFailure: "+e );
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            int returnCode = apiException.getStatusCode();
                            if(returnCode == 7401){
                                Log.e(TAG, "onFailure: " );
                                Huawei();

                            }

                        }
                    }
                });
    }

    /*
    登录失败
     */
    public void GetPlayeridFailed(){
        // Shown when getGamePlayer fails with a code other than 7400 or 7018. setCancelable(false)
        // leaves the two buttons as the only way out.
        new AlertDialog.Builder(mActivity).setTitle("获取玩家信息失败")
                .setMessage("请检查您的网络,网络正常后请点击重新登录进入游戏").setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Retry restarts the full chain from Init, not just the player request.
                        Init();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //立即退出游戏
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                System.exit(0);
                            }
                        });
                    }
                }).create().show();
    }
    /*
    提示网络异常，可重新登录或退出游戏；
     */
    public void No_INTERL(){
        // Shown when Init fails with 7002. It offers the same two choices as GetPlayeridFailed.
        new AlertDialog.Builder(mActivity).setTitle("网络异常")
                .setMessage("请检查您的网络,网络正常后请点击重新登录进入游戏").setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Init();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //立即退出游戏
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                System.exit(0);
                            }
                        });
                    }
                }).create().show();
    }
    /*
    登陆异常退出
     */
    public void Endit_ligit(){
        // Shown by signIn after a silent sign-in failure once loginYeMianCount is 1. Its login
        // button opens the sign-in page without changing that counter.
        new AlertDialog.Builder(mActivity).setTitle("登录")
                .setMessage("检测到您未登录到华为账号，请登录华为账号或点击退出按钮，谢谢！").setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Repeats loginYeMian's steps inline, so the result also arrives in
                        // onActivityResult under 8888.
                        authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                                .setAuthorizationCode()
                                .createParams();
                        service = AccountAuthManager.getService(UnityPlayerActivity.this, authParams);
                        startActivityForResult(service.getSignInIntent(), 8888);
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //立即退出游戏
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                System.exit(0);
                            }
                        });
                    }
                }).create().show();
    }

    /**
     * Runs the same time-window check as the minor branch of AntiAddiction, without first fetching
     * the player's data.
     */
    public void initA(){
        Log.e(TAG,"玩家未成年，进行后续处理");
        Date date = new Date();//获得系统时间.
        String weeks[]={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
        //得到当前系统时间的 日历
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the weeks
        // array, which starts at Sunday. For example, Friday gives 6 - 1 = 5, the Friday entry.
        Log.e("zzzzz","今天是" + weeks[calendar.get(Calendar.DAY_OF_WEEK) -1]);
        String w = weeks[calendar.get(Calendar.DAY_OF_WEEK)-1];
        boolean isweek = false;//默认不是星期五、六、日
        boolean istime = false;//默认不是20点
        // isweek is true only for the Friday, Saturday and Sunday entries.
        if(w.equals("星期日") || w.equals("星期五") || w.equals("星期六")){
            isweek = true;
        }
        // Only hour 20 counts, so 20:00 to 20:59. On a Saturday at 20:30 both flags are true and
        // no dialog appears; at 21:00 istime is false and tanchuang runs.
        if(date.getHours() == 20){
            //晚上20点时
            istime = true;
        }
        //假如不是星期5、6、7 或 当前时间不是晚上20：00-21:00，则弹窗提示，不可游戏
        if (!isweek || !istime){
            tanchuang();
        }
    }
    /*
    AntiAddiction
     */
    public void AntiAddiction(){
        //调用接口，异步获取当前已登录用户的防沉迷相关信息
        //保存当前用户的防沉迷相关信息
        client.getPlayerExtraInfo(null).addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            // Runs when the extra-info request made through client succeeds. A null result leaves
            // curPlayerData unchanged and shows nothing.
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    Log.e(TAG,"IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: " +
                            playerExtraInfo.getIsAdult() + ", PlayerId: " + playerExtraInfo.getOpenId()
                            + ", PlayerDuration: " +playerExtraInfo.getPlayerDuration());
                    curPlayerData = playerExtraInfo;
                    // A minor player gets the same day and hour test as initA, and the exit dialog
                    // appears outside the window.
                    if(playerExtraInfo.getIsAdult()==false){
                        Log.e(TAG,"玩家未成年，进行后续处理");
                        Date date = new Date();//获得系统时间.
                        String weeks[]={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
                        //得到当前系统时间的 日历
                        Calendar calendar = Calendar.getInstance();
                        Log.e("zzzzz","今天是" + weeks[calendar.get(Calendar.DAY_OF_WEEK) -1]);
                        String w = weeks[calendar.get(Calendar.DAY_OF_WEEK)-1];
                        boolean isweek = false;//默认不是星期五、六、日
                        boolean istime = false;//默认不是20点
                        if(w.equals("星期日") || w.equals("星期五") || w.equals("星期六")){
                            isweek = true;
                        }
                        if(date.getHours() == 20){
                            //晚上20点时
                            istime = true;
                        }
                        //假如不是星期5、6、7 或 当前时间不是晚上20：00-21:00，则弹窗提示，不可游戏
                        if (!isweek || !istime){
                            tanchuang();
                        }
                    }else{
                        // The adult branch shows only a toast, and play goes on.
                        if(playerExtraInfo.getIsAdult()==true){
                            Log.e(TAG,"成年玩家");
                            Toast.makeText(mActivity, "成年玩家", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            String rtnCode = "rtnCode:" + apiException.getStatusCode();
                            //获取错误码
                            int errorCode = apiException.getStatusCode();
                            Log.e(TAG,rtnCode);
                            // Codes 7022, 7006 and 7002 with a working network are logged and let
                            // through. As in the adult case, no dialog is shown.
                            if(errorCode == 7022){
                                //返回7022时，表示该玩家已经成年或者未实名认证，此时可以放通处理
                                Log.e(TAG,"返回7022时，表示该玩家已经成年或者未实名认证，此时可以放通处理");
                            }else if ((errorCode == 7002 && NetworkUtil.isNetworkAvailable(mActivity))
                                    || errorCode == 7006) {
                                //返回7002,且当前网络正常，或者直接返回7006，均表示该帐号未在中国大陆注册，请直接放通
                                Log.e(TAG,"返回7002且当前网络正常，或者直接返回7006，均表示该帐号未在中国大陆注册，请直接放通");
                            }
                        }
                    }
                });
    }
    /**
     * 判断距上次调用是否已过4s
     */
    public static boolean check_Time()
    {
        // Returns true at most once per 4000 ms. A rejected call leaves lastTime1 unchanged. For
        // example, calls at t, t+3000 and t+4000 return true, false and true.
        long now = System.currentTimeMillis();
        long elapsed = now - lastTime1;//离上次点击多少时间  4000
        if(elapsed>=4000)
        {
            lastTime1 = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /*
    MARK:原生广告接口
     */
    //弹出原生广告（插屏广告）
    public void StartChaPing() {
        Log.e(TAG, "ChaPing: ");
        // On the listed days the call returns before any ad work. On any other day it loads a
        // native ad on the UI thread.
        if (GetTime().equals("2022-11-25") || GetTime().equals("2022-11-23") || GetTime().equals("2022-11-24")) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadNativeAD();
            }
        });
    }

    /*
    MARK:原生广告,计数满4次后弹出
     */
    public void SelectAd(){
        Log.e(TAG, "SelectAd: ");

        // Calls 1 to 4 only raise selectAdCount from 0 to 4. Because it is never reset, the fifth
        // call and every later one loads an ad.
        if(selectAdCount == 4){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadNativeAD();
                }
            });

        }
        else{
            selectAdCount += 1;
        }
    }
    /*
    MARK:原生广告接口
     */
    public void ChaPing(){
        Log.e(TAG, "RenWuYouXi: ");
        // Same as StartChaPing except for its own set of skip days.
        if (GetTime().equals("2023-04-04") || GetTime().equals("2023-04-05") || GetTime().equals("2023-04-06")) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadNativeAD();
            }
        });
    }

    /*
    MARK:原生广告接口,每第3次调用时弹出
     */
    public void renwudianjicha(){
        Log.e(TAG, "renwudianjicha: ");
        if (GetTime().equals("2022-11-25") || GetTime().equals("2022-11-23") || GetTime().equals("2022-11-24")) {
            return;
        }
        // With the counter at 0 or 1 the call only increments it. At 2 it resets and loads, so
        // calls 3, 6, 9 and so on show an ad.
        if(renwudianjichaCount == 2){
            renwudianjichaCount = 0;
            //弹出原生广告
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadNativeAD();
                }
            });
        }
        else{
            renwudianjichaCount += 1;
        }
    }

    /*
    MARK:原生广告接口,任务栏
     */
    public void RenWuAD(){
        Log.e(TAG, "RenWuAD: ");
        if (GetTime().equals("2022-11-25") || GetTime().equals("2022-11-23") || GetTime().equals("2022-11-24")) {
            return;
        }
        // Calls 1 and 2 only raise renwuindex to 2. Every later call loads an ad, except on the
        // listed days, when nothing happens.
        if(renwuindex >= 2){
            //弹出原生广告
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadNativeAD();
                }
            });

        }
        else{
            renwuindex += 1;
        }
    }

    /*
    弹出原生广告
     */
    public void OnPanelCha(){
        Log.e(TAG, "OnPanelCha: ");
        // On the three listed days the first three calls only raise onPanelChaCount to 3, and
        // every later call loads an ad. On any other day every call loads one. onPanelChaCount
        // keeps its value across days.
        if (GetTime().equals("2022-11-25") || GetTime().equals("2022-11-23") || GetTime().equals("2022-11-24")) {
            if(onPanelChaCount < 3){
                onPanelChaCount += 1;
            }
            else{
                //弹出原生广告
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadNativeAD();
                    }
                });
            }
            return;
        }
        //弹出原生广告
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadNativeAD();
            }
        });
    }
    public String GetTime(){
        // Formats today's date in the device's default time zone as year-month-day. The ad entry
        // points compare this string against their skip days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date();
        return simpleDateFormat.format(nowDate);
    }

    /*
    MARK:激励广告接口
     */
    public void GameVideo(){
        Log.e(TAG, "GameVideo: ");
        // Sets callback to 100 and always starts a new reward ad, without checking canStartVideo.
        callback = 100;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              createRewardAd();
            }
        });
    }
    //人气奖励广告
    public void RenQiGameVideo(){
        // Same as GameVideo, but the reward reports 10086 to Unity.
        callback = 10086;
        Log.e(TAG, "RenQiGameVideo: ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createRewardAd();
            }
        });
    }
    public void GameVideo2(){

        Log.e(TAG, "GameVideo: ");
        callback = 100;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createRewardAd();
            }
        });
    }
    //免费领取形象，看完广告得到形象
    public void GameVideoXingXiang(String recordId){
        Log.e(TAG, "GameVideoXingXiang: ");
        // Integer.parseInt throws NumberFormatException for a non-numeric recordId, and then no ad
        // is started.
        callback = Integer.parseInt(recordId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createRewardAd();
            }
        });
    }

    public void GameVideoQiaoDao(){
        // The reward reports 0. Setting callback before the gate means a rejected call still
        // changes the id that the next createRewardAd picks up.
        callback = 0;
        // Only GameVideoQiaoDao, GameVideoSimple and Video check canStartVideo. The other video
        // entry points always start a new reward ad.
        if(canStartVideo){
            // Closing the gate here blocks further guarded requests until a reward ad listener
            // sets canStartVideo back to true.
            canStartVideo = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createRewardAd();
                }
            });
        }

    }

    public void GameVideoSimple(){
        // Same flow as GameVideoQiaoDao, but the reward reports 10.
        callback = 10;
        if(canStartVideo){
            canStartVideo = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createRewardAd();
                }
            });
        }

    }

    /*
    MARK:激励广告通用接口
     */
    public void Video(String recordId){
        Log.e(TAG, "Video: ");
        // As above, a non-numeric recordId throws here, before the canStartVideo gate is checked.
        callback = Integer.parseInt(recordId);

        if(canStartVideo){
            canStartVideo = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createRewardAd();
                }
            });
        }
    }

    public void tanchuang(){
        // The exit dialog for minors outside the allowed window. Its only button finishes the
        // activity and ends the process, and it cannot be dismissed any other way.
        new AlertDialog.Builder(mActivity).setTitle("退出")
                .setMessage("根据国家新闻出版署规定，未成年用户仅可以在法庭节假日及周五、周六、周日晚20:00~21:00登录游戏。")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //立即退出游戏
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                System.exit(0);
                            }
                        });
                    }
                }).create().show();
    }

    public void Shiming_ligit(){
        // Its only button runs an empty task, so confirming simply closes the dialog.
        new AlertDialog.Builder(mActivity).setTitle("实名认证")
                .setMessage("检测到您未进行实名认证，请尽快完成，谢谢！").setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }).create().show();
    }

    public void LoadNativeAD(){
            Log.e(TAG, "LoadNativeAD: 进入了原生");
            Log.e(TAG, "frameLayout: "+frameLayout);
            Log.e(TAG, "LoadNativeAD: "+nativeView);
            // adFrameLayout is non-null only while an ad is on screen. During that time every call
            // to this method does nothing.
            if(adFrameLayout == null){
                Log.e(TAG, "LoadNativeAD: 进入了里原生");
                // An overlay from an earlier request that is still attached (its ad is still
                // loading) is removed before frameLayout points at the new one.
                if (frameLayout != null && frameLayout.getParent() != null) {
                    ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
                }
                //加载布局文件，使用addContentView方法添加到Activity中进行展示
                frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_native_interstitial, null);
                // Keeps this request's overlay so that a failure removes the overlay it added, not
                // a newer one that frameLayout may point to by then.
                final FrameLayout requestFrameLayout = frameLayout;
                FrameLayout.LayoutParams frameLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                frameLp.gravity = Gravity.CENTER;
                NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, StringNative_ID);
                NativeAdLoader nativeAdLoader = builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // 展示广告，通过 NativeView 承载。
                        if (globalNativeAd != null) {
                            // Releases the previous native ad before the newly loaded one takes
                            // its place.
                            globalNativeAd.destroy();
                        }
                        globalNativeAd = ad;
                        // Setting adFrameLayout marks an ad as on screen. The close button,
                        // dislike and onResume clear it again.
                        adFrameLayout = frameLayout.findViewById(R.id.frame_layout_ad);

                        nativeView = (NativeView) getLayoutInflater().inflate(R.layout.ad_native, null);

                        initNativeAdView(ad, nativeView);
                        // Clears the ad container so it holds only the new NativeView.
                        adFrameLayout.removeAllViews();
                        adFrameLayout.addView(nativeView);



                        // 注册dislike广告监听器。
                        ad.setDislikeAdListener(new DislikeAdListener() {
                            @Override
                            public void onAdDisliked() {
                                Toast.makeText(mActivity, "隐藏广告时调用，将广告布局从界面中移除", Toast.LENGTH_SHORT).show();
                                // 将广告布局从界面中移除。
                                adFrameLayout.removeView(nativeView);

                                // Clearing the flag lets the next LoadNativeAD call build a new
                                // overlay. The outer frameLayout stays attached here.
                                adFrameLayout = null;
                            }
                        });

                    }
                })
                        .setAdListener(new AdListener() {
                            @Override
                            public void onAdFailed(int errorCode) {
                                // 广告加载失败。
                                Log.e(TAG, "onAdFailed: " + errorCode);
                                // 移除这次请求添加的布局。
                                if (requestFrameLayout.getParent() != null) {
                                    ((ViewGroup) requestFrameLayout.getParent()).removeView(requestFrameLayout);
                                }
                            }
                        })
                        .build();

                AdParam adParam = new AdParam.Builder().build();
                // The request is sent first and the empty overlay is attached right after it. The
                // overlay stays empty until onNativeAdLoaded fills it, or is removed by
                // onAdFailed.
                nativeAdLoader.loadAd(adParam);
                addContentView(frameLayout, frameLp);
            }
    }

    public static int GetRandomNum(int min, int max)
    {
        // Returns an int from min to max inclusive. For example, with min 1 and max 3,
        // Math.random() * 3 lies in [0, 3), adding 1 gives [1, 4), and the cast truncates to 1, 2
        // or 3.
        return (int)(min+(Math.random() * ((max - min) + 1)));
    }

    private void initNativeAdView(NativeAd nativeAd, NativeView nativeView){
        // 注册媒体视图。
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView)nativeView.getTitleView()).setText(nativeAd.getTitle());

        // Registers the media and image views and binds the ad's media content to the media view.
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.setImageView(nativeView.findViewById(R.id.close_btn));
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // 注册来源视图。
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));

        // 注册行动按钮。
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));


        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // The source and call-to-action views become INVISIBLE, keeping their space, when the ad
        // gives no text for them.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE );

        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);

        Button closeButton = nativeView.findViewById(R.id.close_btn1);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing clears the flag and detaches the frameLayout that is current at click
                // time, so the next LoadNativeAD call starts over.
                adFrameLayout.removeAllViews();
                adFrameLayout=null;
                ViewGroup parent = (ViewGroup) frameLayout.getParent();
                parent.removeView(frameLayout);
            }
        });



        // Binds the ad to the view only after all asset views are registered and filled.
        nativeView.setNativeAd(nativeAd);
    }

    public void createRewardAd() {
        //创建激励广告实例。
        final RewardAd currentRewardAd = new RewardAd(mActivity, RewardAd_ID);
        // Each call creates a new RewardAd. The listeners below use currentRewardAd, so a later
        // call that replaces this field does not affect them.
        rewardAd = currentRewardAd;
        // The id is kept for this ad, as the entry points may set callback again before it rewards.
        final int currentCallback = callback;
        currentRewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                Log.e(TAG, "onRewardedLoaded: " );
                // The ad is shown as soon as it finishes loading, so a reward request plays
                // straight away with no separate show step.
                currentRewardAd.show(mActivity, new RewardAdStatusListener() {
                    @Override
                    public void onRewardAdClosed() {
                        // canStartVideo reopens on close, on failure to show, on open and on load
                        // failure. A new gated request can therefore start while the ad is still
                        // on screen.
                        canStartVideo = true;
                        // Releases this ad instance once the user closes it.
                        currentRewardAd.destroy();
                    }

                    @Override
                    public void onRewardAdFailedToShow(int errorCode) {
                        canStartVideo = true;
                        // 广告展示失败。
                    }

                    @Override
                    public void onRewardAdOpened() {
                        // 广告已经展示。
                        canStartVideo = true;
                    }

                    // Sends the captured id as a string to the GameVideoCallBack method of the
                    // Unity object Gun_Selection_manager. For example, Video("25") leads to "25"
                    // being sent.
                    @Override
                    public void onRewarded(Reward reward) {
                        //奖品发放
                        UnityPlayer.UnitySendMessage("Gun_Selection_manager" ,"GameVideoCallBack",String.valueOf(currentCallback));
                    }

                });
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // 广告加载失败。
                Log.e(TAG, "onRewardAdFailedToLoad: "+errorCode );
                // A failed load sets the gate back to true, so the user can try again.
                Toast.makeText(mActivity, "广告加载失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
                canStartVideo = true;
            }
        });
    }
    private static void loadBannerAd(){
        // Each call attaches a new horizontal row holding the banner to the activity's content.
        LinearLayout linearLayout=new LinearLayout(mActivity);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The row is 580 by 160 pixels, centred horizontally at the top, and sits on top of the
        // Unity view.
        FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(580,160);
        framelayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mActivity.addContentView(linearLayout,framelayoutParams);
        // A banner from an earlier call is destroyed before a new BannerView replaces the static
        // reference.
        if(bannerView!=null){
            // 移除已经展示的广告,以便于释放内存
            linearLayout.removeView(bannerView); // ad为要移除的广告
            bannerView.destroy(); // 释放banner广告
        }
        bannerView=new BannerView(mActivity);


        bannerView.setAdId(Banner_ID);
        // Uses the predefined 360 by 57 banner size, shown on a transparent background.
        BannerAdSize bannerAdSize=BannerAdSize.BANNER_SIZE_360_57;
        bannerView.setBannerAdSize(bannerAdSize);

        bannerView.setBackgroundColor(Color.TRANSPARENT);

        linearLayout.addView(bannerView);

        // Sets the banner's automatic refresh interval to 30 seconds.
        bannerView.setBannerRefresh(30);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("zzz","onAdLoaded");

            }
            @Override
            public void onAdFailed(int errorCode) {
                Log.e("zzz","当广告加载失败时调用。: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("zzz","onAdOpened");

            }

            @Override
            public void onAdClicked() {
                Log.e("zzz","onAdClicked");

            }

            @Override
            public void onAdLeave() {
                Log.e("zzz","onAdLeave");

            }

            @Override
            public void onAdClosed() {
                Log.e("zzz","onAdClosed");

            }
        });
        // Build the banner ad request and load the ad.
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Replace the intent so that getIntent() returns the most recently delivered one.
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // Unity is shut down before the framework's own destroy runs.
        mUnityPlayer.destroy();
        super.onDestroy();

    }
    @Override protected void onPause()
    {
        // Hides the floating window while the activity is in the background, then pauses the Unity
        // player.
        super.onPause();
        //隐藏悬浮窗
        Games.getBuoyClient(this).hideFloatWindow();

        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        //显示悬浮窗
        Games.getBuoyClient(this).showFloatWindow();
        // Shows the floating window again and resumes Unity before any leftover native ad overlay
        // is cleared.
        mUnityPlayer.resume();

        // Resuming drops the native ad's overlay and clears the flag, so the next LoadNativeAD
        // call builds a new overlay.
        if (adFrameLayout != null){
            adFrameLayout.removeAllViews();
            adFrameLayout=null;
            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Notify Unity when memory is running critically low.
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical trim level is forwarded to Unity. Other levels are left to the
        // framework.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    //This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }


    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Key events with ACTION_MULTIPLE go straight to Unity. Other key events go through normal
        // dispatch, which reaches onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Every key release is forwarded to Unity, which decides whether it was handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and ends the process at once. Every other key-down returns
        // false, so it is treated as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            System.exit(0);
        }
        return false;
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        // Touch and generic motion events are passed to Unity, and its result is returned.
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        // Hook for subclasses to change the "unity" command-line extra. By default it returns the
        // value unchanged, including null.
        return cmdLine;
    }

}
