/*
 * Posts the typed feedback text and contact to the feedback URL and reads the JSON reply. An error
 * of "0" thanks the user and closes the screen; any other value shows the reply's data text. A
 * failed request shows a fixed network toast.
 */
package com.minezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwModel.afinal.http.core.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class POQDFeedBackActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_feedback_layout_content)
	EditText activity_feedback_layout_content;
	@ViewInject(id = R.id.activity_feedback_layout_contact)
	EditText activity_feedback_layout_contact;
	@ViewInject(id = R.id.activity_feedback_layout_send)
	Button activity_feedback_layout_send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("意见反馈");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		activity_feedback_layout_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	/**
	 * 提交反馈，内容为空时由服务端拒绝
	 */
	private void send() {
		AjaxParams params = new AjaxParams();
		// Neither field is trimmed or checked here, so empty or whitespace-only text is sent as it
		// is.
		params.put("content", activity_feedback_layout_content.getText().toString());
		params.put("contact", activity_feedback_layout_contact.getText().toString());
		new FinalHttp().post(POQDConstant.POQDFeedBackUrl, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jo = new JSONObject(t);
					// A missing error key reads as "", which falls through to the else branch.
					if ("0".equals(jo.optString("error"))) {
						util.showToastS("感谢您的反馈！");
						finish();
					} else {
						// On a rejection the reply's data text becomes the message, and the typed
						// text stays in place.
						util.showToastS(jo.optString("data"));
					}
				} catch (JSONException e) {
					// A reply that is not JSON is only logged; the user sees no toast and the
					// screen stays open.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				util.showToastS("网络异常，请检查网络是否通畅！");
			}
		});
	}
}
