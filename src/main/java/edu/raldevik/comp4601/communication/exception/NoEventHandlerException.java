package edu.raldevik.comp4601.communication.exception;

/**
 * Makes it easy to take action when reactor actions fail
 * 
 * @see Reactor
 */
public class NoEventHandlerException extends Exception {

    /**
     * Fixed so the serialized form stays compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 6708823595103392249L;

    /**
     * Make an exception with an event specific message
     * 
     * @param msg message to associate with the exception
     */
    public NoEventHandlerException(String msg) {
        super(msg);
    }
}
