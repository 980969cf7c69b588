package edu.raldevik.comp4601.communication;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * An event: a typed set of named values sent over an event stream.
 * 
 * @see EventStreamImpl
 */
public class Event implements Serializable {

    private static final long serialVersionUID = 2912318460743651977L;

    /**
     * The type of the event, the key a reactor dispatches it by
     */
    public final String type;

    /**
     * The event stream the event arrived on, if it arrived on one
     */
    public transient EventStream es;

    /**
     * The named values the event carries
     */
    private final HashMap<String, Serializable> values = new HashMap<String, Serializable>();

    /**
     * Make an event of a type
     * 
     * @param type the type of the event
     */
    public Event(String type) {
        this.type = type;
    }

    public void put(String key, Serializable value) {
        values.put(key, value);
    }

    public Serializable get(String key) {
        return values.get(key);
    }

    /**
     * Reply with an event on the stream this event arrived on
     * 
     * @param e the event to reply with
     * @throws IOException if communication fails
     * @throws ClassNotFoundException if a communicated class is not known
     */
    public void putEvent(Event e) throws IOException, ClassNotFoundException {
        es.putEvent(e);
    }
}
