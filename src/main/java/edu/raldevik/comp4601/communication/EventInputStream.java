package edu.raldevik.comp4601.communication;

import java.io.IOException;

/**
 * An input stream of events
 * 
 * @see EventProcessor
 */
public interface EventInputStream {

    /**
     * Gets an event
     * 
     * @return An event from the input stream
     * @throws IOException if communications fail
     * @throws ClassNotFoundException if a transferred class is not known
     */
    public abstract Event getEvent() throws IOException, ClassNotFoundException;
}
