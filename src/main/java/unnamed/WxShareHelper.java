/*
 * Lazily created singleton that shares a generated image card to a WeChat chat and reads clipboard
 * text. registerWithWeChat must run first: it creates wxApi, registers the app ID and registers
 * again whenever the refresh broadcast arrives, and shareToWeChat returns early while wxApi is
 * null. shareToWeChat stores the share info. A worker thread then draws a QR code and text onto an
 * asset background image and posts the bitmap to a Handler on the calling thread, which sends it
 * to WeChat as an image message. shareInfo is the state shared between the caller and the worker
 * thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qq.e.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.ShareInfoBean;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.AppLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * 微信分享辅助类(分享图片)
 */
public class WxShareHelper {

    /**
     * Null until registerWithWeChat runs.
     */
    private IWXAPI wxApi;
    private static WxShareHelper instance;
    /**
     * Set by shareToWeChat and read later by the worker thread while it draws, so it holds
     * whatever the latest call set.
     */
    private ShareInfoBean shareInfo;

    private WxShareHelper() {
    }

    /**
     * 注册到微信
     */
    public void registerWithWeChat() {
        wxApi = WXAPIFactory.createWXAPI(AppActivity.instance, AppConfigDef.wxAppId, true);
        wxApi.registerApp(AppConfigDef.wxAppId);
        // Each refresh broadcast registers the app ID again on the same wxApi.
        AppActivity.instance.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(AppConfigDef.wxAppId);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    public static WxShareHelper getInstance() {
        // Created on first call and reused afterwards.
        if (instance == null) {
            instance = new WxShareHelper();
        }
        return instance;
    }

    public void shareToWeChat(ShareInfoBean shareInfo) {
        if (wxApi == null) {
            AppLog.warn("");
            return;
        }
        this.shareInfo = shareInfo;
        AppLog.info("shareWX:" + this.shareInfo);

        if (this.shareInfo == null) {
            AppLog.warn("分享信息为空");
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so shareToWeChat must be
        // called from a thread that has one, such as the main thread.
        final Handler taskHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Message code 1 carries the finished card bitmap from drawShareCard.
                        Bitmap bmp = (Bitmap) msg.obj;
                        WXImageObject imgObj = new WXImageObject(bmp);
                        WXMediaMessage wxMessage = new WXMediaMessage();
                        wxMessage.mediaObject = imgObj;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "TYPE_IMAGE";
                        req.message = wxMessage;
                        // The card is sent to a chat session, with the open ID taken from
                        // UserSession.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        req.userOpenId = UserSession.getInstance().getOpenId();
                        wxApi.sendReq(req);
                        // The card bitmap is recycled once the request is sent and must not be
                        // used afterwards.
                        bmp.recycle();
                        break;
                }
            }
        };
        // Drawing happens off the calling thread, and the result comes back through taskHandler.
        Thread thread = new Thread(() -> createQrCodeCard(taskHandler));
        thread.start();



    }

    /**
     * 生产分享图
     */
    private void createQrCodeCard(Handler handler) {
        // Makes a 156 x 156 px QR code of the share URL, with the decoded launcher icon passed as
        // its logo.
        Bitmap viewBmp = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(shareInfo.getQrcodeUrl(), 156, 156, BitmapFactory.decodeResource(AppActivity.instance.getResources(), com.slese.kdcn.R.mipmap.ic_launcher));
        drawShareCard(viewBmp, handler);
    }

    /**
     * 画分享图
     */
    private void drawShareCard(Bitmap qrCode, Handler handler) {
        // All positions below are fixed pixel coordinates on the background image: QR code at
        // (498, 1052), query text at (215, 1083), and the app name and slogan at (215, 1178) and
        // (215, 1208).
        Bitmap bitmap = createBaseBitmap();
        Canvas canvas = new Canvas(bitmap);
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(7);
        strokePaint.setStyle(Paint.Style.STROKE);
        Paint bitPaint = new Paint();
        bitPaint.setDither(true);
        bitPaint.setFilterBitmap(true);
        canvas.drawBitmap(qrCode, 498, 1052, bitPaint);//二维码
        Paint namePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        namePaint.setTypeface(Typeface.DEFAULT);
        namePaint.setFakeBoldText(true);
        namePaint.setTextSize(35);
        namePaint.setARGB(255, 0x5B, 0x17, 0x17);
        // The query string is drawn in fake bold at 35 px in colour 0x5B1717.
        canvas.drawText(shareInfo.getQuery(), 215, 1083, namePaint);
        canvas.save();
        canvas.restore();

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(20);
        textPaint.setARGB(255, 0x8A, 0x29, 0x1F);
        canvas.drawText("" + AppActivity.instance.getString(R.string.app_name), 215, 1178, textPaint);

        String slogan = "感受益智时光吧";
        canvas.drawText(slogan, 215, 1208, textPaint);
        canvas.save();
        canvas.restore();
        Message message = new Message();
        // Code 1 matches the only case that taskHandler handles.
        message.what = 1;
        message.obj = bitmap;
        handler.sendMessage(message);

    }

    private Bitmap createBaseBitmap() {

        InputStream is;
        try {
            is = AppActivity.instance.getAssets().open("");
            Bitmap bit = BitmapFactory.decodeStream(is);
            // Bitmaps decoded from a stream are immutable, so a mutable RGB_565 copy is made for
            // the Canvas to draw on.
            Bitmap bitmap = bit.copy(Bitmap.Config.RGB_565, true);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null when the asset cannot be opened.
            return null;
        }


    }

    /**
     * 获取剪贴板数据
     */
    public String readClipboard() {
        ClipboardManager mClipboard = (ClipboardManager) AppActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClipData = mClipboard.getPrimaryClip();
        String clipboardStr = "";
        // Every non-empty text item is appended in order with no separator; no clip, or only empty
        // items, gives an empty string.
        if (primaryClipData != null && primaryClipData.getItemCount() > 0) {
            for (int i = 0; i < primaryClipData.getItemCount(); i++) {
                ClipData.Item clipboardItem = primaryClipData.getItemAt(i);
                if (!TextUtils.isEmpty(clipboardItem.getText())) {
                    clipboardStr += clipboardItem.getText();
                }
            }
        }
        return clipboardStr;
    }
}
