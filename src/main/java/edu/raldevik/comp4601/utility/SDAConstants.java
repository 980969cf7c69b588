package edu.raldevik.comp4601.utility;

import java.util.Properties;

/**
 * Settings of the searchable document archive: "sda.name" and "sda.url".
 */
public class SDAConstants {

	public static Properties properties = new Properties();
}
