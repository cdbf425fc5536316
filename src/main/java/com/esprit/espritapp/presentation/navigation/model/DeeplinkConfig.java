/*
 * Gson model for the root of the deeplink configuration: the JSON key deeplinkConfig holds the
 * list of top-level contexts.
 */
package com.esprit.espritapp.presentation.navigation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeeplinkConfig {

	@SerializedName("deeplinkConfig")
	List<DeeplinkContext> mDeeplinkContexts;


	public List<DeeplinkContext> getDeeplinkContexts() {
		return mDeeplinkContexts;
	}

}
