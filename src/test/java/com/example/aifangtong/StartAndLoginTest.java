package com.example.aifangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.quavodor.entity.UserInfo;
import com.quavodor.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends Host {

	@Test
	public void firstStartShowsSplashThenLogin() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof WelcomeActivity);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).peekNextStartedActivity());
		LoginActivity login = next(splash, LoginActivity.class);
		assertTrue(splash.isFinishing());
		assertNotNull(login.findViewById(R.id.phone));
		assertNotNull(login.findViewById(R.id.pas));
	}

	@Test
	public void storedMemberGoesStraightToDashboard() throws Exception {
		login();
		next(launch(), MainActivity.class);
	}

	@Test
	public void serviceTextOpensServicePage() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login.findViewById(R.id.service));
		ServiceActivity service = next(login, ServiceActivity.class);
		assertEquals("服务条款", ((TextView) service.findViewById(R.id.tvTitle)).getText().toString());
		click(service.findViewById(R.id.back));
		assertTrue(service.isFinishing());
	}

	@Test
	public void loginChecksFieldsAndPassword() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login.findViewById(R.id.btnLogin));
		assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.phone, PHONE);
		click(login.findViewById(R.id.btnLogin));
		assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.pas, "wrong1");
		click(login.findViewById(R.id.btnLogin));
		waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).peekNextStartedActivity());

		type(login, R.id.pas, PASSWORD);
		click(login.findViewById(R.id.btnLogin));
		next(login, MainActivity.class);
		UserInfo stored = Tools.getUserInfoEntity();
		assertEquals(PHONE, stored.getMemberinfo().getPhone());
		assertEquals("1", stored.getMemberinfo().getLastproject_id());
		assertEquals("阳光花园", stored.getPro().getProname());
		assertEquals("4856", stored.getShowcount());
	}
}
