package edu.raldevik.comp4601.communication;

import java.io.IOException;

/**
 * Write side of an event stream, paired with EventInputStream in EventStream.
 */
public interface EventOutputStream {

    /**
     * Puts an event of the stream
     * 
     * @param e An event to write to output stream
     * @throws IOException if there is a writing error
     * @throws ClassNotFoundException if a communicated class is not known
     */
    public abstract void putEvent(Event e) throws IOException, ClassNotFoundException;
}
