/*
 * Receives the Facebook Graph profile JSON after login and starts a UserLoginTask with it for the
 * owner's fragment.
 */
package com.tallario.bongda0h.fragments;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class LoginCallback implements GraphRequest.GraphJSONObjectCallback{
	
	final LoginHolderFragment owner;
	
	LoginCallback(LoginHolderFragment fm){
		owner = fm;
	}

	@Override
	public void onCompleted(JSONObject json, GraphResponse response) {
		UserLoginTask loginTask = new UserLoginTask(owner.fragment, json);
		loginTask.execute();
	}

}
