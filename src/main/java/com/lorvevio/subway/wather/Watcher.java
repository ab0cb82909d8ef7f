/*
 * Receives, through update, each string the subject broadcasts.
 */
package com.lorvevio.subway.wather;

public interface Watcher {
	public void update(String string);
}
