/*
 * Shows the service terms screen: it inflates activity_service and sets the title bar through
 * BaseActivity's initTitle.
 */
package com.example.aifangtong;

import android.os.Bundle;

// 服务条款
public class ServiceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		initTitle(getString(R.string.title_activity_service));
	}
}
