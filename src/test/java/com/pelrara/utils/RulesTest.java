package com.pelrara.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.pelrara.cache.AreaData;
import com.pelrara.cache.SmsCountDownTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The rules the screens' jobs rest on: money, ratings, typed characters, regions, the SMS countdown. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void amountsRatingsAndTypedCharacters() {
		assertEquals("12.35", MoneyUtils.formatMoney(12.345));
		assertEquals("0.00", MoneyUtils.formatMoney(0));
		assertEquals(0, DateUtils2.parseNumber("abc"), 0);
		assertEquals(12.5, DateUtils2.parseNumber(" 12.5 "), 0);
		assertEquals("好评", DateUtils2.formatRate("3"));
		assertEquals("差评", DateUtils2.formatRate("1"));
		assertEquals("", DateUtils2.formatRate(null));
		assertTrue(DateUtils2.isInvalidChar("😀".charAt(0)));
		assertTrue(DateUtils2.isInvalidChar('★'));
		assertFalse(DateUtils2.isInvalidChar('衬'));
	}

	@Test
	public void regionLevels() {
		int hubei = AreaData.getProvinceNames().indexOf("湖北省");
		int beijing = AreaData.getProvinceNames().indexOf("北京市");
		assertEquals("3", AreaData.getAreaLevel(hubei));
		assertEquals("2", AreaData.getAreaLevel(beijing));
		int wuhan = AreaData.getCityNames(hubei).indexOf("武汉市");
		assertTrue(AreaData.getDistrictNames(hubei, wuhan).contains("江汉区"));
	}

	@Test
	public void smsCountdownDisablesTheButtonThenRestoresIt() {
		Button button = new Button(RuntimeEnvironment.getApplication());
		button.setText("获取验证码");
		new SmsCountDownTimer(60000, 1000, button).start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(button.isEnabled());
		assertTrue(button.getText().toString().endsWith("秒"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(button.isEnabled());
		assertEquals("获取验证码", button.getText().toString());
	}
}
