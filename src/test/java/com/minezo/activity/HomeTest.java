package com.minezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;

import host.AppStart;

import org.junit.Test;

public class HomeTest extends AppTestBase {

	@Test
	public void startShowsChannelTabsAndTheFirstChannelsRows() {
		POQDMainActivity home = startApp();
		LinearLayout tabs = (LinearLayout) home.findViewById(R.id.horizontalScrollView_item_LinearLayout);
		assertEquals(4, tabs.getChildCount());
		assertEquals("头条", ((TextView) tabs.getChildAt(0)).getText().toString());
		ListView list = loaded(POQDConstant.fragments.get(0).getView().findViewById(R.id.fragment_local_layout_RefreshListView), 1);
		// row 0 of the data: the headline pager
		assertTrue(AppStart.describeRow(list.getAdapter().getView(1, null, list)).startsWith("[大图] "));
	}
}
