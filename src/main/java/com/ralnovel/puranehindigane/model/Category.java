/*
 * Holds one category record as plain String fields with getters and setters. Flags such as
 * IsActive, IsPlayList and IsRedirect are text too, so callers compare strings rather than
 * booleans. GridAdapter reads Name for the cell label and appends Image to Global.ImageUrl for the
 * thumbnail.
 */
package com.ralnovel.puranehindigane.model;

public class Category {
	private String Name;
	private String PackageId;
	private String ID;
	private String CategoryContent;
	private String Keyword;
	/**
	 * This is a path fragment rather than a full URL; GridAdapter prefixes it with
	 * Global.ImageUrl.
	 */
	private String Image;
	private String IsActive;
	private String PlayListCode;
	private String IsPlayList;
	/**
	 * This is stored as text, so sorting on it directly puts "10" before "2" unless callers parse
	 * it first.
	 */
	private String SortOrder;
	/**
	 * This is a text flag, read together with RedirectPackageID; nothing here checks that the two
	 * agree.
	 */
	private String IsRedirect;
	private String RedirectPackageID;

	public String getIsRedirect() {
		return IsRedirect;
	}

	public void setIsRedirect(String isRedirect) {
		IsRedirect = isRedirect;
	}

	public String getRedirectPackageID() {
		return RedirectPackageID;
	}

	public void setRedirectPackageID(String redirectPackageID) {
		RedirectPackageID = redirectPackageID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCategoryContent() {
		return CategoryContent;
	}

	public void setCategoryContent(String categoryContent) {
		CategoryContent = categoryContent;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	public String getPackageId() {
		return PackageId;
	}

	/**
	 * The parameter is spelled packageID but sets the PackageId field returned by getPackageId.
	 */
	public void setPackageId(String packageID) {
		PackageId = packageID;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getPlayListCode() {
		return PlayListCode;
	}

	public void setPlayListCode(String playListCode) {
		PlayListCode = playListCode;
	}

	public String getIsPlayList() {
		return IsPlayList;
	}

	public void setIsPlayList(String isPlayList) {
		IsPlayList = isPlayList;
	}

	public String getSortOrder() {
		return SortOrder;
	}

	public void setSortOrder(String sortOrder) {
		SortOrder = sortOrder;
	}
}
