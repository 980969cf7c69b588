package edu.raldevik.comp4601.communication.patterns;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventHandler;
import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.communication.exception.NoEventHandlerException;

/**
 * A Reactor is an interface linking event-driven interprocess communication to
 * services. Event handlers are registered by key and events are dispatched
 * to the matching handler.
 * 
 */
public interface ReactorInterface {

	/**
	 * register an event handler for an EventEngine.
	 * 
	 * @param eventEngine
	 *            an ID for the event engine
	 * @param handler
	 *            an event handler for the event engine
	 */
	public abstract void register(String eventEngine, EventHandler handler);

	/**
	 * Unregister the event handler for an EventEngine.
	 * 
	 * @param eventEngine
	 */
	public abstract void deregister(String eventEngine);

	/**
	 * Dispatch the event specified by the parameter.
	 * 
	 * @param event
	 *            The event to be dispatched.
	 * @throws NoEventHandlerException
	 *             error generated if there is no registered event handler
	 * @throws EventException 
	 */
	public abstract void dispatch(Event event) throws NoEventHandlerException, EventException;
}
