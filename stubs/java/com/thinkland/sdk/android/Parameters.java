// Stand-in for the Juhe data SDK's Parameters: the request's key/value pairs, kept in the order they
// were added. Values are kept as given (JuheData encodes only those that are not encoded yet).
package com.thinkland.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class Parameters {

	private final List<String[]> pairs = new ArrayList<String[]>();

	public Parameters() {
	}

	public void add(String key, String value) {
		pairs.add(new String[] { key, value });
	}

	/** The pairs as {key, value}, in the order added. */
	List<String[]> pairs() {
		return pairs;
	}
}
