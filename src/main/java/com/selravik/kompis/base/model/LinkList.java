/*
 * Gson wrapper that holds the list of links found under the JSON key "Link".
 */
package com.selravik.kompis.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LinkList implements Serializable{
	
	private static final long serialVersionUID = -2779510650884333107L;
	
	@Expose
	@SerializedName("Link")
	private List<Link> mLinks = new ArrayList<>();

	@Override
	public String toString() {
		return "LinkList [mLinks=" + mLinks + "]";
	}

	public List<Link> getLink() {
		return mLinks;
	}
}
