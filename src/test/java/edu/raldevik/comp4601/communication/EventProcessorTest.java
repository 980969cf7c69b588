package edu.raldevik.comp4601.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import edu.raldevik.comp4601.communication.exception.NoEventHandlerException;
import edu.raldevik.comp4601.communication.patterns.Reactor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

import org.junit.Test;

public class EventProcessorTest {

	@Test
	public void eventWithNoHandlerIsRefused() {
		Reactor reactor = new Reactor();
		reactor.register("open", e -> {
		});
		assertThrows(NoEventHandlerException.class, () -> reactor.dispatch(new Event("search")));
	}

	@Test
	public void streamRefusesAClassThatNoEventIsMadeOf() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new Date());
		out.flush();
		EventStreamImpl es = new EventStreamImpl(new ByteArrayInputStream(bytes.toByteArray()), new ByteArrayOutputStream());
		assertThrows(InvalidClassException.class, es::getEvent);
	}

	@Test
	public void startEventGoesBeforeReplies() throws Exception {
		try (ServerSocket ss = new ServerSocket(0);
				Socket near = new Socket("localhost", ss.getLocalPort());
				Socket far = ss.accept()) {
			ObjectOutputStream out = new ObjectOutputStream(near.getOutputStream());
			EventProcessor ep = new EventProcessor(new EventStreamImpl(far));
			ObjectInputStream in = new ObjectInputStream(near.getInputStream());
			ep.register("ping", e -> {
				try {
					e.putEvent(new Event("pong"));
				} catch (Exception ex) {
				}
			});
			out.writeObject(new Event("ping"));
			out.flush();

			ep.setStartEvent(new Event("hello"));
			ep.start();
			assertEquals("hello", ((Event) in.readObject()).type);
			assertEquals("pong", ((Event) in.readObject()).type);
			ep.stop();
		}
	}
}
