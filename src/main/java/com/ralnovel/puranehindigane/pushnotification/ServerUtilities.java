/*
 * Sends a registration id to the server's register path in one GET and, only on success, marks it
 * with GCMRegistrar and broadcasts a status message. The call blocks until the reply comes, so
 * callers must not make it on the main thread.
 */
package com.ralnovel.puranehindigane.pushnotification;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;
import com.ralnovel.puranehindigane.Global;
import com.ralnovel.puranehindigane.webservice.GetWebService;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the push registration id to the app's server.
 */
public final class ServerUtilities {
	public static final String DISPLAY_MESSAGE_ACTION = "com.ralnovel.puranehindigane.pushnotification.DISPLAY_MESSAGE";

	/**
	 * Marks the id as registered on the server only when the server took it, so a failed attempt
	 * is tried again on a later start.
	 */
	public static void register(Context context, String regId) {
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
		pairs.add(new BasicNameValuePair("regId", regId));
		try {
			new GetWebService().callWebService(Global.ServerUrl + "register", pairs);
		} catch (IOException e) {
			// The registered flag stays unset; no message is broadcast and the caller is not told.
			return;
		}
		GCMRegistrar.setRegisteredOnServer(context, true);
		// Any receiver registered for DISPLAY_MESSAGE_ACTION gets this text in the message extra.
		context.sendBroadcast(new Intent(DISPLAY_MESSAGE_ACTION).putExtra("message", "Registered on the server."));
	}
}
