/*
 * Shows the comment list for the news item in POQDConstant.LoginNewsID and lets the user post a
 * comment. onCreate hides the fallback button, requests page 1, attaches pull-to-refresh and back
 * handling, and reveals the input bar. Focusing the input without a LoginUserID opens
 * LoginActivity. A global layout listener on the root view attaches the send handler once the
 * height gap exceeds 100 pixels. Sending builds a GET URL from the encoded text, the news ID and
 * the user ID.
 */
package com.minezo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDNewCommentListActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_live_layout_default_Button) Button activity_live_layout_default_Button;
	RelativeLayout fragment_local_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename) TextView activity_title_layout_titlename; //标题
    @ViewInject(id = R.id.activity_title_layout_backimg) ImageView activity_title_layout_backimg; //退回
    @ViewInject(id = R.id.listview_newcomment_item_send_button) Button listview_newcomment_item_send_button; //发送评论按钮
    @ViewInject(id = R.id.listview_newcomment_item_EditText) EditText listview_newcomment_item_EditText; //编辑评论内容
    @ViewInject(id = R.id.listview_newcomment_item_layout) RelativeLayout listview_newcomment_item_layout; // 评论输入栏
	int pager=1; // 页码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(POQDNewCommentListActivity.this);
		// The try block swallows any exception from hiding the button, so screen setup continues
		// regardless.
		try {
			activity_live_layout_default_Button.setVisibility(View.GONE);
		} catch (Exception e) {

		}
		activity_title_layout_titlename.setText("评论列表");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		
		// Reassigned by lookup after hiding; the POQDHttpUtils below receives these looked-up
		// views.
		activity_live_layout_default_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		fragment_local_layout_default_process = (RelativeLayout) findViewById(R.id.activity_title_layout_default_process);
		POQDHttpUtils lodingProgress = new POQDHttpUtils(fragment_local_layout_default_process, activity_live_layout_default_Button); //加载动画
		// The page is recorded under "评论列表" before the request, the same key passed to the loader
		// and refresh listener.
		POQDConstant.PageHashMap.put("评论列表",pager);
		// The URL is the list part, then the page number, then the shared comment part, then the
		// news ID.
		String UrlString = POQDConstant.NEWSCOMMENTLISTURLString+pager+POQDConstant.USER_COMMENTTWOPART+POQDConstant.LoginNewsID;
		Log.i("张明", UrlString);
		lodingProgress.asynGet(POQDNewCommentListActivity.this, UrlString, mRefreshListView,"评论列表"); //加载
		
		new POQDListViewSetOnRefreshListener( POQDNewCommentListActivity.this,mRefreshListView, "评论列表");

		new POQDViewSetOnClickListener(POQDNewCommentListActivity.this, activity_title_layout_backimg, "activity_title_layout_titlename");
		listview_newcomment_item_layout.setVisibility(View.VISIBLE);
		
		listview_newcomment_item_EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() { 
            @Override
            public void onFocusChange( View v, boolean hasFocus) { 
                // Opens LoginActivity when the box gains focus while LoginUserID is empty.
                if (hasFocus && POQDConstant.LoginUserID.equals("")){
                	POQDActivityMethod.doActivity(POQDNewCommentListActivity.this, LoginActivity.class);
                }
            } 
         }); 
		
		
		//判断键盘属性界面
		final View activityRootView = findViewById(R.id.activityRoot);
		// Fires on every layout pass, so the check below reruns whenever the layout changes,
		// including when the keyboard opens or closes.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
		    new ViewTreeObserver.OnGlobalLayoutListener() {
		        @Override
		        public void onGlobalLayout() {

		            // Compares the full root view height with activityRoot's height in pixels. For
		            // example, 1920 and 1100 give 820, which is over 100, so the send handler is
		            // set; equal heights give 0 and nothing happens.
		            int heightDiff = activityRootView.getRootView()
		                    .getHeight() - activityRootView.getHeight();
		            if (heightDiff > 100) { // 说明键盘是弹出状态

		            	try {
							// Each qualifying layout pass installs a new listener that replaces
							// the previous one. Until the first such pass, this code sets no send
							// handler.
							listview_newcomment_item_send_button.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Length is measured before line breaks are stripped, so i>4
									// demands at least five characters. "hello" (5) is sent, and
									// "good" (4) triggers the toast.
									int i = listview_newcomment_item_EditText.getText().toString().length();
									// When accepted, the text is stripped of \n and \r, escaped
									// with Uri.encode, and sent with the news and user IDs
									// appended after their fixed parts.
									if(i>4){
										
										//发评论
										POQDHttpUtils.asynGet(POQDNewCommentListActivity.this,POQDNewCommentListActivity.this, POQDConstant.USER_COMMENTONEPART+Uri.encode(listview_newcomment_item_EditText.getText().toString().replaceAll("\n", "").replaceAll("\r", ""))+POQDConstant.USER_COMMENTTWOPART+POQDConstant.LoginNewsID+POQDConstant.USER_COMMENTHREEPART+POQDConstant.LoginUserID);
										// The box is cleared right after the request starts, not
										// when it completes.
										listview_newcomment_item_EditText.setText(null);
									}else{
										//文字过短提示
										Toast.makeText(POQDNewCommentListActivity.this, "评论文字过少，最少需要5个字", Toast.LENGTH_SHORT).show();
									}
								}
							});
						} catch (Exception e) {
						}
		            }
		        }
		});
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu return true; other keys go to the superclass.
		boolean result=true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;

	}  
}
