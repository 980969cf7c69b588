package edu.raldevik.comp4601.communication.patterns;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.communication.exception.NoEventHandlerException;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A Reactor is an class linking event-driven interprocess communication to
 * services. It dispatches each event to the handler registered for the
 * event's type.
 * 
 */
public class Reactor implements ReactorInterface {

	/**
	 * Keyed by event type string; one handler per key, and registering the same key again replaces
	 * the earlier handler.
	 */
	ConcurrentHashMap<String, EventHandler> map;

	public Reactor() {
		map = new ConcurrentHashMap<String, EventHandler>();
	}

	@Override
	public void register(String key, EventHandler handler) {
		map.put(key, handler);
	}

	@Override
	public void deregister(String key) {
		map.remove(key);
	}

	/**
	 * Synchronized on the reactor, so only one event is handled at a time; a slow handler holds up
	 * every other dispatch.
	 */
	@Override
	public synchronized void dispatch(Event event) throws NoEventHandlerException, EventException {
		EventHandler handler = map.get(event.type);
		if (handler != null) {
			handler.handleEvent(event);
		} else {
			// Events whose type has no registered handler are never silently dropped.
			throw new NoEventHandlerException(event.type);
		}
	}
}
