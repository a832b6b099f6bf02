package com.pelrara.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrara.net.GetLoginStateBean;
import com.pelrara.net.GetUploadStateBean;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpClientUtilsTest {

	private HttpServer server;
	private final List<String> requests = new Vector<String>();
	int delivered;

	/** Like the app's callbacks: raw, the bean is the parameter of the handler method. */
	class LoginResult extends OkHttpClientUtils.ResultCallback {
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

		@Override
		public void onAfter() {
			delivered++;
		}
	}

	class UploadResult extends OkHttpClientUtils.ResultCallback<GetUploadStateBean> {
		GetUploadStateBean bean;

		@Override
		public void onResponse(GetUploadStateBean response) {
			bean = response;
		}

		@Override
		public void onError(Request request, Exception e) {
		}

		@Override
		public void onAfter() {
			delivered++;
		}
	}

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				String uri = exchange.getRequestURI().toString();
				requests.add(uri + "\n" + body.toString("UTF-8"));
				byte[] out = (uri.endsWith("updateHeadPic.do")
						? "{\"code\":\"0001\",\"msg\":\"ok\",\"headPicture\":\"head/7.jpg\"}"
						: "{\"code\":\"0001\",\"msg\":\"ok\",\"token\":\"t7\",\"user\":{\"userId\":7,\"userType\":\"2\"}}")
						.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, out.length);
				exchange.getResponseBody().write(out);
				exchange.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/** Login form post, then an avatar upload: both reach the local server under the app's URLs. */
	@Test
	public void postsFormAndUploadsFile() throws Exception {
		List<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam("phone4reg", "13800000000"));
		params.add(new RequestParam("token", null));
		LoginResult login = new LoginResult();
		OkHttpClientUtils.sendRequest("http://203.0.113.10:8282/lotus/register/login.do", params, login);
		waitFor(1);
		assertEquals("0001", login.bean.code);
		assertEquals("t7", login.bean.token);
		assertEquals(7, login.bean.user.userId);
		assertTrue(login.onMain);
		assertEquals("http://203.0.113.10:8282/lotus/register/login.do\nphone4reg=13800000000&token=", requests.get(0));

		File file = File.createTempFile("head", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write("JPEGDATA".getBytes("UTF-8"));
		out.close();
		UploadResult upload = new UploadResult();
		OkHttpClientUtils.getInstance().uploadFile("http://203.0.113.10:8282/lotus/user/updateHeadPic.do", "files",
				file, new RequestParam[] { new RequestParam("userId", "7") }, upload, null);
		waitFor(2);
		assertEquals("head/7.jpg", upload.bean.headPicture);
		String sent = requests.get(1);
		assertTrue(sent.startsWith("http://203.0.113.10:8282/lotus/user/updateHeadPic.do\n"));
		assertTrue(sent.contains("name=\"userId\""));
		assertTrue(sent.contains("name=\"files\"; filename=\"" + file.getName() + "\""));
		assertTrue(sent.contains("JPEGDATA"));
		file.delete();
	}

	/** A refused connection reaches onError on the main thread. */
	@Test
	public void transportErrorReachesOnError() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		int port = closed.getLocalPort();
		closed.close();
		LoginResult login = new LoginResult();
		OkHttpClientUtils.post("http://127.0.0.1:" + port + "/lotus/register/login.do", null, login);
		waitFor(1);
		assertNotNull(login.error);
		assertTrue(login.onMain);
		assertEquals(null, login.bean);
	}

	/** Waits for the reply on OkHttp's thread, running the main looper until it is delivered. */
	private void waitFor(int count) throws InterruptedException {
		for (int i = 0; i < 400 && delivered < count; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
