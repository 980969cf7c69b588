package edu.raldevik.comp4601.logging;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

/**
 * The log of a program, shown on the console and, once set up, kept in a file.
 * 
 */
public class Logger {

	private static java.util.logging.Logger logger = java.util.logging.Logger.getLogger(Logger.class.getName());

	/**
	 * Keep the log of a program in the file name.log.
	 * 
	 * @param c the class of the program
	 * @param name of the log file
	 * @param level the least level logged
	 * @throws IOException if the log file cannot be opened
	 */
	public static void setup(Class<?> c, String name, Level level) throws IOException {
		logger = java.util.logging.Logger.getLogger(c.getName());
		FileHandler handler = new FileHandler(name + ".log");
		handler.setFormatter(new SimpleFormatter());
		logger.addHandler(handler);
		logger.setLevel(level);
	}

	public static void log(Level level, String msg) {
		logger.log(level, msg);
	}
}
