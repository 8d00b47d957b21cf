/*
 * Lists the server environments, each with a lowercase key string, and maps an incoming string
 * back to its level.
 */
package com.lorvavik.datamodel.enumerate;

/**
 * API环境
 */
public enum APILevel {
	DEV("dev"),
	BETA("beta"),
	PREVIEW("preview"),
	ONLINE("online");

	private final String value;

	APILevel(String value) {
		this.value = value;
	}

	/**
	 * Matching ignores case and stops at the first hit, so "Beta" gives BETA; an unknown string
	 * such as "staging", or null, leaves the ONLINE default.
	 */
	public static APILevel from(String value) {
		APILevel result = ONLINE;
		for (APILevel level : values()) {
			if (level.getValue().equalsIgnoreCase(value)) {
				result = level;
				break;
			}
		}
		return result;
	}

	public String getValue() {
		return value;
	}
}
