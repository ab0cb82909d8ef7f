package com.lorvevio.subway.event;

/**
 * 
 * @类作用:EventBus实体类
 */
public class CollectOrHistoryEvent
{
  private int eventID = -1;
  
  /**
   * @函数描述:初始化EventBus变量
   * @param id 事件ID
   */
  public CollectOrHistoryEvent(int id)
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
