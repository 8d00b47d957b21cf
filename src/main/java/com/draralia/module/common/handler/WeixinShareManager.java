/*
 * Wraps the WeChat open SDK to send text, image, webpage, QR-code and login requests. A single API
 * object serves every request; it is created and registered with the app id taken from the
 * ContentActions implementation. Bean-based shares first load the bean's icon from its URL when
 * one is set, then build a WebpageShareContent. shareContent dispatches that content by its type
 * code to a builder, which fills a WXMediaMessage and sends it with a fresh transaction id.
 */
package com.draralia.module.common.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ImageManager;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeixinShareManager {

	/**
	 * The instance is created when the class first initialises, so ReciteResultHandler must
	 * already hold its actions; otherwise getActions() returns null and the constructor fails.
	 */
	static final WeixinShareManager instance = new WeixinShareManager();

	public static WeixinShareManager getInstance() {
		return instance;
	}
	
	private IWXAPI api;
	
	private WeixinShareManager() {
		String APP_ID = ReciteResultHandler.getInstance().getActions().getAppId();
		// The third argument asks the SDK to check the app's signature.
		api = WXAPIFactory.createWXAPI(AppContextHolder.getAppContext(), APP_ID, true);
		api.registerApp(APP_ID);
	}
	
	public void shareContent(int scene, ShareContent content) {
		// A type code with no matching case is ignored; the only subclass here,
		// WebpageShareContent, always returns TYPE_WEBPAGE.
		switch (content.getType()) {
		case ShareContent.TYPE_TEXT:
			shareText(scene, content);
			break;
		case ShareContent.TYPE_IMAGE:
			shareResourceImage(scene, content);
			break;
		case ShareContent.TYPE_WEBPAGE:
			shareWebpage(scene, content);
			break;
		}
	}
    

	private void shareText(int scene, ShareContent content) {
		// The description serves both as the text body and as the message description.
		String text = content.getDescription();
		
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("textshare");
        req.message = msg;
        req.scene = scene;

        api.sendReq(req);
	}
	
	private void shareResourceImage(int scene, ShareContent content) {
        // Decodes the content's icon resource and sends it through shareImage.
        Bitmap bmp = BitmapFactory.decodeResource(AppContextHolder.getAppContext().getResources(), content.getIconResId());
        shareImage(scene, bmp);
	}

	public void shareImage(int scene, Bitmap bmp) {
        // The whole bitmap goes into the image object, and no thumbnail is set on the message.
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction ids are the type plus the current millis; for example, 12345 gives
        // "imgshareappdata12345".
        req.transaction = createTransactionId("imgshareappdata");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
	}
	
	private void shareWebpage(int scene, ShareContent content) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = content.getTitle();
        msg.description = content.getDescription();
        // A caller's thumbnail is compressed but not recycled, while the decoded icon is recycled
        // after compression. If decoding returns null, an error is shown and the request is still
        // sent without a thumbnail.
        if (content.getThumbnail() != null) {
            msg.thumbData = compressBitmap(content.getThumbnail(), false);
        } else {
        	Bitmap b = BitmapFactory.decodeResource(AppContextHolder.getAppContext().getResources(), content.getIconResId());
        	if (b == null) {
        		ErrorDisplayUtils.show("图片不能为空");
        	} else {
        		msg.thumbData = compressBitmap(b, true);
        	}
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
	}
	
	private byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Images are always encoded as PNG. The bytes are taken before the stream is closed, so a
        // close failure only prints a trace.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
        	bitmap.recycle();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } 
        
        return bytes;
	}
	
	private String createTransactionId(String type) {
		// A null type yields the millis alone.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

    public void requestLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // The request asks for the user-info scope and sends the fixed state string along with it.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

	public void shareBean(final Context context, final WeixinShareBean bean) {
		// A null bean does nothing. With an icon URL, the share waits for the asynchronous bitmap
		// load, and whatever bitmap arrives is stored on the bean.
		if (bean != null) {
			if (!CommonUtil.isEmptyObject(bean.getIconUrl())) {
				ImageManager.getInstance().loadBitmap(bean.getIconUrl(), new Callback<Bitmap>() {
					
					@Override
					public void execute(Bitmap bm) {
						bean.setIcon(bm);
						shareBeanAfterLoad(context, bean);
					}
				});
			} else {
				shareBeanAfterLoad(context, bean);
			}
		}
	}
	
	public void shareBeanToScene(final int scene, final WeixinShareBean bean) {
		if (bean != null) {
			// This follows the same loading steps as shareBean, but shares to the given scene
			// directly, without loading the share count.
			if (!CommonUtil.isEmptyObject(bean.getIconUrl())) {
				ImageManager.getInstance().loadBitmap(bean.getIconUrl(), new Callback<Bitmap>() {
					
					@Override
					public void execute(Bitmap bm) {
						bean.setIcon(bm);
						buildWebpageShare(scene, bean);
					}
				});
			} else {
				buildWebpageShare(scene, bean);
			}
		}
	}

	private void buildWebpageShare(int scene, final WeixinShareBean bean) {
		// Resolves the bean's icon file name to a drawable id, with icon_wxshare passed as the
		// default.
		int iconResId = ActivityUtils.KeyboardUtil.getResId(bean.getIcon_filename(), R.drawable.icon_wxshare);
		WebpageShareContent content = new WebpageShareContent(
				bean.getTitle(), bean.getContent(), bean.url(), iconResId);
		
		shareContent(scene, content);
	}

	void shareBeanAfterLoad(final Context context, final WeixinShareBean bean) {
		// The count arrives first and is written to the bean; the share then always targets the
		// timeline scene, whatever context was passed.
		ReciteResultHandler.getInstance().getActions().loadCount(context, new Callback<Integer>() {
			
			@Override
			public void execute(Integer count) {
				bean.setShare_user_count(count);
				
				Bitmap bm = bean.getIcon();
				// Without an icon the share uses the drawable icon instead.
				if (bm != null) {
					ShareContent content = new WebpageShareContent(
						bean.getTitle(), bean.getContent(), 
						bean.url(), bm);
					
					getInstance().shareContent(SendMessageToWX.Req.WXSceneTimeline, content);
				} else {
					buildWebpageShare(SendMessageToWX.Req.WXSceneTimeline, bean);
				}
				
			}
		});
	}

	public void shareQrCode(int scene, String url) {
		if (url != null) {
			Bitmap logo = BitmapFactory.decodeResource(AppContextHolder.getAppContext().getResources(), R.drawable.icon_qr);
			// Builds a 175dp QR image with the icon_qr logo and a 12dp margin; nothing is shared
			// when the url or the bitmap is null.
			Bitmap bitmap = ReciteResultHandler.getInstance().getActions().createQrBitmap(url, DensityUtils.dpToPx(175), logo, null, Color.parseColor("#42b57e"), DensityUtils.dpToPx(12));
			if (bitmap != null) {
				getInstance().shareImage(scene, bitmap);
			}
		}
	}
	

	/**
	 * Each constructor leaves the other image source unset: iconResId stays 0 when a thumbnail is
	 * given, and the thumbnail stays null when an id is given. shareWebpage uses the thumbnail
	 * first.
	 */
	public static class WebpageShareContent extends ShareContent {
		private String title;
		private String description;
		private String url;
		private int iconResId;
		private Bitmap thumbnail;
		
		public WebpageShareContent(String title, String description, String url, int iconResId) {
			this.title = title;
			this.description = description;
			this.url = url;
			this.iconResId = iconResId;
		}
		
		public WebpageShareContent(String title, String description, String url, Bitmap thumbnail) {
			this.title = title;
			this.description = description;
			this.url = url;
			this.thumbnail = thumbnail;
		}

		@Override
		protected String getDescription() {
			return description;
		}

		@Override
		protected String getTitle() {
			return title;
		}

		@Override
		protected String getUrl() {
			return url;
		}

		@Override
		protected int getIconResId() {
			return iconResId;
		}

		@Override
		protected Bitmap getThumbnail() {
			return thumbnail;
		}

		@Override
		protected int getType() {
			return TYPE_WEBPAGE;
		}
		
	}
	
	/**
	 * The private constructor limits subclasses to classes nested in WeixinShareManager, and the
	 * three type codes select the branch in shareContent.
	 */
	public static abstract class ShareContent {
		
		protected static final int TYPE_TEXT = 1;
		protected static final int TYPE_IMAGE = 2;
		protected static final int TYPE_WEBPAGE = 3;

		private ShareContent() {
		}

		protected abstract int getType();
		protected abstract String getDescription();
		protected abstract String getTitle();
		protected abstract String getUrl();
		protected abstract int getIconResId();
		protected abstract Bitmap getThumbnail();
		
	}

}
