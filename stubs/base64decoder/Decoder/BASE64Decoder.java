// Stand-in for the BASE64Decoder clone jar (package Decoder): decodes Base64 text, line breaks and padding allowed.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String inputString) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(inputString);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
