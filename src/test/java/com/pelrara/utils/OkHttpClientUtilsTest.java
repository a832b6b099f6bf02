package com.pelrara.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.pelrara.AppTestSupport;
import com.pelrara.net.GetLoginStateBean;
import com.pelrara.net.GetUploadStateBean;
import com.squareup.okhttp.Request;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class OkHttpClientUtilsTest extends AppTestSupport {

	/** Like most of the app's callbacks: raw, the bean is the parameter of the handler method. */
	static class LoginResult extends OkHttpClientUtils.ResultCallback {
		GetLoginStateBean bean;
		Exception error;
		boolean onMain;

		public void handleLoginState(GetLoginStateBean response) {
			bean = response;
		}

		@Override
		public void onResponse(Object response) {
			onMain = Looper.myLooper() == Looper.getMainLooper();
			handleLoginState((GetLoginStateBean) response);
		}

		@Override
		public void onError(Request request, Exception e) {
			onMain = Looper.myLooper() == Looper.getMainLooper();
			error = e;
		}
	}

	static class UploadResult extends OkHttpClientUtils.ResultCallback<GetUploadStateBean> {
		GetUploadStateBean bean;

		@Override
		public void onResponse(GetUploadStateBean response) {
			bean = response;
		}

		@Override
		public void onError(Request request, Exception e) {
		}
	}

	/** A login form post, then an avatar upload with its token, reach the server under the app's URLs. */
	@Test
	public void postsFormAndUploadsFile() throws Exception {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("phone", "10000000001"));
		params.add(new RequestParam("password", Md5Utils.md5String("123456")));
		final LoginResult login = new LoginResult();
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/register/login.do", params, login);
		waitFor(() -> login.bean != null);
		assertEquals("0001", login.bean.code);
		assertEquals(1, login.bean.user.userId);
		assertTrue(login.onMain);

		File file = File.createTempFile("head", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write("JPEGDATA".getBytes("UTF-8"));
		out.close();
		final UploadResult upload = new UploadResult();
		OkHttpClientUtils.getInstance().uploadFile("http://203.0.113.10:8282/lotus/user/updateHeadPic.do", "files",
				file, new RequestParam[] { new RequestParam("token", login.bean.token), new RequestParam("userId", "1") },
				upload, null);
		waitFor(() -> upload.bean != null);
		assertEquals("0001", upload.bean.code);
		assertTrue(upload.bean.headPicture.length() > 0);
	}

	/** A refused connection reaches onError on the main thread. */
	@Test
	public void transportErrorReachesOnError() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		int port = closed.getLocalPort();
		closed.close();
		final LoginResult login = new LoginResult();
		OkHttpClientUtils.post("http://127.0.0.1:" + port + "/lotus/register/login.do", null, login);
		waitFor(() -> login.error != null);
		assertNotNull(login.error);
		assertTrue(login.onMain);
		assertNull(login.bean);
	}
}
