package com.lorvevio.subway.entity;

/**
 * 
 * @类作用:EventBus实体类
 */
public class EventBusMessage
{
	// 私有变量
	private int eventID = -1;
	
	/** 
	 * @构造函数描述:初始化EventBus变量
	 * @param id 事件ID
	 */
	public EventBusMessage(int id)
	{
		// The -1 default is always overwritten by the only constructor.
		eventID = id;
	}
	
	/**
	 * @函数描述:获取事件ID
	 * @return 事件ID
	 */
	public int getEventID()
	{
		return eventID;
	}
}
