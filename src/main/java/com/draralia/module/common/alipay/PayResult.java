/*
 * Wraps the raw map from an Alipay payment call and copies three of its keys into fields on
 * demand. Callers must call parse() before the getters, and toString() formats the same three
 * values, printing null for any not yet parsed.
 */
package com.draralia.module.common.alipay;

import java.util.Map;

/**
 * Result map of an Alipay payV2 call: "resultStatus" ("9000" is paid), "result" (the signed
 * reply) and "memo" (the reason shown on failure). parse() reads them; before it, all are null.
 */
public class PayResult {
	private final Map<String, String> rawResult;
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(Map<String, String> rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		// A null map leaves all three fields null instead of throwing, so the getters stay usable
		// after parse().
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
		memo = rawResult.get("memo");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
