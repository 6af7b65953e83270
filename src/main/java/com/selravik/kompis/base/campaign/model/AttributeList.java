/*
 * Gson model for a list of attributes read from the JSON key "Attribute". The list starts empty,
 * so a response without that key still gives a non-null list.
 */
package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.browse.model.Attribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description Pojo for AttributeList
 */

public class AttributeList implements Serializable {

	private static final long serialVersionUID = -1597862930472078681L;

	@Expose
	@SerializedName("Attribute")
	private List<Attribute> mAttribute = new ArrayList<Attribute>();

	public List<Attribute> getAttribute() {
		// Returns the stored list itself rather than a copy, so changes made by callers show up in
		// this object.
		return mAttribute;
	}

	@Override
	public String toString() {
		return "AttributeList [mAttribute=" + mAttribute + "]";
	}

}
