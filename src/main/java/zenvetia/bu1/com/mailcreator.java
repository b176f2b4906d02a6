/*
 * Turns fields that the caller fills after _initialize into one MIME message string. It writes To
 * and Cc lines from the lists, a Subject that is encoded when it isn't ASCII, a base64 UTF-8 text
 * part, and then one base64 part for each attachment read from disk. All parts share a random
 * boundary, and the closing delimiter ends the message.
 */
package zenvetia.bu1.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.samples.httputils2.httpjob;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

// Builds the report mail as an RFC 822 message (multipart/mixed: the text and the attached files).
public class mailcreator {
    public BA ba;
    public List _tolist = null;
    public List _cclist = null;
    public List _attachments = null;
    public boolean _sendcopy = false;
    public String _subject = "";
    public String _body = "";

    /**
     * The three lists must be initialised before _buildmessage, which reads their sizes.
     */
    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        _tolist = new List();
        _tolist.Initialize();
        _cclist = new List();
        _cclist.Initialize();
        _attachments = new List();
        _attachments.Initialize();
        return "";
    }

    public String _buildmessage() throws Exception {
        // The underscore is outside the base64 alphabet, so the boundary can't occur inside any
        // base64 body.
        String boundary = "part_" + UUID.randomUUID().toString().replace("-", "");
        StringBuilder sb = new StringBuilder();
        _appendaddresses(sb, "To", _tolist);
        _appendaddresses(sb, "Cc", _cclist);
        sb.append("Subject: ").append(_encodeheader(_subject)).append("\r\n");
        sb.append("MIME-Version: 1.0\r\n");
        sb.append("Content-Type: multipart/mixed; boundary=\"").append(boundary).append("\"\r\n\r\n");
        sb.append("--").append(boundary).append("\r\n");
        sb.append("Content-Type: text/plain; charset=UTF-8\r\n");
        sb.append("Content-Transfer-Encoding: base64\r\n\r\n");
        // The MIME encoder breaks its output into lines of 76 characters, separated by CRLF.
        sb.append(Base64.getMimeEncoder().encodeToString(_body.getBytes(StandardCharsets.UTF_8))).append("\r\n");
        for (int i = 0; i < _attachments.getSize(); i++) {
            // Each attachment entry must be an httpjob._multipartfiledata, or the cast throws.
            // Each file is read whole into memory, and a missing file throws, so no message is
            // returned.
            httpjob._multipartfiledata fd = (httpjob._multipartfiledata) _attachments.Get(i);
            byte[] data = Files.readAllBytes(new java.io.File(fd.Dir, fd.FileName).toPath());
            sb.append("--").append(boundary).append("\r\n");
            sb.append("Content-Type: ").append(fd.ContentType).append("; name=\"").append(fd.FileName).append("\"\r\n");
            sb.append("Content-Disposition: attachment; filename=\"").append(fd.FileName).append("\"\r\n");
            sb.append("Content-Transfer-Encoding: base64\r\n\r\n");
            sb.append(Base64.getMimeEncoder().encodeToString(data)).append("\r\n");
        }
        // The closing delimiter carries the two trailing dashes.
        sb.append("--").append(boundary).append("--\r\n");
        return sb.toString();
    }

    // Writes "Name: a, b" from the list's non-empty entries; nothing when there is none.
    public String _appendaddresses(StringBuilder sb, String name, List addresses) throws Exception {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < addresses.getSize(); i++) {
            // Entries are trimmed and blanks are skipped: ["a@x", " ", "b@y"] gives "To: a@x,
            // b@y".
            String a = BA.ObjectToString(addresses.Get(i)).trim();
            if (a.equals("")) {
                continue;
            }
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(a);
        }
        if (line.length() > 0) {
            sb.append(name).append(": ").append(line).append("\r\n");
        }
        return "";
    }

    // RFC 2047 encoded word when the text is not plain ASCII.
    public String _encodeheader(String text) throws Exception {
        // Any non-ASCII character fails canEncode, so "Unfall" goes out unchanged while "Übung" is
        // sent whole as one base64 UTF-8 encoded word.
        if (StandardCharsets.US_ASCII.newEncoder().canEncode(text)) {
            return text;
        }
        return "=?UTF-8?B?" + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "?=";
    }
}
