package edu.raldevik.comp4601.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * An event stream over object streams, optionally backed by a socket.
 * 
 * @see EventProcessor
 */
public class EventStreamImpl implements EventStream {
    /**
     * The classes events are made of; a stream refuses any other class.
     */
    static final ObjectInputFilter EVENT_CLASSES = ObjectInputFilter.Config.createFilter(
            "edu.raldevik.comp4601.**;java.util.HashMap;java.util.Map$Entry;java.util.ArrayList;java.lang.Object;java.lang.Number;java.lang.Integer;!*");

    /**
     * Channels for event comms.
     */
    ObjectInputStream ois;
    ObjectOutputStream oos;

    /**
     * Socket not for read or write but for status
     */
    Socket socket;

    /**
     * Make an event stream from an input and an output stream
     * 
     * @param is input stream
     * @param os output stream
     * @throws IOException when a stream isn't there
     */
    public EventStreamImpl(InputStream is, OutputStream os) throws IOException {
        // The input stream is built first. ObjectInputStream's constructor blocks until the peer's
        // stream header arrives, so two ends that both use this order wait on each other forever.
        ois = new ObjectInputStream(is);
        // The filter is set before anything is read, since ObjectInputStream refuses a filter
        // change once reading has begun.
        ois.setObjectInputFilter(EVENT_CLASSES);
        oos = new ObjectOutputStream(os);
    }

    /**
     * Make an event stream from an output and an input stream, in that order
     * 
     * @param os output stream
     * @param is input stream
     * @throws IOException when a stream isn't there
     */
    public EventStreamImpl(OutputStream os, InputStream is) throws IOException {
        // The output stream is built first, so this end sends its header before waiting for the
        // peer's.
        oos = new ObjectOutputStream(os);
        ois = new ObjectInputStream(is);
        ois.setObjectInputFilter(EVENT_CLASSES);
    }

    /**
     * Make an event stream from a socket.
     * 
     * @param s Independent bi-direction communications channel
     * @throws IOException if the channel doesn't work
     */
    public EventStreamImpl(Socket s) throws IOException {
        // Socket streams are opened input first, so the peer must send its header first, for
        // example with the output-first constructor.
        this(s.getInputStream(), s.getOutputStream());
        socket = s;
    }

    /**
     * Close file descriptors
     */
    public void close() {
        try {
            if (socket != null)
                socket.close();
            if (oos != null)
                oos.close();
            if (ois != null)
                ois.close();
            // Fields are nulled only when every close succeeded. Afterwards reads and writes fail
            // as closed.
            socket = null;
            oos = null;
            ois = null;
        } catch (IOException e) {
        }
    }

    /**
     * Gets the next event in the input stream
     * 
     * @return next event from input stream
     * @throws ClassNotFoundException if communication fails on class
     * @throws IOException if communication itself fails
     */
    public Event getEvent() throws IOException, ClassNotFoundException {
        Event e = null;
        if (ois != null) {
            e = (Event) ois.readObject();
            if (e != null) {
                // Tags the event with this stream so handlers can tell which client sent it.
                e.es = this;
                return e;
            }
            throw new IOException("event EOF");
        }
        throw new IOException("Event stream is closed (read)");
    }

    /**
     * Put an event out on the stream
     * 
     * @param e Event to put out on the stream
     * @throws IOException if communication itself fails
     */
    public synchronized void putEvent(Event e) throws IOException {
        // Synchronized so concurrent senders never mix the bytes of two events. A null event is
        // skipped without error.
        if (oos != null) {
            if (e != null) {
                oos.writeObject(e);
                // Flushed per event so the peer gets it without waiting for the buffer to fill.
                oos.flush();
            }
        } else {
            throw new IOException("Event stream is closed (write)");
        }
    }
}
