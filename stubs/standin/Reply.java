/*
 * Part of the stand-in for the app's backend (see StandInServer): an answer, {errorCode,
 * errorDesc, body} as the client parses it (0 = success), or raw bytes for a file download.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Reply {
    public final int errorCode;
    public final String errorDesc;
    public final Object body;
    /** The content's version, for the endpoints whose answers the client caches by it (null: none). */
    public String versionNo;
    byte[] raw;
    String contentType;

    private Reply(int errorCode, String errorDesc, Object body) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.body = body;
    }

    public static Reply ok(Object body) {
        return new Reply(0, null, body);
    }

    public static Reply error(int errorCode, String errorDesc) {
        return new Reply(errorCode, errorDesc, null);
    }

    /** An error that still carries a body, as the client reads some (2003, 2300 ...). */
    public static Reply of(int errorCode, String errorDesc, Object body) {
        return new Reply(errorCode, errorDesc, body);
    }

    /** Bytes sent as they are, not encrypted. */
    public static Reply file(byte[] bytes, String contentType) {
        Reply reply = new Reply(0, null, null);
        reply.raw = bytes;
        reply.contentType = contentType;
        return reply;
    }

    /** One silent MPEG-1 Layer III frame (128 kbit/s, 44.1 kHz): its header, then zeros. */
    static final byte[] SILENT_FRAME = new byte[417];

    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x90;
        SILENT_FRAME[3] = (byte) 0x64;
    }

    /** A zip of the silent frame under each of the entry names, in their order: the sounds of a download. */
    static byte[] silentSounds(Collection<String> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(SILENT_FRAME);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
