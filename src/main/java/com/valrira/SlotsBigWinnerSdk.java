/*
 * Connects a game activity to outside services: Facebook and Google sign-in, Google rewarded ads,
 * Facebook and system sharing, and event tracking through AppsFlyer, Facebook app events and
 * Firebase Analytics. The constructor creates the Facebook callback manager, and onCreate then
 * runs SDKInit. SDKInit registers the Facebook login callback, builds the Google sign-in client,
 * starts mobile ads and fetches the Firebase instance, so methods that use the logger, the sign-in
 * client or the analytics instance depend on it having run first. A successful login from either
 * provider is packed into JSON with dname, id, state, photo and log_type, kept in m_login_account
 * and passed to SDKLoginCallback on the SDK held by SlotsBigWinnerProjectManager. onActivityResult
 * sends every activity result to the Facebook callback manager, and sends RC_SIGN_IN results to
 * the Google sign-in handler.
 */
package com.valrira;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseActivity;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseSdk;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerProcessPhoenix;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersystools.SlotsBigWinnerCommonUtil;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

/**
 * Game-facing calls arrive through the overridden base methods, each taking a string value.
 * Results go back to the game through SlotsBigWinnerProjectManager.getInstance().getSDK()
 * callbacks (SDKLoginCallback, adModCallBack) or through the inherited SDKExitCallback.
 */
public class SlotsBigWinnerSdk extends SlotsBigWinnerBaseSdk {
    /**
     * Request code used when launching the Google sign-in intent. onActivityResult matches it to
     * pick out the Google result, after the Facebook callback manager has already seen the same
     * result.
     */
    private static final int RC_SIGN_IN = 0;
    private static final String TAG = "SDK";
    private AppEventsLogger m_logger = null;
    private CallbackManager m_callbackManager = null;
    /**
     * Holds the JSON from the last successful Facebook or Google login, and stays empty until one
     * succeeds. The cancel and error paths build their JSON in a local variable, so a failed login
     * leaves the previous value in place. getLoginInfo returns this field.
     */
    private String m_login_account = "";
    private GoogleSignInClient m_googleSignInClient = null;
    /**
     * Seeded from the cached Google account in SDKInit and cleared in GoogleLogout. While it is
     * non-null, GoogleLogin reports this account straight away without showing the sign-in screen.
     */
    private GoogleSignInAccount m_google_account = null;
    /**
     * Holds a rewarded ad that is loaded and ready. Null means none is ready. The load callback
     * sets it, and a failed load or a show clears it.
     */
    private RewardedAd m_rewardedAd = null;
    private FirebaseAnalytics    m_firebaseAnalytics;
    public SlotsBigWinnerSdk(SlotsBigWinnerBaseActivity activity)
    {
        super(activity);
        // Created in the constructor so it exists before SDKInit registers callbacks on it and
        // before any activity result is forwarded to it.
        m_callbackManager  = CallbackManager.Factory.create();
    }
    @Override
    public void onCreate() {
        Log.i(TAG,"==============sdk onCreate begin=================");
        SDKInit();
    }

    @Override
    public void SDKInit() {

        /**
         * 初始化
         */
        Log.i(TAG,"==============SDKInit begin=================");
        // The Facebook SDK is initialized before activateApp and newLogger, which both depend on
        // it.
        FacebookSdk.sdkInitialize(GetActivity());
        AppEventsLogger.activateApp(GetActivity().getApplication());
        m_logger = AppEventsLogger.newLogger(GetActivity());

        // The callback is registered once, on the shared LoginManager. It fires only after
        // onActivityResult hands the login activity's result to m_callbackManager, and both
        // FBLogin and the retry branch below feed it.
        LoginManager.getInstance().registerCallback(m_callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // Success counts only when there is a token and
                        // Profile.getCurrentProfile() is non-null. If either is missing, the else
                        // branch starts a new public_profile login instead of reporting anything
                        // to the game.
                        boolean enableButtons = (loginResult.getAccessToken() != null);
                        Log.i(TAG, "enableButtons is: "+ enableButtons);
                        Profile profile = Profile.getCurrentProfile();
                        if (enableButtons && profile != null) {
                            String userID = profile.getId();

                            String accessToken = loginResult.getAccessToken().getToken();
                            String nickname    = profile.getName();
                            // Asks for a 100 by 100 picture URI, which is sent to the game as the
                            // photo field.
                            String simage      = profile.getProfilePictureUri(100, 100).toString();

                            // Uses the same keys as the Google path. A state of "0" marks success,
                            // and log_type tells the game which provider answered.
                            Map<String,String> mapParams = new HashMap<String,String>();
                            mapParams.put("dname", nickname);
                            mapParams.put("id", userID);
                            mapParams.put("state","0");
                            mapParams.put("log_type","facebook");
                            if(simage!=null)
                            {
                                Log.i("facebook","getPhotoUrl === " + simage);
                                mapParams.put("photo",simage);
                            }
                            else{
                                mapParams.put("photo","");
                            }


                            Log.i("facebook","getId------------------" + profile.getId());
                            Log.i("facebook","getName------------------" + profile.getName());
                            Log.i("facebook","getLinkUri string------------------" + profile.getLinkUri().toString());
                            Log.i("facebook","simage(100, 100)------------------" + simage);

                            // Stored so getLoginInfo can return it later, then handed to the
                            // game's login callback.
                            m_login_account = SlotsBigWinnerCommonUtil.packJson(mapParams);
                            SlotsBigWinnerProjectManager.getInstance().getSDK().SDKLoginCallback(m_login_account);
                            Toast.makeText(GetActivity(), "FaceBook login Success, Begin Loading Game...", Toast.LENGTH_LONG).show();
                        } else {

                            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
                            LoginManager.getInstance().logInWithReadPermissions(GetActivity(),
                                    Arrays.asList("public_profile"));
                        }
                    }
                    @Override
                    public void onCancel() {
                        Log.e(TAG,"facebook login cancel");

                        // A cancel still reaches the game, with empty dname, id and photo and
                        // state "1001". m_login_account is left as it was.
                        Map<String,String> mapParams = new HashMap<String,String>();
                        mapParams.put("dname", "");
                        mapParams.put("id", "");
                        mapParams.put("state","1001");
                        mapParams.put("photo","");
                        mapParams.put("log_type","facebook");
                        String strParams = SlotsBigWinnerCommonUtil.packJson(mapParams);
                        SlotsBigWinnerProjectManager.getInstance().getSDK().SDKLoginCallback(strParams);
                        Toast.makeText(GetActivity(), "You canceled FaceBook login", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onError(FacebookException exception) {
                        Log.e(TAG,"login error");
                        exception.printStackTrace();

                        // Same shape as the cancel report, but the state is "1002". The
                        // exception's message is shown only in the toast.
                        Map<String,String> mapParams = new HashMap<String,String>();
                        mapParams.put("dname", "");
                        mapParams.put("id", "");
                        mapParams.put("state","1002");
                        mapParams.put("photo","");
                        mapParams.put("log_type","facebook");
                        String strParams = SlotsBigWinnerCommonUtil.packJson(mapParams);
                        SlotsBigWinnerProjectManager.getInstance().getSDK().SDKLoginCallback(strParams);
                        Toast.makeText(GetActivity(), "Failed to request FaceBook login " + exception.getMessage(), Toast.LENGTH_LONG).show();
                    }
        });
    /**
     * Google Sign
     */
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
               .requestProfile()
                .build();


        // The client asks for the default sign-in plus the user's profile. getLastSignedInAccount
        // returns an account only if the user signed in earlier on this device, and that lets
        // GoogleLogin skip the sign-in screen.
        m_googleSignInClient = GoogleSignIn.getClient(GetActivity(),  gso);
        m_google_account     = GoogleSignIn.getLastSignedInAccount(GetActivity());
    /**
     * Google Ad
     */
        MobileAds.initialize(GetActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i("google","=== google mobile ad init success ===");
            }
        });

    /**
     * Google Analytic
     */
    m_firebaseAnalytics = FirebaseAnalytics.getInstance(GetActivity());

    // Runs last in initialization and only writes key hashes to the debug log.
    invokeFaceBookHash();
    }
    /**
     * Starts an asynchronous load of one rewarded ad and returns at once. The outcome arrives in
     * the callback below. GoogleAd calls this when no ad is ready, and any exception thrown while
     * building the request is only logged.
     */
    private void createAndLoadRewardedAd(){
        try {

            AdRequest adRequest = new AdRequest.Builder().build();

            final RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    Log.i("google admod","onRewardedAdLoaded successfully!");
                    // Once stored, the next GoogleAd call shows this ad instead of starting
                    // another load.
                    m_rewardedAd = rewardedAd;
                }
                // On a failed load the slot is cleared and the game is sent "earned" through
                // adModCallBack, the same message a watched ad produces.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Handle the error.
                    m_rewardedAd = null;
                    //send message ad finish
                    SlotsBigWinnerProjectManager.getInstance().getSDK().adModCallBack("earned");

                    Log.d("google admod","onRewardedAdFailedToLoad failed!"+ adError.toString() + adError.getCode());
                }
            };
            // The ad unit id is read from the manifest meta-data key
            // com.google.android.gms.ads.AD_UNIT_ID, not from the caller's value.
            String rewardad = SlotsBigWinnerCommonUtil.GetMetaData(GetActivity(),"com.google.android.gms.ads.AD_UNIT_ID");
            RewardedAd.load(GetActivity(),rewardad, adRequest, adLoadCallback);
        }
        catch(Exception e)
        {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Called only after signOut completes in GoogleLogout, so access is revoked after the local
     * sign-out. The result is only logged.
     */
    private void revokeAccess() {
        // Google revoke access
        m_googleSignInClient.revokeAccess().addOnCompleteListener(GetActivity(),
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.i("google","===revokeAccess === ok");
                    }
                });
    }

    /**
     * For each signing certificate of the package named by the string literal, takes a "SHA"
     * message digest (SHA-1 in the Java providers) and logs it as Base64. These are the key hashes
     * the Facebook login setup compares against. If the package is not found or the algorithm is
     * missing, the exception is swallowed and nothing is logged.
     */
    private void  invokeFaceBookHash()
    {
        try {
            String packageName = "com.valrira.realtruco";
            PackageInfo info = GetActivity().getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest for each signature keeps every logged hash over a single
                // certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Accepts the call and does nothing, as UnityAd below also does.
     */
    @Override
    public void SDKCommonHandle(String value)
    {

    }
    @Override
    public void UnityAd(String value)
    {

    }
    /**
     * First call with no ad ready: starts a load and at once sends "close" to the game, so the
     * game does not wait. A later call after onAdLoaded has stored an ad shows it, and "earned" is
     * sent only if the user earns the reward. So the sequence request, load, request again is
     * needed before an ad is shown.
     */
    @Override
    public void GoogleAd(String value)
    {
        if (m_rewardedAd == null) {
            createAndLoadRewardedAd();
            SlotsBigWinnerProjectManager.getInstance().getSDK().adModCallBack("close");
            return;
        }
        else
        {
            final OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.i("google admod","onUserEarnedReward!!"+rewardItem.getType());
                    //send message ad finish
                    SlotsBigWinnerProjectManager.getInstance().getSDK().adModCallBack("earned");
                }
            };
            // These full-screen callbacks only log. Dismissing the ad or failing to show it sends
            // nothing to the game.
            m_rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.i(TAG,"onAdShowedFullScreenContent");
                    // Called when ad is shown.
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.i(TAG,"onAdFailedToShowFullScreenContent");
                    // Called when ad fails to show.
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.i(TAG,"onAdDismissedFullScreenContent");
                    // Called when ad is dismissed.
                }
            });
            // The reward listener passed here is where "earned" is sent when the user finishes the
            // ad.
            m_rewardedAd.show(GetActivity(),onUserEarnedRewardListener);
            // A rewarded ad shows once; the next request loads a new one.
            m_rewardedAd = null;
        }
    }
    /**
     * The value is parsed as the URL to share. The dialog is shown only when the installed
     * Facebook setup can show link content; otherwise nothing appears but the callback is still
     * registered. Any exception is printed and swallowed.
     */
    @Override
    public void FBShare(String value)
    {
        Log.i(TAG,"======FBShare====="+value);
        try {

            ShareDialog shareDialog = new ShareDialog(GetActivity());

            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(value))
                        .build();

                shareDialog.show(linkContent);
            }

            // The share result arrives later, when onActivityResult forwards to m_callbackManager,
            // so registering after show still receives it. The result is shown to the user as a
            // toast and not reported to the game.
            shareDialog.registerCallback(m_callbackManager,  new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.d("SocialSharePlugin", "Sharing successfully done.");
                    Toast.makeText(GetActivity(), "FaceBook Share successful.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel() {
                    Log.d("SocialSharePlugin", "Sharing cancelled.");
                    Toast.makeText(GetActivity(), "FaceBook Share cancelled.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Log.d("SocialSharePlugin", "Sharing error occurred.");
                    Toast.makeText(GetActivity(), "FaceBook Sharing error occurred." , Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Builds a plain-text ACTION_SEND wrapped in a system chooser, so the user picks the target
     * app.
     */
    @Override
    public void SysShare(String value)
    {
        try{
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, value);
            GetActivity().startActivity(Intent.createChooser(sharingIntent, "Share"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same plain-text send, but pinned to the com.whatsapp package with no chooser. If that
     * package cannot handle it, startActivity throws and the catch only prints the stack trace.
     */
    @Override
    public void WhatsShare(String value)
    {
        try{
            Intent whatsapp = new Intent();
            whatsapp.setAction(Intent.ACTION_SEND);
            whatsapp.putExtra(Intent.EXTRA_TEXT, value);
            whatsapp.setType("text/plain");
            whatsapp.setPackage("com.whatsapp");
            GetActivity().startActivity(whatsapp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The value is a local image file path decoded into a bitmap and shared as a single photo. It
     * is shown only when photo content can be shown, and results come back as toasts in the same
     * way as FBShare.
     */
    @Override
    public void FBImgShare(String value)
    {
        Log.i(TAG,"======FBImgShare====="+value);
        try {

            ShareDialog shareDialog = new ShareDialog(GetActivity());

            if (ShareDialog.canShow(SharePhotoContent.class)) {
                Bitmap image = BitmapFactory.decodeFile(value);

                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(image)
                        .build();
                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();

                shareDialog.show(content);
            }

            shareDialog.registerCallback(m_callbackManager,  new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.d("SocialSharePlugin", "Sharing successfully done.");
                    Toast.makeText(GetActivity(), "Sharing successfully done.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel() {
                    Log.d("SocialSharePlugin", "Sharing cancelled.");
                    Toast.makeText(GetActivity(), "Sharing cancelled.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Log.d("SocialSharePlugin", "Sharing error occurred.");
                    Toast.makeText(GetActivity(), "Sharing error occurred." , Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * isLoggedIn is used only in the log line. A login with public_profile is always started, and
     * its outcome reaches the callback registered in SDKInit.
     */
    @Override
    public void FBLogin(String value)
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

        Log.i(TAG,"FBLogin isLoggedIn Facebook " + isLoggedIn);
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager.getInstance().logInWithReadPermissions(GetActivity(),
                Arrays.asList("public_profile"));
    }
    /**
     * Ends the Facebook session and shows a toast. m_login_account is not cleared, so getLoginInfo
     * still returns the last login.
     */
    @Override
    public void FBLogout(String value)
    {
        if(LoginManager.getInstance() != null) {
            Log.i("facebook","-------------fb logout --------");
            LoginManager.getInstance().logOut();
            Toast.makeText(GetActivity(), "FaceBook Logout Successful." , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With a cached account, the login JSON is built and sent at once. Otherwise the sign-in
     * screen is launched with RC_SIGN_IN and the result is finished in handleSignInResult via
     * onActivityResult.
     */
    @Override
    public void GoogleLogin(String value)
    {
        Toast.makeText(GetActivity(), "Connect Google Account...", Toast.LENGTH_LONG).show();
        if(m_google_account == null)
        {
            Log.i("google","=== google account null ===");
            Intent signInIntent = m_googleSignInClient.getSignInIntent();
            GetActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
        }
        else{
            Log.i("google","===dname  " +m_google_account.getDisplayName());
            Log.i("google","===id " +m_google_account.getId());
            Map<String, String> mapParams = new HashMap<String, String>();

            mapParams.put("dname", m_google_account.getDisplayName());
            mapParams.put("id", m_google_account.getId());
            mapParams.put("state", "0");
            mapParams.put("log_type","google");
            if(m_google_account.getPhotoUrl()!=null)
            {
                Log.i("google","getPhotoUrl === "+m_google_account.getPhotoUrl().toString());
                mapParams.put("photo",m_google_account.getPhotoUrl().toString());
            }
            else
            {
                mapParams.put("photo","");

            }
            m_login_account = SlotsBigWinnerCommonUtil.packJson(mapParams);
            SlotsBigWinnerProjectManager.getInstance().getSDK().SDKLoginCallback(m_login_account);
            Toast.makeText(GetActivity(), "Google login Success, Begin Loading Game...", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * The cached account is cleared first, so the next GoogleLogin shows the sign-in screen.
     * signOut and revokeAccess then run one after the other, each waiting for the previous task to
     * complete.
     */
    @Override
    public void GoogleLogout(String value)
    {
        m_google_account = null;
        m_googleSignInClient.signOut()
                .addOnCompleteListener(GetActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.i("google","signOut === ok");
                        revokeAccess();
                    }
                });
    }
    /**
     * Only logs. The actual logins go through FBLogin and GoogleLogin.
     */
    @Override
    public void SDKLogin(String value)
    {
        Log.i(TAG,"==============SDKLogin=================");

    }
    /**
     * Accepts the call and does nothing.
     */
    @Override
    public void SDKPay(String value)
    {

    }

    /**
     * Always reports code "0", plat "sdk" and support "false" through SDKExitCallback, so the game
     * is told this wrapper has no exit flow of its own.
     */
    @Override
    public void SDKExit(String value)
    {
        Map<String,String> mapParams = new HashMap<String,String>();
        mapParams.put("code","0");
        mapParams.put("plat","sdk");
        mapParams.put("support","false");
        SDKExitCallback(SlotsBigWinnerCommonUtil.packJson(mapParams));
    }

    /**
     * Returns the last successful login JSON, or an empty string if no login has succeeded in this
     * instance.
     */
    @Override
    public String getLoginInfo()
    {
        return m_login_account;
    }

    /**
     * Sends one event to three backends. For example, mode "level", type "up" and flag "5" produce
     * an AppsFlyer event "up" with {level: 5}, a Facebook event "level" with value 0.0, currency
     * "up" and content type "5", and a Firebase event "level" through tarckFireBaseEvent.
     */
    @Override
    public void tarckEvent(final String mode, String type, String flag)
    {
        Log.i("tarckEvent","aftrackEvent  mode = " + mode +", type = "+type+", flag = "+flag);
        Map<String , Object> eventValue = new HashMap<String, Object>();
        eventValue.put(mode,flag);

        AppsFlyerLib.getInstance().logEvent(GetActivity(), type, eventValue, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.i("tarckEvent","Event sent successfully");
            }
            @Override
            public void onError(int errorCode, @NonNull String errorDescription) {
                Log.i("tarckEvent","Event failed to be sent: Error code: " + errorCode + " Error description: " + errorDescription);
            }
        });
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, type);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, flag);
        m_logger.logEvent(mode, 0.0,params);

        tarckFireBaseEvent(mode,type,flag);
    }

    /**
     * Uses mode as the Firebase event name and carries type and flag as content_type and content.
     * tarckEvent also calls this, so each tracked event reaches Firebase once that way.
     */
    @Override
    public void tarckFireBaseEvent(final String mode, String type, String flag)
    {
        Log.i("firebase","tarckFireBaseEvent mode = " + mode +", type = "+type+", flag = "+flag);
        Bundle bundle = new Bundle();
        bundle.putString("content_type",type);
        bundle.putString("content", flag);
        m_firebaseAnalytics.logEvent(mode,  bundle);
    }

    /**
     * Reports one purchase to AppsFlyer, Facebook and Firebase, with the currency fixed to BRL.
     * The amount sent to each backend is num, not revenue.
     */
    @Override
    public void purchaseEvent(int revenue, int num,String itemid, String orderid,String receiptid)
    {
        Log.i("purchaseEvent","purchaseEvent  revenue = " + revenue +", num = "+num+", itemid = "+itemid+", orderid = "+ orderid + ", receiptid = "+ receiptid);

        // temp is only logged. Since revenue/100 is integer division before widening to float, a
        // revenue of 199 gives 1.0.
        float   temp = revenue/100;

        Log.i("purchaseEvent","purchaseEvent  temp = " + temp);
        String  EVENT_TAG = "purchaseEvent";

        Map<String , Object> purchaseEvent = new HashMap<String, Object>();

        // Both af_revenue and af_quantity take num. itemid, orderid and receiptid go into the
        // content, order and receipt fields.
        purchaseEvent.put("af_revenue",num);
        purchaseEvent.put("af_currency", "BRL");
        purchaseEvent.put("af_quantity", num);
        purchaseEvent.put("af_content_id",itemid);
        purchaseEvent.put("order_id", orderid);
        purchaseEvent.put("af_receipt_id", receiptid);
        AppsFlyerLib.getInstance().logEvent(GetActivity(), "af_purchase", purchaseEvent, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.i("purchaseEvent","Event sent successfully");
            }
            @Override
            public void onError(int errorCode, @NonNull String errorDescription) {
                Log.i("purchaseEvent","Event failed to be sent: Error code: " + errorCode + " Error description: " + errorDescription);
            }
        });
        /***facebook***/

        // log purchase (manually)
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "BRL");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        // The id inside the JSON string is the literal text num. For num = 3 the content is
        // [{"id": "num", "quantity": 3}].
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"" + "num" + "\", \"quantity\": " + num + "}]");
        // Logs a custom purchaseEvent with valueToSum num, then a standard purchase of num BRL,
        // both using the same params bundle.
        m_logger.logEvent(EVENT_TAG, num,params);

        m_logger.logPurchase(BigDecimal.valueOf(num), Currency.getInstance("BRL"), params);

        /**firebase***/
        Bundle firebaseParams = new Bundle();
        // Firebase receives price and value as strings of num, and the order id goes in
        // item_variant.
        firebaseParams.putString("currency", "BRL");
        firebaseParams.putString("item_id", itemid);
        firebaseParams.putString("price", String.valueOf(num));
        firebaseParams.putString("value", String.valueOf(num));
        firebaseParams.putString("item_variant", orderid);

        firebaseParams.putString("content_type", "product");
        firebaseParams.putString("content", "[{\"id\": \"" + "num" + "\", \"quantity\": " + num + "}]");
        m_firebaseAnalytics.logEvent("purchase",firebaseParams);
    }

    /**
     * Shows a toast, then passes the activity and the class name com.valrira.AppActivity to
     * SlotsBigWinnerProcessPhoenix.triggerRebirth.
     */
    @Override
    public void DoRestartGame(String value)
    {

        Toast.makeText(GetActivity(), "Ready Restart Game...", Toast.LENGTH_LONG).show();
        SlotsBigWinnerProcessPhoenix.triggerRebirth(GetActivity(),"com.valrira.AppActivity");
    }
    /**
     * This and the lifecycle overrides that follow call the base implementation and at most add a
     * log line.
     */
    @Override
    public void onStart()
    {
        Log.i(TAG,"==============onStart=================");
        super.onStart();

    }

    @Override
    public void onRestart()
    {

        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume()
    {
        Log.i(TAG,"==============onResume=================");
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.i(TAG,"==============onStop=================");

    }

    @Override
    public void onPause()
    {
        super.onPause();

        Log.i(TAG,"==============onPause=================");

    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.i(TAG,"==============onDestroy=================");
    }

    /**
     * The base class sees the result first. Every result then goes to the Facebook callback
     * manager, which delivers the login and share callbacks, and only RC_SIGN_IN continues to
     * Google handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult requestCode is: "+ requestCode);
        Log.i(TAG, "onActivityResult resultCode is: "+ resultCode);
        m_callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }
    /**
     * getResult throws ApiException when sign-in failed. On success, the JSON is built as in
     * GoogleLogin and stored in m_login_account. On failure, the game receives an empty string
     * instead of a JSON object with a state code.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.i(TAG,"=== dname " +account.getDisplayName());
            Log.i(TAG,"=== id " +account.getId());
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("dname",account.getDisplayName());
            mapParams.put("id", account.getId());
            mapParams.put("log_type","google");
            mapParams.put("state", "0");
            if(account.getPhotoUrl()!=null)
            {
                Log.i("google","getPhotoUrl === "+account.getPhotoUrl().toString());
                mapParams.put("photo",account.getPhotoUrl().toString());
            }
            else
            {
                mapParams.put("photo","");

            }
            m_login_account = SlotsBigWinnerCommonUtil.packJson(mapParams);
            SlotsBigWinnerProjectManager.getInstance().getSDK().SDKLoginCallback(m_login_account);
            Toast.makeText(GetActivity(), "Google login Success, Begin Loading Game...", Toast.LENGTH_LONG).show();
        } catch (ApiException ex) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + ex.getStatusCode());
            ex.printStackTrace();
            SlotsBigWinnerProjectManager.getInstance().getSDK().SDKLoginCallback("");
            Toast.makeText(GetActivity(), "Google login Fail, code= "+ ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Only forwards to the base class.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Does nothing, so permission results are not handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
