/*
 * Gson model that holds just a consumer id, read from the JSON key "ConsumerId". The id stays null
 * when the key is missing.
 */
package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description Pojo for Consumer
 */

public class Consumer implements Serializable {

	private static final long serialVersionUID = -7909690930227106542L;

	@Expose
	@SerializedName("ConsumerId")
	private String mConsumerId;

	public String getConsumerId() {
		return mConsumerId;
	}

	@Override
	public String toString() {
		return "Consumer [mConsumerId=" + mConsumerId + "]";
	}

}
