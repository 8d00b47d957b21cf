/*
 * Answers getSockets with the filter array that getFilters returns on
 * FilterRegistry.getInstance().
 */
package com.lorvavik.xml.net;

import com.lorvavik.connection.socket.FilterRegistry;
import com.lorvavik.connection.socket.IoFilter;
import com.lorvavik.event.socket.handler.SocketArrayProvider;

public class ConnectionListProvider implements SocketArrayProvider {
	@Override
	public IoFilter[] getSockets() {
		return FilterRegistry.getInstance().getFilters();
	}
}
