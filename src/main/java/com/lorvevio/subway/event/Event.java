package com.lorvevio.subway.event;

/**
 * 
 * @类作用:EventBus实体类
 */
public class Event
{
  // 保护变量
  protected int eventID = -1;
  
  /**
   * @函数描述:初始化EventBus变量
   * @param id 事件ID
   */
  public Event(int id)
  {
    // The field is protected, so subclasses may read or change it.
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
