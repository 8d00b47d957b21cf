/*
 * Holds line chart data together with a group name, a creation timestamp and an arbitrary group
 * object. All four fields are set in the constructor and read through getters, with no setters.
 */
package com.draralia.module.common.model.bean;

import com.selnedor.android.library.linechart.model.LineChartData;

public class LearnAxisAcitivityBean {
	
	LineChartData data;
	String 	groupName;
	long 	createTime;//时间戳
	Object groupObj;
	
	public LearnAxisAcitivityBean(LineChartData data, String groupName,
			long createTime, Object groupObj) {
		this.data = data;
		this.groupName = groupName;
		this.createTime = createTime;
		this.groupObj = groupObj;
	}

	public LineChartData getData() {
		return data;
	}

	public String getGroupName() {
		return groupName;
	}

	public long getCreateTime() {
		return createTime;
	}
	
	public Object getGroupObj() {
		return groupObj;
	}
}
