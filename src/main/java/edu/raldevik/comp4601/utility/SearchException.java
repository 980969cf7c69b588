package edu.raldevik.comp4601.utility;

/**
 * A class which represents a search engine exception.
 */
public class SearchException extends Exception {
	
	/**
	 * Create a search engine exception with the given message.
	 * 
	 * @param msg the message
	 */
	public SearchException(String msg){
		super(msg);
	}

	/**
	 * Kept fixed so serialized instances stay compatible across recompiles.
	 */
	private static final long serialVersionUID = 7099101385735610489L;

}
