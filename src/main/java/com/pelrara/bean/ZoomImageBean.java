/*
 * Carries a small and a large image path together with the Rect the image occupies in its layout.
 */
package com.pelrara.bean;

import android.graphics.Rect;

import java.io.Serializable;

/**
 * 缩放图片的bean
 */
public class ZoomImageBean implements Serializable {

  private static final long serialVersionUID = -7992040573436552656L;

  /**
   * 存储的大图路径
   */
  public String bigImagePath;

  /**
   * 图片在布局中的区域
   */
  public Rect rect;

  /**
   * 存储的小图路径
   */
  public String smallImagePath;

}
