/*
 * Builds one channel's page and appends it to the shared fragment list. The channel name at
 * postition is matched against each channelRoot item's cart, and that item's type and domain pick
 * the fragment kind and its url argument.
 */
package com.melnedor.logical;

import android.os.Bundle;

import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.POQDLocalFragment;
import com.melnedor.fragments.WebViewFragment;
import com.melnedor.models.POQDClassifiedNewsModel;

public class POQDMainActivityLogical {
	
	// 频道
	public static void POQDHorizontalScrollViewLogical (int postition,String fragmentNameType){
		// Stays 0 when no item matches, which gives a local list. With several matches, the last
		// one wins.
		int type = 0;
		Bundle bundle = new Bundle();
		bundle.putString("text",POQDConstant.POQChanelList.get(postition));
		for (POQDClassifiedNewsModel item : POQDConstant.channelRoot.getData()) {
			if (item.getCart().equals(POQDConstant.POQChanelList.get(postition))) {
				type = item.getType();
				 bundle.putString("url",item.getDomain());
			}
		}
		// type 0: local news list, type 1: web page
		if (type ==0) {
			POQDLocalFragment fragment = new POQDLocalFragment( POQDConstant.POQChanelList.get(postition));
			fragment.setArguments(bundle);
			POQDConstant.fragments.add(fragment);
		}else if (type == 1) {
			
			WebViewFragment fragment = new WebViewFragment();
			fragment.setArguments(bundle);
			POQDConstant.fragments.add(fragment);
			
		}
	
	
	}
	}
