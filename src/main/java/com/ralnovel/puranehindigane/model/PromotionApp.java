/*
 * Holds one promoted-app record as plain String fields. PromotionListAdapter uses PromotionName as
 * the row text and appends PromotionImage to Global.CategoryImageUrl to load the row icon.
 */
package com.ralnovel.puranehindigane.model;

public class PromotionApp {
	private String ID;
	private String PackageID;
	private String PromotionPackageID;
	/**
	 * This is a file name or path fragment rather than a full URL, since the adapter prepends the
	 * base address.
	 */
	private String PromotionImage;
	private String PromotionName;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getPackageID() {
		return PackageID;
	}

	public void setPackageID(String packageID) {
		PackageID = packageID;
	}

	public String getPromotionPackageID() {
		return PromotionPackageID;
	}

	public void setPromotionPackageID(String promotionPackageID) {
		PromotionPackageID = promotionPackageID;
	}

	public String getPromotionImage() {
		return PromotionImage;
	}

	public void setPromotionImage(String promotionImage) {
		PromotionImage = promotionImage;
	}

	public String getPromotionName() {
		return PromotionName;
	}

	public void setPromotionName(String promotionName) {
		PromotionName = promotionName;
	}
}
