/*
 * Builds a paged emoji picker. Resource names ic_000, ic_001 and so on are split into pages of
 * rows×columns−1 icons, and each page is a grid that ends with the ic_del_normal delete key. A
 * ViewPager holds the pages and indicatorLayout holds one dot per page, which
 * MenuPageChangeListener re-marks on each page change. Grid clicks go to EmojiItemClickListener,
 * which reads this menu's context and listener. init must set the pager adapter before
 * addIndicatorDots, because that method counts the adapter's pages.
 */
package com.pelrara.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrara.R;
import com.pelrara.adapter.ViewPagerAdapter;
import com.pelrara.utils.AppUtils;
import com.pelrara.utils.EmojiTransformUtils;
import com.pelrara.view.NestGridView;

import java.util.ArrayList;
import java.util.List;

/** 表情输入菜单 */
public class EmojiChatIconInputMenu extends BaseEmojiChatIconInputMenu {
	
	/** 上下文 */
	Context context;
	/** 布局：分页显示表情 */
	private ViewPager viewPager;
	/** 布局：表情分页显示指示圆点 */
	LinearLayout indicatorLayout;
	/** 表情布局行数 */
	private int rowCount;
	/** 表情布局列数 */
	private int columnCount;
	/** 默认表情布局行数 */
	private final int defaultRows = 3;
	/** 默认表情布局列数 */
	private final int defaultColumns = 7;
	/**
	 * Holds getEmojiSize()+1 names, because buildEmojiNames includes its upper bound; paging reads
	 * only the first getEmojiSize().
	 */
	private List<String> emojiNames;
	
	
	public EmojiChatIconInputMenu(Context context) {
		super(context);
		init(context, null);
	}
	
	public EmojiChatIconInputMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public EmojiChatIconInputMenu(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	/**
	 * Zero-pads i to three digits: 7 gives ic_007, 42 gives ic_042, 123 gives ic_123. Because the
	 * bound is inclusive, it returns maxIndex+1 names.
	 */
	private List<String> buildEmojiNames(int maxIndex) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i <= maxIndex; i++) {
			String name;
			if (i < 100) {
				name = i < 10 ? "ic_00" + i : "ic_0" + i;
			} else {
				name = "ic_" + i;
			}
			names.add(name);
		}
		return names;
	}
	
	/**
	 * Adds one 8×8 dp dot per adapter page. Every dot after the first gets a 12 dp left gap, and
	 * the first one starts selected.
	 */
	private void addIndicatorDots() {
		int count = viewPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View imageView = new View(AppUtils.getContext());
			imageView.setBackgroundResource(R.drawable.normalpoint);
			// 设置指示器大小
			LinearLayout.LayoutParams layoutParems = new LinearLayout.LayoutParams(
					AppUtils.dpToPx(8), AppUtils.dpToPx(8));
			// 设置指示器间隔
			if (i != 0) {
				layoutParems.leftMargin = AppUtils.dpToPx(12);
			} else {
				// 第一页的圆点为选中状态
				imageView.setBackgroundResource(R.drawable.darkblackpoint);
			}
			indicatorLayout.addView(imageView, layoutParems);
		}
	}
	
	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		LayoutInflater.from(context).inflate(
				R.layout.widget_emoji, this);
		viewPager = (ViewPager) findViewById(R.id.vp_contains);
		indicatorLayout = (LinearLayout) findViewById(R.id.iv_image);
		
		// Reads the EmojiChatIconMenu styleable by index 0 (rows) and 1 (columns). When attrs is
		// null or omits them, the grid falls back to 3 rows by 7 columns.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.EmojiChatIconMenu);
		rowCount = ta.getInt(0, defaultRows);
		columnCount = ta.getInt(1,
				defaultColumns);
		ta.recycle();
		
		emojiNames = buildEmojiNames(EmojiTransformUtils.getEmojiSize());
		List<View> gridViews = getEmojiGridViewChildViews();
		ViewPagerAdapter adapter = new ViewPagerAdapter(gridViews);
		viewPager.setAdapter(adapter);
		addIndicatorDots();
		viewPager.setOnPageChangeListener(new MenuPageChangeListener(this));
	}
	
	private List<View> getEmojiGridViewChildViews() {
		// One cell per page is kept for the delete key. With 3×7, a page holds 20 emoji, so 45
		// emoji give 45/20 = 2 remainder 5, which rounds up to 3 pages.
		int itemsPerPage = columnCount * rowCount - 1;
		int emojiSize = EmojiTransformUtils.getEmojiSize();
		int pageCount = emojiSize % itemsPerPage == 0 ? emojiSize
				/ itemsPerPage : emojiSize / itemsPerPage + 1;
		
		List<View> gridViews = new ArrayList<View>();
		for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
			View view = View.inflate(context,
					R.layout.gridview_emoji, null);
			NestGridView gv = (NestGridView) view.findViewById(R.id.gridView);
			gv.setNumColumns(columnCount);
			List<String> names = new ArrayList<String>();
			// The last page takes whatever is left; with 45 emoji, page 2 gets names 40 to 44.
			if (pageIndex != pageCount - 1) {
				names.addAll(emojiNames.subList(pageIndex * itemsPerPage,
						(pageIndex + 1) * itemsPerPage));
			} else {
				names.addAll(emojiNames.subList(pageIndex * itemsPerPage,
						emojiSize));
			}
			names.add("ic_del_normal"); // 默认最后一个表情为删除表情
			EmojiIconAdapter adapter = new EmojiIconAdapter(this, context,
					1, names);
			gv.setAdapter(adapter);
			gv.setOnItemClickListener(new EmojiItemClickListener(this, adapter));
			gridViews.add(view);
		}
		return gridViews;
	}
	
}
