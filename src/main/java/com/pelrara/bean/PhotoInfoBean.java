/*
 * Holds one photo entry as a serializable value: a path, three boolean flags and an optional
 * network id, set through the constructors or the setters. Equality and hashing depend on the path
 * alone. Two entries with the same path but different flags therefore count as the same photo in
 * sets, in map keys and in list lookups such as contains or indexOf.
 */
package com.pelrara.bean;

import java.io.Serializable;

public class PhotoInfoBean implements Serializable {

  /**
   * Fixed serial version, so serialized copies stay readable for as long as the field layout is
   * kept compatible.
   */
  private static final long serialVersionUID = 238005844184373366L;

  private String originalPath;

  private boolean deleteFlag;

  private boolean checkFlag;

  private boolean networkFlag;

  private String networkId;

  public PhotoInfoBean() {
    super();
  }

  public PhotoInfoBean(final String originalPath) {
    super();
    this.originalPath = originalPath;
  }

  public PhotoInfoBean(final String originalPath, final boolean deleteFlag) {
    super();
    this.originalPath = originalPath;
    this.deleteFlag = deleteFlag;
  }

  public PhotoInfoBean(final String originalPath, final boolean deleteFlag,
      final boolean checkFlag) {
    super();
    this.originalPath = originalPath;
    this.deleteFlag = deleteFlag;
    this.checkFlag = checkFlag;
  }

  /**
   * This is the only constructor that sets networkFlag and networkId; the shorter ones leave them
   * false and null.
   */
  public PhotoInfoBean(final String originalPath, final boolean deleteFlag,
      final boolean checkFlag, final boolean networkFlag, final String networkId) {
    super();
    this.originalPath = originalPath;
    this.deleteFlag = deleteFlag;
    this.checkFlag = checkFlag;
    this.networkFlag = networkFlag;
    this.networkId = networkId;
  }

  /**
   * Compares originalPath only, and two null paths count as equal; deleteFlag, checkFlag,
   * networkFlag and networkId are ignored, so changing a flag never changes equality. Keep this in
   * step with hashCode.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final PhotoInfoBean other = (PhotoInfoBean) obj;
    if (originalPath == null) {
      if (other.originalPath != null) {
        return false;
      }
    } else if (!originalPath.equals(other.originalPath)) {
      return false;
    }
    return true;
  }

  public String getNetworkId() {
    return networkId;
  }

  public String getOriginalPath() {
    return originalPath;
  }

  /**
   * The hash comes from originalPath alone, to match equals. A null path gives 31 * 1 + 0 = 31,
   * and any other path gives 31 + path.hashCode().
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + (originalPath == null ? 0 : originalPath.hashCode());
    return result;
  }

  public boolean isCheckFlag() {
    return checkFlag;
  }

  public boolean isDeleteFlag() {
    return deleteFlag;
  }

  public boolean isNetworkFlag() {
    return networkFlag;
  }

  public void setCheckFlag(final boolean checkFlag) {
    this.checkFlag = checkFlag;
  }

  public void setDeleteFlag(final boolean deleteFlag) {
    this.deleteFlag = deleteFlag;
  }

  public void setNetworkFlag(final boolean networkFlag) {
    this.networkFlag = networkFlag;
  }

  public void setNetworkId(final String networkId) {
    this.networkId = networkId;
  }

  public void setOriginalPath(final String originalPath) {
    this.originalPath = originalPath;
  }

  @Override
  public String toString() {
    return "PhotoBean [originalPath=" + originalPath + ", deleteFlag=" + deleteFlag + ", checkFlag="
        + checkFlag + ", networkFlag=" + networkFlag + ", networkId=" + networkId + "]";
  }

}
