/*
 * Stand-in for the COMP4601-SDA archive's REST service, which cannot be had here.
 * It serves GET /COMP4601-SDA/rest/sda/search/<words>: the XML of a DocumentCollection
 * holding the documents of a data file whose text contains every one of the words.
 *
 * Run from the checkout: java stubs/SdaArchive.java [port] [documents file]
 * (defaults: 8080 and stubs/documents.txt, one document a line: id, name and text split by tabs)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class SdaArchive {

	private static final String BASE = "/COMP4601-SDA/rest/sda/search/";

	private static List<String[]> documents;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		documents = Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/documents.txt")).stream()
				.filter(line -> !line.isBlank()).map(line -> line.split("\t", 3)).toList();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(BASE, SdaArchive::search);
		server.start();
		System.out.println("Archive stand-in: " + documents.size() + " documents on http://localhost:" + port
				+ "/COMP4601-SDA/rest/sda/");
	}

	private static void search(HttpExchange exchange) throws IOException {
		List<String> words = Arrays.asList(exchange.getRequestURI().getPath().substring(BASE.length())
				.toLowerCase().split("\\s+"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><documentCollection>");
		int found = 0;
		for (String[] d : documents) {
			if (Arrays.asList(d[2].toLowerCase().split("\\W+")).containsAll(words)) {
				xml.append("<document><id>").append(escape(d[0])).append("</id><name>").append(escape(d[1]))
						.append("</name><text>").append(escape(d[2])).append("</text></document>");
				found++;
			}
		}
		byte[] body = xml.append("</documentCollection>").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
		System.out.println("search " + words + ": " + found + " documents");
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
