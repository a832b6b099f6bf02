package com.pelrara.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.pelrara.AppTestSupport;
import com.pelrara.R;
import com.pelrara.activity.CropSelectPhotoActivity;
import com.pelrara.activity.MainActivity;
import com.pelrara.activity.MultiPhotoSelectActivity;
import com.pelrara.activity.PhotoSelectActivity;
import com.pelrara.activity.buyer.BuyerPersonalityInfomationActivity;
import com.pelrara.utils.ConfigPrefs;
import com.pelrara.utils.NavigationUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import javax.imageio.ImageIO;

/** Screens of a phone's size (the photo grids show two rows); pictures decoded and drawn for real. */
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest extends AppTestSupport {

	@Before
	public void media() {
		gallery();
	}

	/** Job 13 with 83, 84: a seller picks an album photo for the avatar, crops it; the profile uploads it and shows it. */
	@Test
	public void sellerChangesAvatarFromAlbum() throws Exception {
		User me = login(register("1"));
		final PhotoSelectActivity pick = avatarPicker();
		final AdapterView<?> grid = (AdapterView<?>) pick.findViewById(R.id.photo_select_grid);
		click(pick, R.id.multi_photo_select_album_name_view);
		final AdapterView<?> albums = (AdapterView<?>) pick.findViewById(R.id.album_items_list);
		waitFor(() -> albums.getAdapter().getCount() == 2);
		tap(albums, 1);
		waitFor(() -> grid.getAdapter().getCount() == 1);
		tap(grid, 0);
		CropSelectPhotoActivity cancelled = next(pick);
		click(cancelled, R.id.cancel_button);
		assertTrue(cancelled.isFinishing());
		tap(grid, 0);
		final CropSelectPhotoActivity crop = next(pick);
		show(crop);
		click(crop, R.id.save_button);
		waitFor(() -> crop.isFinishing());
		final Activity again = next(crop);
		waitFor(() -> "头像已上传".equals(toast()));
		BufferedImage head = served(user(me).get("headPic").getAsString());
		assertEquals(300, head.getWidth());
		assertEquals(300, head.getHeight());
		final ImageView shown = (ImageView) again.findViewById(R.id.iv_head);
		waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
		// job 86: the avatar full size
		click(again, R.id.iv_head);
		final ImageView big = (ImageView) popup().getContentView().findViewById(R.id.iv_image);
		waitFor(() -> big.getDrawable() instanceof BitmapDrawable);
	}

	/**
	 * Jobs 13 and 83 by camera, for a buyer: a cancelled camera changes nothing; a photo taken goes to the crop and is
	 * uploaded; back on Mine the changed user is drawn again.
	 */
	@Test
	public void buyerTakesAvatarWithCamera() throws Exception {
		User me = login(register("2"));
		MainActivity main = mine();
		final Activity profile = open(main, R.id.layout_personal_information);
		final PhotoSelectActivity pick = open(profile, R.id.buyer_personality_info_avatar);
		final AdapterView<?> grid = (AdapterView<?>) pick.findViewById(R.id.photo_select_grid);
		waitFor(() -> grid.getAdapter().getCount() == 1);
		tap(grid, 0);
		camera(pick, Activity.RESULT_CANCELED);
		assertNull(shadowOf(pick).getNextStartedActivity());
		tap(grid, 0);
		camera(pick, Activity.RESULT_OK);
		final CropSelectPhotoActivity crop = next(pick);
		show(crop);
		click(crop, R.id.save_button);
		waitFor(() -> crop.isFinishing());
		Activity again = next(crop);
		assertTrue(again instanceof BuyerPersonalityInfomationActivity);
		waitFor(() -> "头像已上传".equals(toast()));
		assertEquals(300, served(user(me).get("headPic").getAsString()).getWidth());
		assertTrue(ConfigPrefs.getBoolean2(again, "userinfo_change_flag"));
		backTo(main);
		assertFalse(ConfigPrefs.getBoolean2(again, "userinfo_change_flag"));
	}

	/** Job 21 with 85: promotion pictures picked from an album folder, with title and subtitle; saving without a picture is refused. */
	@Test
	public void sellerSetsPromotionPictures() throws Exception {
		User me = login(register("1"));
		image("Camera", "a.jpg", 400, 300);
		image("Shop", "b.jpg", 600, 400);
		image("Shop", "c.jpg", 300, 600);
		final Activity profile = open(mine(), R.id.layout_personal_information);
		waitFor(() -> "未设置".equals(text(profile, R.id.tv_business)));
		final Activity promo = open(profile, R.id.rl_product);
		type(promo, R.id.shop_title_edit, "春季新款");
		type(promo, R.id.shop_subtitle_edit, "全场批发");
		click(promo, R.id.right_text);
		assertEquals("至少添加一张图片", toast());
		tile(promo, R.id.photo_list, 0).performClick();
		clickInPopup(R.id.album_option_dialog_photo_album);
		final MultiPhotoSelectActivity multi = nextParceled(promo);
		final AdapterView<?> grid = (AdapterView<?>) multi.findViewById(R.id.photo_select_grid);
		waitFor(() -> grid.getChildCount() == 3);
		click(multi, R.id.public_top_right_text_button);
		assertEquals("选中照片为空", toast());
		click(multi, R.id.multi_photo_select_album_name_view);
		final AdapterView<?> albums = (AdapterView<?>) multi.findViewById(R.id.album_items_list);
		waitFor(() -> albums.getAdapter().getCount() == 3);
		tap(albums, 1);
		assertEquals("Shop", text(multi, R.id.multi_photo_select_album_name_view));
		waitFor(() -> grid.getChildCount() == 2);
		for (int i = 0; i < 2; i++)
			grid.getChildAt(i).findViewById(R.id.ro_below).performClick();
		assertEquals("完成(2/9)", text(multi, R.id.public_top_right_text_button));
		click(multi, R.id.public_top_right_text_button);
		backParceled(multi, promo);
		RecyclerView photos = (RecyclerView) promo.findViewById(R.id.photo_list);
		assertEquals(4, photos.getAdapter().getItemCount());
		click(promo, R.id.right_text);
		waitFor(() -> promo.isFinishing());
		assertEquals("设置成功", toast());
		JsonObject u = user(me);
		assertEquals("春季新款", u.get("shopTitle").getAsString());
		assertEquals("全场批发", u.get("shopSubtitle").getAsString());
		assertEquals(2, u.getAsJsonArray("picSellerList").size());
		served(u.getAsJsonArray("picSellerList").get(0).getAsJsonObject().get("path").getAsString());
	}

	/** Job 22: a seller submits the authentication with a picture; the success screen, Mine shows it under review, then approved. */
	@Test
	public void sellerSubmitsAuthentication() throws Exception {
		User me = login(register("1"));
		image("Camera", "a.jpg", 400, 300);
		final MainActivity main = mine();
		waitFor(() -> "未认证".equals(text(main, R.id.tv_auth_status)));
		final Activity auth = open(main, R.id.layout_auth_manage);
		click(auth, R.id.authenticate_submit_button);
		assertEquals("经营者姓名不能为空", toast());
		type(auth, R.id.authenticate_name_input, "张三");
		// the market row opens its picker once the market names have come
		waitFor(() -> { click(auth, R.id.authenticate_market_group); return popup() != null && popup().isShowing(); });
		clickInPopup(R.id.picker_confirm);
		assertEquals("白马服装市场", text(auth, R.id.authenticate_market_name_view));
		click(auth, R.id.authenticate_shop_property_group);
		clickInPopup(R.id.option_two);
		waitFor(() -> "多品牌组合".equals(text(auth, R.id.authenticate_shop_property_text)));
		tile(auth, R.id.authenticate_photograph_grid_layout, 0).performClick();
		clickInPopup(R.id.album_option_dialog_photo_album);
		final MultiPhotoSelectActivity multi = nextParceled(auth);
		final AdapterView<?> grid = (AdapterView<?>) multi.findViewById(R.id.photo_select_grid);
		waitFor(() -> grid.getChildCount() == 1);
		grid.getChildAt(0).findViewById(R.id.ro_below).performClick();
		assertEquals("完成(1/3)", text(multi, R.id.public_top_right_text_button));
		click(multi, R.id.public_top_right_text_button);
		backParceled(multi, auth);
		click(auth, R.id.authenticate_submit_button);
		waitFor(() -> auth.isFinishing());
		Activity done = next(auth);
		assertTrue(text(done).contains("认证提交成功"));
		click(done, R.id.done_button);
		assertTrue(done.isFinishing());
		backTo(main);
		waitFor(() -> "认证中".equals(text(main, R.id.tv_auth_status)));
		server().approveAuthentication(me.id);
		final MainActivity again = mine();
		waitFor(() -> "已认证".equals(text(again, R.id.tv_auth_status)));
	}

	/** Job 86: a need's picture, from the needs list, full screen in the zoom viewer. */
	@Test
	public void needPictureOpensFullScreen() throws Exception {
		need(login(register("2")), "求购连衣裙");
		final MainActivity main = startApp();
		click(main, R.id.right_tab_button);
		waitFor(() -> main.findViewById(R.id.listview_require) != null);
		final AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.listview_require);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		tap(list, 0);
		final Activity detail = next(main);
		final ViewGroup pager = (ViewGroup) detail.findViewById(R.id.image_viewpager);
		waitFor(() -> pager.getChildCount() > 0);
		pager.getChildAt(0).performClick();
		View viewer = popup().getContentView();
		assertEquals("1/2", ((TextView) viewer.findViewById(R.id.index_text)).getText().toString());
		final ViewGroup pages = (ViewGroup) viewer.findViewById(R.id.pager);
		waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() instanceof GlideBitmapDrawable);
	}

	/** Rules of job 22: the market, the shop property and a picture are asked for in turn. */
	@Test
	public void authenticationAsksForMarketPropertyAndPicture() throws Exception {
		login(register("1"));
		final Activity auth = open(mine(), R.id.layout_auth_manage);
		type(auth, R.id.authenticate_name_input, "李四");
		click(auth, R.id.authenticate_submit_button);
		assertEquals("商家所属不能为空,请先选择", toast());
		waitFor(() -> { click(auth, R.id.authenticate_market_group); return popup() != null && popup().isShowing(); });
		clickInPopup(R.id.picker_confirm);
		click(auth, R.id.authenticate_submit_button);
		assertEquals("商家属性不能为空,请先选择", toast());
		click(auth, R.id.authenticate_shop_property_group);
		clickInPopup(R.id.option_one);
		waitFor(() -> "单一品牌专卖".equals(text(auth, R.id.authenticate_shop_property_text)));
		click(auth, R.id.authenticate_submit_button);
		assertEquals("至少添加一张图片", toast());
	}

	/** Rules of job 85: at most three pictures for the authentication; the picks so far come back checked, and a preview shows them. */
	@Test
	public void multiPickKeepsItsLimitAndEarlierPicks() throws Exception {
		login(register("1"));
		for (int i = 0; i < 4; i++)
			image("Camera", i + ".jpg", 300, 300);
		Activity auth = open(mine(), R.id.layout_auth_manage);
		tile(auth, R.id.authenticate_photograph_grid_layout, 0).performClick();
		clickInPopup(R.id.album_option_dialog_photo_album);
		MultiPhotoSelectActivity multi = pickAll(auth, 4);
		assertEquals("你最多只能选择3张照片", toast());
		assertEquals("完成(3/3)", text(multi, R.id.public_top_right_text_button));
		click(multi, R.id.public_top_right_text_button);
		backParceled(multi, auth);
		// 3 pictures and the delete tile; remove one, then add again
		tile(auth, R.id.authenticate_photograph_grid_layout, 3).performClick();
		View mark = tile(auth, R.id.authenticate_photograph_grid_layout, 0).findViewById(R.id.delete);
		assertEquals(View.VISIBLE, mark.getVisibility());
		mark.performClick();
		settle(200);
		final RecyclerView photos = (RecyclerView) auth.findViewById(R.id.authenticate_photograph_grid_layout);
		assertEquals(4, photos.getAdapter().getItemCount());
		tile(auth, R.id.authenticate_photograph_grid_layout, 2).performClick();
		clickInPopup(R.id.album_option_dialog_photo_album);
		multi = nextParceled(auth);
		assertEquals("完成(2/3)", text(multi, R.id.public_top_right_text_button));
		click(multi, R.id.multi_photo_select_preview_button);
		assertEquals("1/2", ((TextView) popup().getContentView().findViewById(R.id.preview_page_indicator)).getText().toString());
		clickInPopup(R.id.folder_popup_layout);
		// the newest photo, removed above, checked again from its full view
		final AdapterView<?> grid = (AdapterView<?>) multi.findViewById(R.id.photo_select_grid);
		waitFor(() -> grid.getChildCount() == 4);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("1/4", ((TextView) popup().getContentView().findViewById(R.id.preview_page_indicator)).getText().toString());
		clickInPopup(R.id.iv_check_switch);
		assertEquals("完成(3/3)", text(multi, R.id.public_top_right_text_button));
		assertEquals(multi.getResources().getDrawable(R.drawable.pip_list_irt_selected).getConstantState(),
				((ImageView) grid.getChildAt(0).findViewById(R.id.ro_below)).getDrawable().getConstantState());
		clickInPopup(R.id.confirm_photo_select);
		backParceled(multi, auth);
		assertEquals(4, photos.getAdapter().getItemCount());
	}

	/** Rules of job 21: removing a saved picture asks the server, a new one is just dropped; saving keeps the saved ones. */
	@Test
	public void promotionRemovesSavedAndNewPictures() throws Exception {
		User me = login(register("1"));
		post(me, "user/savePicAndTitle", "shopTitle", "t", "shopSubtitle", "s");
		final Activity profile = open(mine(), R.id.layout_personal_information);
		waitFor(() -> "已设置".equals(text(profile, R.id.tv_business)));
		final Activity promo = open(profile, R.id.rl_product);
		tile(promo, R.id.photo_list, 2).performClick();
		clickInPopup(R.id.album_option_dialog_photo_camera);
		camera(promo, Activity.RESULT_OK);
		final RecyclerView photos = (RecyclerView) promo.findViewById(R.id.photo_list);
		assertEquals(5, photos.getAdapter().getItemCount());
		tile(promo, R.id.photo_list, 4).performClick();
		tile(promo, R.id.photo_list, 2).findViewById(R.id.delete).performClick();
		settle(200);
		assertEquals(4, photos.getAdapter().getItemCount());
		assertEquals(2, user(me).getAsJsonArray("picSellerList").size());
		tile(promo, R.id.photo_list, 3).performClick();
		tile(promo, R.id.photo_list, 3).performClick();
		tile(promo, R.id.photo_list, 0).findViewById(R.id.delete).performClick();
		waitFor(() -> photos.getAdapter().getItemCount() == 3);
		assertEquals(1, user(me).getAsJsonArray("picSellerList").size());
		click(promo, R.id.right_text);
		waitFor(() -> promo.isFinishing());
		assertEquals(1, user(me).getAsJsonArray("picSellerList").size());
	}

	/** The S rule on uploads: with the login gone (a login elsewhere), the avatar upload asks to log in again. */
	@Test
	public void avatarUploadWithAnExpiredLoginAsksToLogIn() throws Exception {
		User me = login(register("1"));
		final PhotoSelectActivity pick = avatarPicker();
		final AdapterView<?> grid = (AdapterView<?>) pick.findViewById(R.id.photo_select_grid);
		tap(grid, 1);
		final CropSelectPhotoActivity crop = next(pick);
		show(crop);
		loginElsewhere(me.phone, "123456");
		click(crop, R.id.save_button);
		waitFor(() -> crop.isFinishing());
		loginPromptOpensLogin(next(crop));
	}

	// ---- helpers

	/** A JPEG of w x h in the bucket, listed in the media store. */
	private static void image(String bucket, String name, int w, int h) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket + "/" + name);
		f.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
		Media.images.add(new String[] { f.getAbsolutePath(), bucket });
	}

	/** A photo in the album Camera; Mine, personal info, the avatar: the picker, once it lists the camera tile and the photo. */
	private static PhotoSelectActivity avatarPicker() throws Exception {
		image("Camera", "a.jpg", 400, 300);
		PhotoSelectActivity pick = open(open(mine(), R.id.layout_personal_information), R.id.rl_head);
		AdapterView<?> grid = (AdapterView<?>) pick.findViewById(R.id.photo_select_grid);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		return pick;
	}

	/** Draws the screen once, as the display would. */
	private static void show(Activity a) {
		View root = a.getWindow().getDecorView();
		root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
	}

	/** Opens the picker that from started, checks every listed photo in turn, gives the picker. */
	private static MultiPhotoSelectActivity pickAll(Activity from, int count) throws Exception {
		MultiPhotoSelectActivity multi = nextParceled(from);
		final AdapterView<?> grid = (AdapterView<?>) multi.findViewById(R.id.photo_select_grid);
		waitFor(() -> grid.getChildCount() == count);
		for (int i = 0; i < count; i++)
			grid.getChildAt(i).findViewById(R.id.ro_below).performClick();
		return multi;
	}

	/** The laid-out tile at position of the RecyclerView. */
	private static View tile(Activity a, int id, int position) throws Exception {
		final RecyclerView list = (RecyclerView) a.findViewById(id);
		waitFor(() -> list.getChildCount() > position);
		return list.getChildAt(position);
	}

	/** The activity from started last, given its intent as the system gives it: parceled, the extras copies. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T nextParceled(Activity from) throws Exception {
		Intent sent = shadowOf(from).getNextStartedActivity();
		return launch((Class<T>) Class.forName(sent.getComponent().getClassName()), parceled(sent));
	}

	private static Intent parceled(Intent intent) {
		Parcel p = Parcel.obtain();
		intent.writeToParcel(p, 0);
		p.setDataPosition(0);
		return Intent.CREATOR.createFromParcel(p);
	}

	/** The result child set, handed (parceled) to parent as the system does when child finishes. */
	private static void backParceled(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), parceled(shadowOf(child).getResultIntent()));
	}

	/** Answers the camera started from a (NavigationUtils.startCamera) as the camera app would. */
	private static void camera(Activity a, int result) throws Exception {
		Intent capture = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		if (result == Activity.RESULT_OK)
			ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", NavigationUtils.photoFile);
		shadowOf(a).receiveResult(capture, result, null);
	}

	/** The user as the server has it now. */
	private static JsonObject user(User u) throws Exception {
		return post(u, "user/getUserDetail").getAsJsonObject("user");
	}

	/** The image the server serves under the name. */
	private static BufferedImage served(String name) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port() + "/lotus/resource/" + name).openConnection(Proxy.NO_PROXY);
		try (InputStream in = c.getInputStream()) {
			return ImageIO.read(in);
		}
	}
}
