/*
 * Builds a multipart POST that carries a timeStamp field and the image file, and xUtils sends it
 * asynchronously. The callback keeps the body of a successful reply. Once the request ends in any
 * way, it sends an IMG_UPLOAD_FINISH message holding that body to the project manager.
 */
package com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk;

import android.app.Activity;
import android.os.Message;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Posts an image file to the upload URL and hands the server's answer to Lua's
 * ImageUploadCallback.
 */
public class SlotsBigWinnerUploadUtil {
    private static SlotsBigWinnerUploadUtil m_instance = null;

    public static SlotsBigWinnerUploadUtil getInstance() {
        if (m_instance == null) {
            m_instance = new SlotsBigWinnerUploadUtil();
        }
        return m_instance;
    }

    public void uploadFile(Activity activity, String timeStamp, String imgPath, String uploadUrl) {
        RequestParams params = new RequestParams(uploadUrl);
        // Multipart sends the file as a part with its file name, so the server sees
        // filename="shot.jpg".
        params.setMultipart(true);
        params.addBodyParameter("timeStamp", timeStamp);
        params.addBodyParameter("file", new File(imgPath));
        x.http().post(params, new Callback.CommonCallback<String>() {
            // An empty answer tells Lua that the upload failed.
            private String m_answer = "";

            @Override
            public void onSuccess(String result) {
                m_answer = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error is only printed, and onFinished still reports the empty answer.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // xUtils calls onFinished after success, error or cancellation, so every upload gives
            // Lua one answer.
            @Override
            public void onFinished() {
                Message msg = Message.obtain();
                msg.what = SlotsBigWinnerBaseSdk.IMG_UPLOAD_FINISH;
                msg.obj = m_answer;
                SlotsBigWinnerProjectManager.getInstance().handleMessage(msg);
            }
        });
    }
}
