/*
 * Routes events among the EventProcessors in a shared copy-on-write list: broadcast to all but the
 * sender, bind an ID to the sender, remove a processor by ID, or send to one ID.
 */
package edu.raldevik.comp4601.common.messaging.handlers;

import edu.raldevik.comp4601.communication.Event;
import edu.raldevik.comp4601.communication.EventProcessor;
import edu.raldevik.comp4601.communication.EventStream;
import edu.raldevik.comp4601.communication.exception.EventException;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageHandler {
  protected final CopyOnWriteArrayList<EventProcessor> clients;

  public MessageHandler(CopyOnWriteArrayList<EventProcessor> clients) {
    this.clients = clients;
  }

  /**
   * Returns how many streams took e, skipping the sender by stream reference; with three clients,
   * one the sender and one failing to write, it returns 1.
   */
  protected int broadcast(Event e) throws EventException {
    int sent = 0;
    for (EventProcessor ep : clients) {
      try {
        EventStream es = ep.getEventSource();

        // avoid broadcasting to the originator of the message
        if (e.es != es) {
          es.putEvent(e);
          sent++;
        }
      } catch (ClassNotFoundException | IOException ex) {
        // A failed write stops that processor, which closes its stream, but leaves it in the list.
        ep.stop();
      }
    }
    return sent;
  }

  /**
   * Tags the processor whose stream delivered e, matched by reference against e.es, with the
   * event's "ID" string; a missing ID or an unmatched sender throws.
   */
  protected void setID(Event e) throws EventException {
    String id = (String) e.get("ID");

    if (id == null)
      throw new EventException("Attempt to set null ID");

    EventProcessor ep2update = null;
    for (EventProcessor ep : clients) {
      if (ep.getEventSource() == e.es) {
        ep.setID(id);
        ep2update = ep;
        break;
      }
    }
    if (ep2update == null)
      throw new EventException("Could not find event processor for " + id);
  }

  protected void removeID(Event e) throws EventException {
    String id = (String) e.get("ID");

    if (id == null)
      throw new EventException("Attempt to remove null ID");

    EventProcessor ep2remove = null;
    for (EventProcessor ep : clients)
      if (id.equals(ep.getID())) {
        ep2remove = ep;
        break;
      }

    // An unknown ID removes nothing and raises no error.
    if (ep2remove != null)
      clients.remove(ep2remove);
  }

  /**
   * Only the first processor with a matching ID gets e; if none match, nothing is sent and no
   * error is raised.
   */
  protected void sendTo(String id, Event e) throws EventException {
    Exception exception = null;
    try {
      for (EventProcessor ep : clients) {
        if (id.equals(ep.getID())) {
          ep.getEventSource().putEvent(e);
          break;
        }
      }
    } catch (ClassNotFoundException | IOException ex) {
      exception = ex;
    } finally {
      if (exception != null)
        throw new EventException("send failed for " + e + " reason: " + exception.getMessage());
    }
  }
}
