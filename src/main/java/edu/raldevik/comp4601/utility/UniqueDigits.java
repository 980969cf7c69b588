package edu.raldevik.comp4601.utility;

import java.util.HashSet;
import java.util.Random;

/**
 * Random strings of decimal digits, none handed out twice in a run.
 */
public class UniqueDigits {

	private static final HashSet<String> used = new HashSet<String>();

	private static final Random random = new Random();

	private final int length;

	public UniqueDigits() {
		this(16);
	}

	/**
	 * @param length the number of digits
	 */
	public UniqueDigits(int length) {
		this.length = length;
	}

	public String unique() {
		synchronized (used) {
			String digits;
			do {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < length; i++)
					sb.append(random.nextInt(10));
				digits = sb.toString();
			} while (!used.add(digits));
			return digits;
		}
	}
}
