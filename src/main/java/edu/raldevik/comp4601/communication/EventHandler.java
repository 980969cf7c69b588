package edu.raldevik.comp4601.communication;

import edu.raldevik.comp4601.communication.exception.EventException;

/**
 * Event handler
 * 
 * @see ReactorInterface
 * @see Reactor
 */
public interface EventHandler {
  /**
   * Hook to handle the event
   * 
   * @param e the event to handle
   * @throws EventException if there is a problem handling the event
   */
  public void handleEvent(Event e) throws EventException;
}
