package edu.raldevik.comp4601.communication.exception;

/**
 * makes it easy to take action when reactor action fails
 * more so than illegal arguments
 * 
 * @see Reactor
 */
public class EventException extends Exception {

    /**
     * Fixed so the serialized form stays compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = -1464090659153214907L;

    /**
     * Make an exception with an event specific message
     * 
     * @param msg message to associate with the exception
     */
    public EventException(String msg) {
        super(msg);
    }
}
