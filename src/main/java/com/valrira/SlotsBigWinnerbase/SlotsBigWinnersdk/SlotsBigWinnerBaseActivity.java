/*
 * Hosts the Cocos2d-x game activity and passes its Android callbacks on to shared singletons. The
 * lifecycle, new-intent, activity-result and configuration callbacks call the framework method
 * first and then forward to SlotsBigWinnerProjectManager. Activity results and permission replies
 * also reach SlotsBigWinnerImagePicker, which is initialised with this activity in onCreate. A
 * battery broadcast receiver lives from onCreate to onDestroy. Other public methods load the
 * native Lua engine library, lay image banners over the game view, and relay image pick and upload
 * requests.
 */
package com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrira.SlotsBigWinnerLuaInterface;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerBootReceiver;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersystools.SlotsBigWinnerCommonUtil;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SlotsBigWinnerBaseActivity extends Cocos2dxActivity {

    private static final String TAG = "BaseActivity";

	@Override
    protected void onCreate(Bundle savedInstanceState){

		Log.i(TAG, "BaseActivity OnCreate");
		super.onCreate(savedInstanceState);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registration as well as any later changes.
        m_intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        m_receiver = new SlotsBigWinnerBootReceiver();
        // onDestroy undoes this registration, so m_receiver has to keep this instance until then.
        registerReceiver(m_receiver, m_intentFilter);

        SlotsBigWinnerImagePicker.getInstance().init(this);

	}

    public void setLandscape(int mode)
    {
        Log.d("setLandscape", "mode = " + mode);
        Log.d("setLandscape", "getRequestedOrientation = " + getRequestedOrientation());
        // Mode 1 switches from sensor landscape to sensor portrait; any other mode goes back. Only
        // these two values are swapped, and every other requested orientation stays as it is.
        if (mode == 1){
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Loads the Lua engine from the app's private files/update/res/so/libcocos2dlua.so rather than
     * from the APK's library folder. If that file is absent,
     * SlotsBigWinnerLuaInterface.SlotsBigWinnercopyApkSoProcess is called first. The load then
     * runs whether or not the file exists afterwards, and System.load throws UnsatisfiedLinkError
     * when the path is missing or is not a loadable library.
     */
    public void doLoadSo() {
        String soPath = getFilesDir().getPath() + "/update/res/so/libcocos2dlua.so";
        File soFile = new File(soPath);
        if (!soFile.exists()) {
            SlotsBigWinnerLuaInterface.SlotsBigWinnercopyApkSoProcess(this);
        }
        System.load(soPath);
    }

    /**
     * Stacks two full-screen vertical layouts over the Cocos2d-x view, each holding one image
     * decoded from the assets by name. Both images are height pixels tall, fill the width, scale
     * with FIT_CENTER and show a 0xFF777777 grey behind them. The background image sits at the top
     * and the title image is pushed down by bottomSpace. With height 100 and bottomSpace 300, the
     * background covers y 0 to 100 and the title covers y 300 to 400.
     */
    public void AddTitleView(int height,int bottomSpace,String ResBg,String TitleRes) {
        LinearLayout.LayoutParams bgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        bgParams.topMargin = 0;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        titleParams.topMargin = bottomSpace;

        LinearLayout bgLayout = new LinearLayout(this);
        bgLayout.setOrientation(LinearLayout.VERTICAL);
        bgLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ImageView bgView = new ImageView(this);
        bgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bgView.setAdjustViewBounds(true);
        bgView.setBackgroundColor(0xFF777777);
        bgView.setImageBitmap(SlotsBigWinnerCommonUtil.getImageFromAssetsFile(this, ResBg));
        bgView.setLayoutParams(bgParams);

        ImageView titleView = new ImageView(this);
        titleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        titleView.setAdjustViewBounds(true);
        titleView.setBackgroundColor(0xFF777777);
        titleView.setImageBitmap(SlotsBigWinnerCommonUtil.getImageFromAssetsFile(this, TitleRes));
        titleView.setLayoutParams(titleParams);

        bgLayout.addView(bgView);
        titleLayout.addView(titleView);
        // Children added to the frame later draw above earlier ones, so the title layer covers the
        // background layer wherever they overlap.
        mFrameLayout.addView(bgLayout);
        mFrameLayout.addView(titleLayout);

    }

    @Override
    protected void onStart() {
        super.onStart();
        SlotsBigWinnerProjectManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SlotsBigWinnerProjectManager.getInstance().onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls return this new intent instead
        // of the one that launched the activity.
        setIntent(intent);
        SlotsBigWinnerProjectManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SlotsBigWinnerProjectManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SlotsBigWinnerProjectManager.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SlotsBigWinnerProjectManager.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering stops a second pass here from calling
        // unregisterReceiver again, which would throw IllegalArgumentException.
        if (m_receiver != null)
        {
            unregisterReceiver(m_receiver);
            m_receiver = null;
        }

        SlotsBigWinnerProjectManager.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to the manager and then to the image picker, both with the same request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        SlotsBigWinnerProjectManager.getInstance().onActivityResult(requestCode, resultCode, data);
        SlotsBigWinnerImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SlotsBigWinnerProjectManager.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * The reply goes to the manager first and then to the image picker, both with the same arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SlotsBigWinnerProjectManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        SlotsBigWinnerImagePicker.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The picker gets the upload URL and package name as given, and it also receives this
     * activity's onActivityResult and onRequestPermissionsResult calls.
     */
    public void doCamera(String uploadUrl, String packageName){
        SlotsBigWinnerImagePicker.getInstance().openCamera(uploadUrl, packageName);
    }

    public void doPhoto(String uploadUrl, String packageName){
        SlotsBigWinnerImagePicker.getInstance().openPhoto(uploadUrl, packageName);
    }

    /**
     * Wraps the saved file path in a pooled Message whose what is IMG_PICK_FINISH.
     * SlotsBigWinnerBaseSdk.handleMessage maps that code to ImagePickCallback, which hands the
     * path to the Lua function of the same name.
     */
    public void onImageSaved(String imgSavePath){
        Message msg = Message.obtain();
        msg.what = SlotsBigWinnerBaseSdk.IMG_PICK_FINISH;
        msg.obj = imgSavePath;
        SlotsBigWinnerProjectManager.getInstance().handleMessage(msg);
    }

    /**
     * The upload is given the manager's project activity rather than necessarily this instance,
     * and timeStamp, imgPath and uploadUrl are passed through unchanged.
     */
    public void doUpload(String timeStamp, String imgPath, String uploadUrl){
        SlotsBigWinnerUploadUtil.getInstance().uploadFile(SlotsBigWinnerProjectManager.getInstance().getProjectActivity(), timeStamp, imgPath, uploadUrl);
    }

    /**
     * Both fields are created in onCreate, and m_receiver goes back to null once onDestroy has
     * unregistered it.
     */
    private IntentFilter m_intentFilter = null;
    private SlotsBigWinnerBootReceiver m_receiver = null;

    SensorManager sensorManager = null;

    final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            event.sensor.getType();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

}
