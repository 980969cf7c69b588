package edu.raldevik.comp4601.communication.patterns;

/**
 * A simple Java interface that supports the observer/observable model.
 * 
 */
public interface Observer {
	/**
	 * Called by the observed resource; arg carries the change, and an Exception there is how a
	 * failure is reported.
	 */
	public abstract void update(Observable resource, Object arg);
}
