/*
 * Asynchronous HTTP helper built on one shared OkHttpClient and a lazily created singleton. Form
 * posts go through PostRequester and multipart uploads through MultipartUploader; both get this
 * instance. buildPostRequest turns parameters into a form body. enqueue starts the call wrapped in
 * an OkHttpCallback. The send*ResultCallback methods move results to the main thread.
 * ResultCallback records in mType the type the response is parsed into.
 */
package com.pelrara.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网络请求: 表单 POST 与文件上传, 回调在主线程执行, 结果用 Gson 解析成回调处理的 bean
 */
public class OkHttpClientUtils {

	private static OkHttpClientUtils mInstance;
	private final OkHttpClient mOkHttpClient = new OkHttpClient();
	/**
	 * Bound to the main looper, so every result posted through it runs on the UI thread.
	 */
	private final Handler mDelivery = new Handler(Looper.getMainLooper());
	final Gson gson = new Gson();
	private final PostRequester postRequester = new PostRequester(this);
	private final MultipartUploader uploader = new MultipartUploader(this);

	private OkHttpClientUtils() {
		// Sets the JVM default hostname verifier and socket factory on the client; if the factory
		// cannot be set, the error is only logged and the client keeps its own default.
		mOkHttpClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		try {
			mOkHttpClient.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on first use; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized OkHttpClientUtils getInstance() {
		if (mInstance == null) {
			mInstance = new OkHttpClientUtils();
		}
		return mInstance;
	}

	/** 表单 POST, 下面同名的方法都走这里 */
	public static void post(String url, List<RequestParam> params, ResultCallback callback) {
		getInstance().postRequester.enqueueWithList(url, params, callback);
	}

	public static void requestWithArray(String url, RequestParam[] params, ResultCallback callback) {
		// Requests made through this path carry a null tag.
		getInstance().postRequester.enqueueWithArray(url, params, callback, null);
	}

	public static void sendRequest(String url, List<RequestParam> params, ResultCallback callback) {
		post(url, params, callback);
	}

	public static void request(String url, List<RequestParam> params, ResultCallback callback) {
		post(url, params, callback);
	}

	public static void postAsync(String url, List<RequestParam> params, ResultCallback callback) {
		post(url, params, callback);
	}

	public static void requestWithList(String url, List<RequestParam> params, ResultCallback callback) {
		post(url, params, callback);
	}

	public static void postForm(String url, List<RequestParam> params, ResultCallback callback) {
		post(url, params, callback);
	}

	public static void postParams(String url, List<RequestParam> params, ResultCallback callback) {
		post(url, params, callback);
	}

	public static void postArray(String url, RequestParam[] params, ResultCallback callback) {
		requestWithArray(url, params, callback);
	}

	/**
	 * Unlike the form posts, this is an instance method, so call it through getInstance().
	 */
	public void uploadFile(String url, String fileKey, File file, RequestParam[] params,
			ResultCallback callback, Object tag) {
		uploader.upload(url, fileKey, file, params, callback, tag);
	}

	public void uploadFiles(String url, String[] fileKeys, File[] files, RequestParam[] params,
			ResultCallback callback, Object tag) {
		uploader.uploadFiles(url, fileKeys, files, params, callback, tag);
	}

	Request buildPostRequest(String url, List<RequestParam> params, Object tag) {
		// A null list becomes a null array, which validate turns into an empty form body.
		return buildPostRequest(url, params == null ? null : params.toArray(new RequestParam[params.size()]), tag);
	}

	Request buildPostRequest(String url, RequestParam[] params, Object tag) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (RequestParam param : validate(params)) {
			builder.add(param.key, param.value);
		}
		return new Request.Builder().url(url).post(builder.build()).tag(tag).build();
	}

	void enqueue(ResultCallback callback, Request request) {
		if (callback == null) {
			// A missing callback is replaced by a StringResponseCallback, so OkHttpCallback always
			// receives one.
			callback = new StringResponseCallback(this);
		}
		mOkHttpClient.newCall(request).enqueue(new OkHttpCallback(this, callback));
	}

	/** null 参数表当作空表, null 值当作空串 (未登录时 token 为 null) */
	RequestParam[] validate(RequestParam[] params) {
		if (params == null) {
			return new RequestParam[0];
		}
		RequestParam[] result = new RequestParam[params.length];
		for (int i = 0; i < params.length; i++) {
			// Each pair is copied into a new object, so the caller's RequestParam values are not
			// changed.
			result[i] = new RequestParam(params[i].key, params[i].value == null ? "" : params[i].value);
		}
		return result;
	}

	String guessMimeType(String fileName) {
		String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
		// A name whose extension the map does not know gets the generic binary type.
		return type == null ? "application/octet-stream" : type;
	}

	void sendSuccessResultCallback(Object response, ResultCallback callback) {
		// Posting through mDelivery moves the callback onto the main thread, whichever thread
		// calls this.
		mDelivery.post(new ResponseDispatchRunnable(this, callback, response));
	}

	void sendFailedResultCallback(Request request, Exception e, ResultCallback callback) {
		mDelivery.post(new ErrorDispatchRunnable(this, callback, request, e));
	}

	/**
	 * 回调. 应答解析成的类型: 泛型参数; 没有泛型参数时, 取子类处理方法的参数类型
	 * (只有一个参数且不是 Object 的那个方法, 如 handleLoginState(GetLoginStateBean))
	 */
	public static abstract class ResultCallback<T> {
		Type mType;

		public ResultCallback() {
			mType = String.class;
			// If nothing more specific is found, the response is treated as a String.
			Type superclass = getClass().getGenericSuperclass();
			// True for a direct subclass written with a type argument, e.g. an anonymous new
			// ResultCallback<GetLoginStateBean>(); its first argument is taken.
			if (superclass instanceof ParameterizedType) {
				mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
				return;
			}
			for (Method method : getClass().getDeclaredMethods()) {
				Class<?>[] types = method.getParameterTypes();
				// Skipping synthetic methods and Object parameters excludes onResponse(Object) of
				// a raw subclass, and onError has two parameters. The loop does not stop at a
				// match, so with several candidates the one listed last by getDeclaredMethods
				// wins.
				if (!method.isSynthetic() && types.length == 1 && types[0] != Object.class) {
					mType = types[0];
				}
			}
		}

		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);

		public void onAfter() {
		}
	}
}
