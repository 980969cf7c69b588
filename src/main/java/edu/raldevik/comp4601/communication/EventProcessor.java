package edu.raldevik.comp4601.communication;

import edu.raldevik.comp4601.communication.exception.EventException;
import edu.raldevik.comp4601.communication.exception.NoEventHandlerException;
import edu.raldevik.comp4601.communication.patterns.Observable;
import edu.raldevik.comp4601.communication.patterns.Reactor;
import edu.raldevik.comp4601.communication.patterns.ReactorInterface;

import java.io.IOException;

/**
 * Event processor. The event processor handles events on
 * an event stream. It uses a reactor to dispatch the events.
 * 
 * @see EventStreamImpl
 */
public class EventProcessor extends Observable implements ReactorInterface {
    /**
     * Flag controlling the processing loop
     */
    private volatile boolean running;
    /**
     * Event Stream to process
     */
    private final EventStream source;
    /**
     * The worker inside
     */
    private final Reactor reactor;

    /**
     * The event to send when the event processor first starts
     * very useful for handshakes and identifying streams
     */
    private Event startEvent;

    /**
     * Thread the processor gets stuff done in
     */
    private Thread thread;

    /**
     * Set from a client's ID event. toString returns it, so that is null until it is set.
     */
    private String id;

    /**
     * Make a new event source processor with a new reactor
     * 
     * @param source The EventStream to process
     */
    public EventProcessor(EventStream source) {
        this(source, new Reactor());
    }

    /**
     * Make a custom event processor
     * 
     * @param source The EventStream to process
     * @param reactor The reactor to use for dispatching
     */
    public EventProcessor(EventStream source, Reactor reactor) {
        this.source = source;
        this.running = false;

        this.reactor = reactor;
    }

    /**
     * Shut down this event based input stream processor
     */
    public void stop() {
        // The flag is cleared before the close, so a read that fails because of the close ends the
        // loop after one observer notification.
        running = false;
        source.close();
    }

    /**
     * Start processing events from the input stream
     */
    public void start() {
        // Each start call makes one new thread. All reads and handler dispatches run on it.
        thread = new Thread(new Runnable() {
            public void run() {
                // turn on
                running = (source != null);

                if (startEvent != null && running) {
                    try {
                        source.putEvent(startEvent);
                    } catch (ClassNotFoundException | IOException e) {
                        notifyObservers(e);
                    } finally {
                        // The start event is sent at most once, even when sending it failed.
                        startEvent = null;
                    }
                }

                // keep going until stopped
                while (running) {
                    try {
                        Event event = source.getEvent();
                        if (event != null) {
                            try {
                                EventProcessor.this.dispatch(event);
                            } catch (NoEventHandlerException e) {
                                notifyObservers(e);
                            } catch (EventException e) {
                                notifyObservers(e);
                            }
                        }
                        else {
                            // A null event ends processing. EventStreamImpl never returns null and
                            // throws instead.
                            stop();
                        }
                    } catch (Exception e) {
                        // Read errors are only reported to observers. The loop keeps going until
                        // the flag is cleared.
                        notifyObservers(e);
                    }
                }
            }
        });
        thread.start();
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setStartEvent(Event e) {
        startEvent = e;
    }

    public void register(String type, EventHandler handler) {
        reactor.register(type, handler);
    }

    public void deregister(String type) {
        reactor.deregister(type);
    }

    public void dispatch(Event event) throws NoEventHandlerException, EventException {
        reactor.dispatch(event);
    }

    public EventStream getEventSource() {
        return source;
    }

    /**
     * Let anyone using this know you have something going on.
     */
    public void notifyObservers(Object o) {
        setChanged();
        super.notifyObservers(o);
    }

    public String toString() {
        return id;
    }
}
