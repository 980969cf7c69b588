package edu.raldevik.comp4601.communication;

/**
 * An input/output stream of events
 * 
 * @see EventProcessor
 */
public interface EventStream extends EventInputStream, EventOutputStream {

    /**
     * Disconnects the event stream
     */
    public void close();
}
