/*
 * Holds a start and an end station; is_recenty stays 0 until setIs_recenty is called, and no
 * getter exposes it here.
 */
package com.lorvevio.subway.entity;

import java.io.Serializable;

/**
 * 一条线路(起点、终点), 收藏与最近搜索共用, is_recenty为1表示最近搜索
 */
public class CollectWay implements Serializable
{
	private static final long serialVersionUID = 1L;
private Stations startStation;
private Stations endStation;
private int is_recenty;
public CollectWay(Stations startStation, Stations endStation)
{
	this.startStation = startStation;
	this.endStation = endStation;
}
public Stations getStartStation()
{
	return startStation;
}
public Stations getEndStation()
{
	return endStation;
}
public void setIs_recenty(int is_recenty)
{
	this.is_recenty = is_recenty;
}

}
