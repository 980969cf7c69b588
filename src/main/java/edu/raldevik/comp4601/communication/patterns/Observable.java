package edu.raldevik.comp4601.communication.patterns;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observed side of the observer/observable model: observers are told of
 * each change with an update.
 * 
 */
public class Observable {

	// Observers may remove themselves while they are being notified
	private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<Observer>();

	private boolean changed;

	public void addObserver(Observer o) {
		observers.addIfAbsent(o);
	}

	public void removeObserver(Observer o) {
		observers.remove(o);
	}

	protected synchronized void setChanged() {
		changed = true;
	}

	/**
	 * Update every observer with arg, if there has been a change.
	 * 
	 * @param arg what changed
	 */
	public void notifyObservers(Object arg) {
		synchronized (this) {
			if (!changed)
				return;
			changed = false;
		}
		for (Observer o : observers) {
			o.update(this, arg);
		}
	}
}
