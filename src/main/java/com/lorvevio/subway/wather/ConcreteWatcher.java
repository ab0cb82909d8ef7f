/*
 * Single lazily created hub that keeps registered watchers in a list and passes each notified
 * string to all of them.
 */
package com.lorvevio.subway.wather;

import java.util.ArrayList;
import java.util.List;

public class ConcreteWatcher implements Watched {
	private static ConcreteWatcher concreteWatcher;
	private List<Watcher> list = new ArrayList<Watcher>();

	private ConcreteWatcher() {

	}

	public static ConcreteWatcher getConcreteWatcher() {
		if (concreteWatcher == null)
			concreteWatcher = new ConcreteWatcher();
		return concreteWatcher;
	}

	@Override
	public void addWatcher(Watcher watcher) {
		list.add(watcher);
	}

	@Override
	public void removerWatcher(Watcher watcher) {
		// Removes only the first equal entry, so a watcher added twice stays registered once.
		list.remove(watcher);
	}

	@Override
	public void notifyWatchers(String string) {
		// Called in registration order; update must not add or remove watchers during this loop.
		for (Watcher wt : list) {
			wt.update(string);
		}
	}
}
