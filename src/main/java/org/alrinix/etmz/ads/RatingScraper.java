/*
 * Reads an app's rating from a parsed HTML document, building its selector, attribute name and
 * stripped substrings at runtime with decode, and stores the value scaled by 5/100 on the App.
 */
package org.alrinix.etmz.ads;

import com.android.crosspromote.model.App;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RatingScraper implements DocumentScraper {
	private static final byte[] ENCODED_BYTES = {72, 76, 114, -51, 54, 19, -2, 1, -12, 10, 7
		, -70, 70, -16, 20, -10, 6, -6, 23, 2, 6, -12, -6, -13, -4, 17, -11, -45, -25};
	
	private static int OFFSET = 57;

	@Override
	public void parseRating(Document doc, App app) throws Exception {
		// get(0) throws when nothing matches; that propagates out like a parse failure.
		Element displayNode = doc.select(decode(-ENCODED_BYTES[7], -ENCODED_BYTES[23], (byte)(-ENCODED_BYTES[23] - 4)).intern()).get(0);
		
		String content = displayNode.attr(decode((byte)(OFFSET >>> 2), (byte)((OFFSET >>> 2) >>>2), (byte)78).intern());
		
		int rating = (int) Double.parseDouble(content
				.replace(decode(-ENCODED_BYTES[23], (byte)(ENCODED_BYTES[7]-1), (byte)(ENCODED_BYTES[7]-1)).intern(), "")
				.replace(decode((byte)(ENCODED_BYTES[5]-1), (byte)(ENCODED_BYTES[16]-1), (byte)82).intern(), ""));
		
		// Example: content 84.6 casts to 84, and 84 * 5 / 100 stores 4.2.
		app.setRating(rating * 5.0F / 100.0F);
	}

    // Rebuilds a string from a start value and running byte deltas taken from ENCODED_BYTES.
    private static String decode(int offset, int length, byte start) {
    	// Yields length + 2 chars: the first is start + 37, and each next adds ENCODED_BYTES[i] -
    	// 1 with i starting at offset + 5, wrapping in byte arithmetic.
    	byte val = (byte)(start + 37);
    	byte[] data = ENCODED_BYTES;
    	int i = offset + 4;
    	
    	byte[] asciiBytes = new byte[length+2];
    	int cnt = 0;
    	
    	if(data == null) {
    		val += i - 1;
    	}
    	
    	while(true){
    		int j = cnt++;
    		asciiBytes[j] = val;
    		
    		if(cnt == asciiBytes.length) break;
    		
    		val += data[++i] - 1;
    	}
    	
    	// The hibyte constructor maps each byte to a char from 0 to 255.
    	return new String(asciiBytes, 0);
    }
}
