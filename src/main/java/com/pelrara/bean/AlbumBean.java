/*
 * Describes one album in the photo picker by name, cover path and image count; the constructor
 * sets these three and leaves selected false.
 */
package com.pelrara.bean;

import java.io.Serializable;

/**
 * 本地相册 (图片文件夹)
 */
public class AlbumBean implements Serializable {
	private static final long serialVersionUID = 2981570314470931226L;
	/**相册名*/
	public String name;
	/**封面图片路径*/
	public String coverPath;
	/**图片数*/
	public int count;
	/**
	 * AlbumLoadTask sets this on the all-images entry it puts first.
	 */
	public boolean selected;

	public AlbumBean(String name, String coverPath, int count) {
		this.name = name;
		this.coverPath = coverPath;
		this.count = count;
	}

	public String getName() {
		return name;
	}
	public String getCoverPath() {
		return coverPath;
	}
	public int getCount() {
		return count;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
