/*
 * Builds and shows dialogs: a toast helper, several AlertDialog builders, a text-entry dialog and
 * a share-poster dialog. Most AlertDialog builders create the dialog, call show, inflate a layout,
 * fill its texts through parse and install it with setContentView. The view is set after show
 * because AlertDialog installs its own content when first shown, which would replace a view set
 * earlier. Button clicks reach a DialogInterface.OnClickListener with 0 for the left button and 1
 * for the right or single button. The poster dialog keeps its size, snapshot and load state in
 * static fields that its asynchronous callbacks fill in.
 */
package com.evmevik.driver.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.activity.databinding.DialogSaveposterBinding;
import com.evmevik.driver.interfaces.IDialogListener;
import com.evmevik.driver.weixin.Constants;
import com.evmevik.driver.weixin.ShareToWeixin;
import com.evmevik.driver.z_new_entry.activity.sidebar.util.SaveImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.xframe.widget.XToast;

public class DialogUtil {

	/**
	 * Any duration other than 0 shows a long toast; a null context returns without showing
	 * anything.
	 */
	public static void toast(Context context, String message, int duration) {
		if (context == null) {
			return;
		}
		switch (duration) {
		case 0:
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * Keeps autoDismiss on, so both buttons close the dialog before the listener runs.
	 */
	public static AlertDialog create(Context context, Object title, Object msg, Object left, Object right,
			boolean flag, DialogInterface.OnClickListener listener) {

		return create(context, title, msg, left, right, flag, true, listener);
	}

	/**
	 * With autoDismiss false the left button leaves the dialog open and only notifies the
	 * listener, while the right button always dismisses. setCancelable(false) keeps the back key
	 * from closing it in either case.
	 */
	public static AlertDialog create(final Context context, Object title, Object msg, Object left, Object right,
			boolean flag, final boolean autoDismiss, final DialogInterface.OnClickListener listener) {
        LogUtil.loge("---driver_下班---","点击下班--创建对话框");
		final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
		//点击空白处，不关闭对话框,关闭点击返回键
		dialog.setCancelable(false);
		// flag both keeps outside touches from closing the dialog and, further down, shows the
		// title image.
		if (flag && true) {
			//点击空白处不关闭对话框
			dialog.setCanceledOnTouchOutside(false);
		}
		dialog.show();
		RelativeLayout layout;
        layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_logo, null);
		TextView dialog_title = (TextView) layout.findViewById(com.util.lib.R.id.title);
		dialog_title.setText(parse(context, title));
		TextView dialog_msg = (TextView) layout.findViewById(R.id.dialog_message);
		dialog_msg.setText(parse(context, msg));
		ImageView dialog_title_image = (ImageView) layout.findViewById(R.id.dialog_title_image);
		if (flag) {
			dialog_title_image.setVisibility(View.VISIBLE);
		} else {
			dialog_title_image.setVisibility(View.GONE);
		}
		Button leftBtn = (Button) layout.findViewById(com.util.lib.R.id.left);
		leftBtn.setText(parse(context, left));
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (autoDismiss) {
					dialog.dismiss();
				}
				if (listener != null) {
					listener.onClick(dialog, 0);
				}
			}
		});
		Button rightBtn = (Button) layout.findViewById(com.util.lib.R.id.right);
		// A null right label removes the right button's parent from its grandparent, taking that
		// whole container out of the layout, and recolours the left button as the remaining
		// action.
		if (null == right) {
			final ViewGroup viewGroup = (ViewGroup) rightBtn.getParent();
			final ViewGroup viewGroup2 = (ViewGroup) viewGroup.getParent();
			leftBtn.setBackgroundColor(Color.parseColor("#0972ce"));
			viewGroup2.removeView(viewGroup);
		} else {
			rightBtn.setText(parse(context, right));
			rightBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(dialog, 1);
					}
				}
			});
		}
		dialog.setContentView(layout);
		return dialog;
	}


	/**
	 * Unlike the overload above, setCancelable is not called, so the back key can still cancel
	 * this dialog without any listener call.
	 */
	public static AlertDialog create(final Context context, Object title, Object msg, Object left, Object right, boolean flag,final String btnName,
			final DialogInterface.OnClickListener listener) {
        LogUtil.loge("---driver_下班---","点击下班--创建对话框");
		final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        if (flag) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
        String SimpleName = context.getClass().getSimpleName();
        final RelativeLayout layout;
        // Only a context whose class simple name is exactly LogoActivity or NewMapActivity gets
        // the dialog_logo layout; any other class, including a renamed one, gets dialog.
        if ("LogoActivity".equals(SimpleName) || "NewMapActivity".equals(SimpleName)) {
            layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_logo, null);
        }else{
            layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog, null);
        }
        LinearLayout no_singel_btn = (LinearLayout) layout.findViewById(R.id.no_singel_btn);
        Button singel_btn = (Button) layout.findViewById(R.id.singel_btn);
        // Switches to single-button mode: singel_btn becomes visible with btnName, and the
        // no_singel_btn row is hidden, while left and right are still wired below.
        singel_btn.setVisibility(View.VISIBLE);
        singel_btn.setText(btnName);
        no_singel_btn.setVisibility(View.GONE);

		TextView dialog_title = (TextView) layout.findViewById(com.util.lib.R.id.title);
		dialog_title.setText(parse(context, title));
		TextView dialog_msg = (TextView) layout.findViewById(R.id.dialog_message);
		dialog_msg.setText(parse(context, msg));
		ImageView dialog_title_image = (ImageView) layout.findViewById(R.id.dialog_title_image);
		if (flag) {
			dialog_title_image.setVisibility(View.VISIBLE);
		} else {
			dialog_title_image.setVisibility(View.GONE);
		}
		Button leftBtn = (Button) layout.findViewById(com.util.lib.R.id.left);
		leftBtn.setText(parse(context, left));
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(dialog, 0);
				}
			}
		});
		final Button rightBtn = (Button) layout.findViewById(com.util.lib.R.id.right);
		// Same null-right removal as the other builders, except that the left button keeps its
		// colour.
		if (null == right) {
			final ViewGroup viewGroup = (ViewGroup) rightBtn.getParent();
			final ViewGroup viewGroup2 = (ViewGroup) viewGroup.getParent();
			viewGroup2.removeView(viewGroup);
		} else {
			rightBtn.setText(parse(context, right));
			rightBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(dialog, 1);
					}
				}
			});
		}

		// The single button acts as the right button, so the listener sees 1 and the dialog is
		// dismissed.
		singel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(dialog, 1);
				}
			}
		});
		dialog.setContentView(layout);
		return dialog;
	}




	/**
	 * Stays cancelable, so the back key and outside touches close it as well as the close icon.
	 */
	public static AlertDialog createtext(Context context, Object content) {
		final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
		dialog.show();
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_cotent, null);
		TextView dialog_msg = (TextView) layout.findViewById(R.id.dialog_message);
		ImageView img_closs = (ImageView) layout.findViewById(R.id.close);
		img_closs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		// String is checked first; a Spanned is passed without toString so its styling survives,
		// and any other type, including null, leaves the layout's own text.
		if (content instanceof String) {
			dialog_msg.setText(content.toString());
		} else if (content instanceof Spanned) {
			dialog_msg.setText((Spanned) content);
		}
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Only the close icon can dismiss this dialog: outside touches are ignored and the key
	 * listener consumes home, back and search.
	 */
	public static AlertDialog create_cash_notice(Context context, DialogInterface.OnClickListener listener) {
		final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				// Returning true marks the key as handled so the dialog does not react to it;
				// other keys return false and behave normally.
				boolean flag = false;
				switch (keyCode) {
					case KeyEvent.KEYCODE_HOME:
					case KeyEvent.KEYCODE_BACK:
					case KeyEvent.KEYCODE_SEARCH:
						flag = true;
						break;
				}
				return flag;
			}
		});
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_cash_notice, null);
		ImageView img_closs = (ImageView) layout.findViewById(R.id.close);
		img_closs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Title-less variant on the mdialog layout; both buttons always dismiss before notifying, and
	 * back or outside touch can still close the dialog.
	 */
	public static AlertDialog create(Context context, Object msg, Object left, Object right,
								   final DialogInterface.OnClickListener listener) {
		final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
		dialog.show();
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mdialog, null);
		TextView dialog_msg = (TextView) layout.findViewById(R.id.dialog_message);
		dialog_msg.setText(parse(context, msg));
		// Only a caller whose simple name is exactly ChargeSysActivity gets a four-line message at
		// 14sp; other callers keep the layout's sizing.
		if(context.getClass().getSimpleName().equals("ChargeSysActivity")) {
			dialog_msg.setLines(4);
			layout.getHeight();
			dialog_msg.setTextSize(14);
		}
		Button leftBtn = (Button) layout.findViewById(com.util.lib.R.id.left);
		leftBtn.setText(parse(context, left));
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(dialog, 0);
				}
			}
		});
		Button rightBtn = (Button) layout.findViewById(com.util.lib.R.id.right);
		// Without a right label the right container is removed and the left button's width is
		// fixed at 280, a value in pixels because layout params take pixels.
		if (null == right) {
			final ViewGroup viewGroup = (ViewGroup) rightBtn.getParent();
			final ViewGroup viewGroup2 = (ViewGroup) viewGroup.getParent();
			ViewGroup.LayoutParams layoutParams = leftBtn.getLayoutParams();
			layoutParams.width = 280;
			leftBtn.setLayoutParams(layoutParams);
			viewGroup2.removeView(viewGroup);
		} else {
			rightBtn.setText(parse(context, right));
			rightBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(dialog, 1);
					}
				}
			});
		}
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Passing null as right leads into the null-right branch of the two-button builder, giving a
	 * single left button with autoDismiss on.
	 */
	public static AlertDialog create(Context context, Object title, Object msg, Object left, boolean flag,
			DialogInterface.OnClickListener listener) {
		return create(context, title, msg, left, null, flag, listener);
	}

	/**
	 * An Integer is read as a string resource id and resolved through the context, and a String is
	 * returned as is; any other type, including null, gives null.
	 */
	public static String parse(Context context, Object obj) {
		String str = null;
		if (obj instanceof Integer) {
			int res = (Integer) obj;
			str = context.getString(res);
		} else if (obj instanceof String) {
			str = obj.toString();
		}

		return str;
	}

	/**
	 * 营运任务下单提示框
	 * 
	 */
	public static Dialog createOpenTransferOrderDialog(Context context, final IDialogListener listener) {
		// Unlike the AlertDialog builders, the content view is set before show. The listener gets
		// code 2 with the trimmed entry on submit, while the left button only dismisses and does
		// not notify the listener.
		final OverDialog dialog = new OverDialog(context, R.style.CustomDialogStyle);
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
		// Not cancelable, so the back key closes it only through the key listener below.
		dialog.setCancelable(false);
		Button left = (Button) layout.findViewById(com.util.lib.R.id.left);
		final EditText number = (EditText) layout.findViewById(R.id.card_num);
		Button right = (Button) layout.findViewById(com.util.lib.R.id.right);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 2：提交
				listener.onClick(2, number.getText().toString().trim());
				dialog.dismiss();
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean flag = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// The back key is consumed only when a listener exists; it then reports code 3
					// and dismisses, otherwise the key is left unhandled.
					if (listener != null) {
						// 3：取消
						listener.onClick(3);
						dialog.dismiss();
						flag = true;
					}
					break;
				}
				return flag;
			}
		});
		dialog.setContentView(layout);
		dialog.show();
		return dialog;
	}



	//海报对话框
	private static int width,height;
    /**
     * These statics, together with width and height, are shared by every poster dialog. Width and
     * height are overwritten per call, and isQRcode and bitmap are reset at the start of each call.
     */
    private static boolean isQRcode;
    private static Bitmap bitmap;
	/**
	 * Shows an invitation poster, loads the avatar and QR code into it, saves snapshots of the
	 * poster to the gallery, and lets the close area share the snapshot to WeChat once the QR code
	 * has loaded.
	 */
	public static AlertDialog createSavePosterDialog(final Context context, final String phone, final String qrCode,
                                                     final String url, final boolean isTimelineCb, final boolean showPrompt) {
		final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();
		final ShareToWeixin shareToWeixin = new ShareToWeixin(context, Constants.APP_ID);//微信授权
		// Reset here so that a click made before this dialog's QR code loads is refused rather
		// than sharing a bitmap left by an earlier poster.
		isQRcode = false;
		bitmap = null;
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
        final DialogSaveposterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_saveposter,null,false);
		// The size is read in a posted runnable because the view has no measured size before a
		// layout pass; a snapshot taken earlier uses whatever width and height held before.
		binding.baseView.post(new Runnable() {
			@Override
			public void run() {
				width = binding.baseView.getWidth();
				height = binding.baseView.getHeight();
			}
		});
		// showPrompt swaps the phone and invitation lines for the generic prompt text.
		if (showPrompt) {
			binding.invitationPhoneTv.setVisibility(View.GONE);
			binding.invitationPromptTv.setVisibility(View.GONE);
			binding.promptTv.setVisibility(View.VISIBLE);
		}
		if (isTimelineCb) {
			binding.shareToPathTv.setText("“朋友圈”");
		} else {
			binding.shareToPathTv.setText("“好友”");
		}
		// phone needs at least four characters; only its last four are shown, and a shorter string
		// throws StringIndexOutOfBoundsException.
		binding.invitationPhoneTv.setText("尾号" + phone.substring(phone.length() - 4) + "邀请你领红包");
		GlideCircleTransform transform = new GlideCircleTransform(context);//设置图片圆角属性
		// One options object serves both loads: no memory or disk caching, a circle transform, and
		// the logo drawable on error.
		RequestOptions options = new RequestOptions().skipMemoryCache(true).error(R.drawable.logo).transform(transform).diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存图片
		//头像
		Glide.with(context).load(url).apply(options)
				.into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
						binding.avatarImg.setImageDrawable(drawable);
					}
				});
		//yqm邀请码链接
		Glide.with(context).load(qrCode).apply(options)
				.into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
						binding.invitationCodeImg.setImageDrawable(drawable);
                        // The snapshot is taken only after the QR drawable is set, so the saved
                        // image contains the code. If the QR load fails, onResourceReady does not
                        // run, isQRcode stays false and sharing stays blocked.
                        Bitmap b = SaveImageUtil.getBitmap(binding.baseView, width, height);
                        SaveImageUtil.saveToSystemGallery(context, b);
                        bitmap = b;
                        isQRcode = true;
					}
				});
        // Runs one second later on the calling thread's looper whether or not the QR code has
        // loaded, saving another snapshot and replacing bitmap; new Handler() requires the caller
        // to be on a thread with a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bitmap = SaveImageUtil.getBitmap(binding.baseView, width,height );
                SaveImageUtil.saveToSystemGallery(context, bitmap);
            }
        }, 1000);

        binding.closeRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Until the QR callback has run, a click only shows a warning toast asking the
                // user to wait, and the dialog stays open.
                if (isQRcode) {
                    // Shares the latest snapshot: the one taken in the QR callback, replaced by
                    // the one-second snapshot from the delayed runnable once it has run.
                    shareToWeixin.shareWeiXinBitmap(bitmap, isTimelineCb, "", "");
                    dialog.dismiss();
                }else{
                    XToast.warning("点击太快了，请稍后");
                }
            }
		});
		dialog.setContentView(binding.getRoot());
		return dialog;
	}
}
