/*
 * Callback that receives the current station list after it changes.
 */
package net.lanvetix.imagemap.support;

import foo.Station;

import java.util.List;

public interface DataSharing {
    //更新站点型数据共享
    public void  update(List<Station> locList);
}
