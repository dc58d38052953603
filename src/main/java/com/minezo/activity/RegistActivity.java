/*
 * Registration screen that collects an email, a nickname, a password and its confirmation, checks
 * them locally, then posts them to POQDConstant.USER_REGISTER_URL. The checks run in a fixed order
 * and stop with a message at the first field that fails. The same email is sent as both user_email
 * and user_login. mProcess is shown while the request runs. A reply whose error is "0" stores the
 * login name and password in static fields of POQDConstant and closes the screen; any other reply
 * shows its data text.
 */
package com.minezo.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.views.TouchEdit;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwModel.afinal.http.core.AjaxParams;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	private TouchEdit mUserName;
	private TouchEdit mName;
	private TouchEdit mMail;
	private TouchEdit mPwd;
	private TouchEdit mPwdSub;
	private LinearLayout mProcess;
	private Button mSubmit;

	/* 按钮上面的添加事件 */
	private View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// Only the submit button's id is handled; any other view given this listener does
			// nothing.
			case R.id.FeedbackButton:
				submit();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		ActivityManager.getInstance().addActivity(this);
		// 显示标题栏左侧返回
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(RegistActivity.this, activity_title_layout_backimg, "activity_title_layout_titlename");
		activity_title_layout_titlename.setText("注册");
		initView();
		mSubmit.setOnClickListener(listener);
	}

	/*--------------------------- 注册的网络请求-----------------*/
	private void submit() {
		String userNameStr = mUserName.getText().toString().trim();
		String nameStr = mName.getText().toString().trim();
		String mailStr = mMail.getText().toString().trim();
		String pwdStr = mPwd.getText().toString().trim();
		String pwdSubStr = mPwdSub.getText().toString().trim();
		// Inputs are trimmed first, so a field holding only spaces counts as empty.
		if ("".equals(userNameStr)) {
			util.showToastS("请填写邮箱！");
			return;
		}
		else if(!isEmail(userNameStr)){
			util.showToastS("邮箱必须为正确的格式！");
			return ;
		}

		if ("".equals(nameStr)) {
			util.showToastS("请填写昵称！");
			return;
		}
		if("".equals(mailStr)||!isEmail(mailStr)){
			util.showToastS("请填写邮箱或者邮箱格式不正确！");
			return;
		}
		if ("".equals(pwdStr)) {
			util.showToastS("请填写您的密码！");
			return;
		}
		if ("".equals(pwdSubStr)) {
			util.showToastS("请填写确认密码！");
			return;
		}
		// Exact, case-sensitive comparison of the two trimmed passwords.
		if (!pwdSubStr.equals(pwdStr)) {
			util.showToastS("两次输入密码不一致！");
			return;
		}
		// A new client is created for each submission; its callback shows mProcess when the
		// request starts and hides it when the request ends.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("action", "register");
		params.put("user_email", userNameStr);
		params.put("user_login", userNameStr);
		params.put("user_pass", pwdStr);
		params.put("nickname", nameStr);
		fh.post(POQDConstant.USER_REGISTER_URL, params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				mProcess.setVisibility(View.VISIBLE);
			}
			@Override
			public void onLoading(long count, long current) {
			}
			@Override
			public void onSuccess(String t) {
				mProcess.setVisibility(View.GONE);
				if (t == null) {
					util.showToastS("注册失败，请重试！");

				} else {
					try {
						JSONObject jo = new JSONObject(t);
						// optString returns an empty string for a missing key, so only an explicit
						// error value of "0" counts as success.
						if ("0".equals(jo.optString("error"))) {
							util.showToastS("恭喜您，注册成功！");
							// 记录登录用的用户名和密码
							POQDConstant.LoginUserName = mUserName.getText().toString();
							POQDConstant.LoginPass = mPwd.getText().toString();
							finish();
						}else{
							util.showToastS(jo.optString("data"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						util.showToastS("注册失败，请重试！");
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				mProcess.setVisibility(View.GONE);
				util.showToastS("网络异常，请检查网络是否通畅！");
			}
		});

	}

	/*
	 * 邮箱格式判断
	 */
	public boolean isEmail(String str) {
		Pattern pattern = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
		return pattern.matcher(str).matches();
	}

	/*
	 * 保存用户信息 共享参数 用户名：userName 密码：password
	 */
	public void setUserData(String userName, String password) {
		// Clears and commits the POQDUSER preferences first, then writes both keys in a second
		// commit, so only these two values remain.
		SharedPreferences.Editor spf = getSharedPreferences("POQDUSER", Context.MODE_PRIVATE).edit();
		spf.clear().commit();
		spf.putString("userName", userName);
		spf.putString("password", password);
		spf.commit();
	}

	/*---------------------------- 初始化控件 -----------------*/
	protected void initView() {
		mUserName = (TouchEdit) findViewById(R.id.FeedbackMailEdit);
		mName = (TouchEdit) findViewById(R.id.FeedbackNameEdit);
		mMail = (TouchEdit) findViewById(R.id.FeedbackMailEdit);
		mPwd = (TouchEdit) findViewById(R.id.FeedbackPwdEdit);
		mPwdSub = (TouchEdit) findViewById(R.id.FeedbackPwdSubEdit);
		mProcess = (LinearLayout) findViewById(R.id.ln_process);
		mSubmit = (Button) findViewById(R.id.FeedbackButton);
	}

	// 回退 及 menu
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed and ignored, the back key closes the screen, and every other
		// key goes to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
