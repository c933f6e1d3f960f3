/*
 * A reusable two-button alert dialog. The constructor inflates the layout, binds its views through
 * initViews and sizes the window; callers then fill it with setContent or setSmallContent and
 * attach listeners to the cancel and sure buttons. Passing null for the title or a button label
 * hides that view, and hiding either button also hides the divider.
 */
package com.telvora.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;

/**
 * 公共弹框
 */
public class CustomAlterDialog extends Dialog {

	protected TextView titleText;//标题
	protected TextView contentText;//大字体内容
	protected TextView cancelButton;//左边取消按钮
	protected TextView sureButton;//右边确定按钮
	protected View rootView;
	protected EditText editText;
	protected TextView smallContentText; //小字提示

	public CustomAlterDialog(Context context, int theme) {
		super(context, theme);
		// Inflating with a null parent means layout parameters on the root of views_dialog are not
		// applied; the window width is set below instead.
		rootView = LayoutInflater.from(context).inflate(R.layout.views_dialog,
				null);
		setContentView(rootView);
		// Must run before any setter, because every view field it assigns starts out null.
		initViews();
		// 获取Dialog布局窗口对象
		Window dialogWindow = this.getWindow();
		// 获取屏幕宽、高用
		Display d = this.getWindow().getWindowManager().getDefaultDisplay();
		// 获取对话框当前的布局参数
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Only portrait and landscape configurations are resized; an undefined orientation keeps
		// the theme's width. For example, a 1080 px display gives 853 px (1080 × 0.79 = 853.2,
		// truncated).
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT// 竖屏
				|| context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
			lp.width = (int) (d.getWidth() * 0.79); // 宽度为屏幕的0.79
		}
		dialogWindow.setAttributes(lp);
	}

	/**
	 * 设置标题、内容以及按钮文字，标题或按钮文字为 null 时不显示对应控件
	 *
	 * @param title      标题
	 * @param content    大字体显示内容
	 * @param cancelText 取消按钮文字
	 * @param sureText   确定按钮文字
	 */
	public void setContent(String title, String content,
						   String cancelText, String sureText) {
		try {
			if (title != null)
				titleText.setText(title);
			else
				titleText.setVisibility(View.GONE);
			// A null content leaves whatever text the layout already has.
			if (content != null) {
				contentText.setText(content);
			}
			if (cancelText != null) {
				cancelButton.setText(cancelText);
			} else {
				cancelButton.setVisibility(View.GONE);
				// The divider is hidden whenever either button is absent, so a one-button dialog
				// shows no line.
				rootView.findViewById(R.id.line).setVisibility(View.GONE);
			}
			if (sureText != null) {
				sureButton.setText(sureText);
			} else {
				sureButton.setVisibility(View.GONE);
				rootView.findViewById(R.id.line).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以小字体显示内容，隐藏大字体内容
	 * @param title      标题
	 * @param content    小字体显示内容
	 * @param cancelText 取消按钮文字
	 * @param sureText   确定按钮文字
	 */
	public void setSmallContent(String title, String content, String cancelText,
								String sureText) {
		try {
			// The large content view is hidden here even when content is null; the small view is
			// made visible only when there is text for it.
			contentText.setVisibility(View.GONE);
			if (title != null)
				titleText.setText(title);
			else
				titleText.setVisibility(View.GONE);
			if(content != null){
				smallContentText.setVisibility(View.VISIBLE);
				smallContentText.setText(content);
			}

			if (cancelText != null) {
				cancelButton.setText(cancelText);
			} else {
				cancelButton.setVisibility(View.GONE);
				rootView.findViewById(R.id.line).setVisibility(View.GONE);
			}
			if (sureText != null) {
				sureButton.setText(sureText);
			} else {
				sureButton.setVisibility(View.GONE);
				rootView.findViewById(R.id.line).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		try {
			titleText = (TextView) rootView
					.findViewById(R.id.view_custom_alter_dialog_title);

			contentText = (TextView) rootView
					.findViewById(R.id.view_custom_alter_dialog_content);
			smallContentText = (TextView) rootView
					.findViewById(R.id.view_custom_alter_dialog_content_small);

			cancelButton = (TextView) rootView
					.findViewById(R.id.view_custom_alter_dialog_cancel);

			sureButton = (TextView) rootView
					.findViewById(R.id.view_custom_alter_dialog_sure);

			// This class never shows or hides the edit field; subclasses can reach it through the
			// protected field.
			editText = (EditText) rootView.findViewById(R.id.view_custom_alter_dialog_content_edit);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 取消按钮监听器
	 *
	 * @param listener
	 */
	public void setCancelListener(View.OnClickListener listener) {
		try {
			cancelButton.setOnClickListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 确定按钮监听器
	 *
	 * @param listener
	 */
	public void setSureListener(View.OnClickListener listener) {
		try {
			sureButton.setOnClickListener(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSureTextColor(String colorStr){
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException otherwise; unlike the other setters, this call is not inside a
		// try.
		sureButton.setTextColor(Color.parseColor(colorStr));
	}
}
