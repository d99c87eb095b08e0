/*
 * Plain holder for one language entry: a display name, an English name, a data name and the index
 * first letter, plus an optional fifth string set only through the five-argument constructor.
 * Fields are public and can also be read and written through the getters and setters.
 */
package com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean;

public class SortModel {
	public String ShowLanguage;
	/*
	 *英文语言
	 */
	public String EnLanguage;
	/*
	 *数据名称
	 */
	public String language;
	/*
	 *数据索引首字母
	 */
	public String fistLetter;

	/**
	 * Null when the four-argument constructor is used; there is no setter, so this value is fixed
	 * when the object is built.
	 */
	public String SupportTencent;

	public SortModel(String ShowLanguage,String EnLanguage,String language,String fistLetter) {
		super();
		this.ShowLanguage = ShowLanguage;
		this.EnLanguage=EnLanguage;
		this.language = language;
		this.fistLetter = fistLetter;
	}

	public SortModel(String ShowLanguage,String EnLanguage,String language,String fistLetter,String SupportTencent) {
		super();
		this.ShowLanguage = ShowLanguage;
		this.EnLanguage=EnLanguage;
		this.language = language;
		this.fistLetter = fistLetter;
		this.SupportTencent = SupportTencent;
	}

	public String getShowLanguage() {
		return ShowLanguage;
	}
	public String getEnLanguage() {
		return EnLanguage;
	}
	public String getLanguage() {
		return language;
	}
	public String getFistLetter() {
		return fistLetter;
	}

	public String getSupportTencent() {
		return SupportTencent;
	}

	public void setEnLanguage(String enLanguage) {
		EnLanguage = enLanguage;
	}

	public void setShowLanguage(String showLanguage) {
		ShowLanguage = showLanguage;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setFistLetter(String fistLetter) {
		this.fistLetter = fistLetter;
	}

	/**
	 * Leaves out the fifth field, so two entries that differ only there print the same text.
	 */
	@Override
	public String toString() {
		return "SortModel{" +
				"ShowLanguage='" + ShowLanguage + '\'' +
				", EnLanguage='" + EnLanguage + '\'' +
				", language='" + language + '\'' +
				", fistLetter='" + fistLetter + '\'' +
				'}';
	}
}
