/*
 * Subject contract: registers and removes watchers and broadcasts a string to them.
 */
package com.lorvevio.subway.wather;

public interface Watched {
	public void addWatcher(Watcher watcher);
	public void removerWatcher(Watcher watcher);
	public void notifyWatchers(String string);
}
