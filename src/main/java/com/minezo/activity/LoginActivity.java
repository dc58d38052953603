/*
 * Signs a user in by posting the trimmed name and password as a login action. A JSON reply whose
 * error field is "0" stores the returned data as the user ID, stores the typed name and password
 * in POQDConstant statics, and closes the screen. Those same statics refill both fields every time
 * the screen resumes. Any other reply shows its data text as a toast, and a failed request shows a
 * fixed network message.
 */
package com.minezo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.views.TouchEdit;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwModel.afinal.http.core.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_login_layout_user)
	TouchEdit activity_login_layout_user;
	@ViewInject(id = R.id.activity_login_layout_pass)
	TouchEdit activity_login_layout_pass;
	@ViewInject(id = R.id.activity_login_layout_login)
	Button activity_login_layout_login;
	@ViewInject(id = R.id.activity_login_layout_regist)
	Button activity_login_layout_regist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_layout);
		// Every screen in these files adds itself to the ActivityManager singleton in onCreate,
		// right after setting its layout.
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("登录");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		activity_login_layout_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		activity_login_layout_regist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After registration this screen comes back into view, and onResume then refills
				// the fields from whatever the login statics hold.
				POQDActivityMethod.doActivity(LoginActivity.this, RegistActivity.class);
			}
		});
	}

	/**
	 * 注册成功后带回用户名和密码
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate. An empty static leaves the
		// field as it is, and the static must not be null because equals is called on it.
		if (!POQDConstant.LoginUserName.equals("")) {
			activity_login_layout_user.setText(POQDConstant.LoginUserName);
		}
		if (!POQDConstant.LoginPass.equals("")) {
			activity_login_layout_pass.setText(POQDConstant.LoginPass);
		}
	}

	/**
	 * 登录请求，成功时记录用户ID、用户名和密码
	 */
	private void login() {
		// The trimmed values are both sent and, on success, stored, so "  bob " logs in and is
		// remembered as "bob".
		final String user = activity_login_layout_user.getText().toString().trim();
		final String pass = activity_login_layout_pass.getText().toString().trim();
		AjaxParams params = new AjaxParams();
		params.put("action", "login");
		params.put("user_login", user);
		params.put("user_pass", pass);
		new FinalHttp().post(POQDConstant.USER_LOGIN_URL, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jo = new JSONObject(t);
					// optString returns "" for a missing key, so a reply without an error field
					// counts as a failure and its data is shown instead.
					if ("0".equals(jo.optString("error"))) {
						POQDConstant.LoginUserID = jo.optString("data");
						POQDConstant.LoginUserName = user;
						POQDConstant.LoginPass = pass;
						util.showToastS("登录成功");
						// Only a successful login closes the screen; on any other reply the user
						// stays here to try again.
						finish();
					} else {
						util.showToastS(jo.optString("data"));
					}
				} catch (JSONException e) {
					// A reply that is not a JSON object is only logged, with no toast, and the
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
