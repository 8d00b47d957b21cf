/*
 * Returns the client as a ProgressProvider only when it is ready and implements that interface,
 * otherwise null.
 */
package com.selnedor.android.progress.factory;

import com.lorvavik.client.context.ClientHolder;

public class ProgressProviderLocator {

	public static ProgressProvider getProvider()
	{
		if(ClientHolder.isClientReady()&& ClientHolder.getClient() instanceof ProgressProvider)
			return (ProgressProvider)ClientHolder.getClient();
		return null ;

	}
}
