/*
 * Gson model of one node in a deeplink tree. The context key names the node, subContexts nests
 * more nodes of this same type, and deeplinks lists the links the node holds.
 */
package com.esprit.espritapp.presentation.navigation.model;

import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeeplinkContext {

	@SerializedName("context")
	DeeplinkManager.Deeplink mName;

	@SerializedName("subContexts")
	List<DeeplinkContext> mSubcontexts;

	@SerializedName("deeplinks")
	List<DeeplinkManager.Deeplink> mDeeplinks;


	public DeeplinkManager.Deeplink getName() {
		return mName;
	}

	public List<DeeplinkContext> getSubcontexts() {
		return mSubcontexts;
	}

	public List<DeeplinkManager.Deeplink> getDeeplinks() {
		return mDeeplinks;
	}
}
