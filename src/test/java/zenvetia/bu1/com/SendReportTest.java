/*
 * Drives the activity's send button under Robolectric and checks each outcome. A full report
 * should reach a local GmailServer as one mail carrying the typed texts, the photo and the voice
 * memo. An address that is missing should show the no-mail message. A refused connection or a
 * failed token should show failure and enable the panel's views again. The last test checks the
 * MIME text that mailcreator builds on its own. Requests for the Google API host are sent to a
 * local port through the httpjob.redirect property, and tearDown clears that property and stops
 * any server so that no test sees another's redirect.
 */
package zenvetia.bu1.com;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httpjob;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import zenvetia.bu1.com.gmailstandin.GmailServer;

@RunWith(RobolectricTestRunner.class)
public class SendReportTest {
    private static final String GMAIL = "https://www.googleapis.com";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * This stays null in the tests that start no server, which is why tearDown checks it before
     * calling stop.
     */
    private GmailServer server;

    @After
    public void tearDown() {
        // A system property outlives the test, so without this line a later test in the same JVM
        // would still be redirected to a port that is closed.
        System.clearProperty("httpjob.redirect");
        if (server != null)
            server.stop();
    }

    @Test
    public void sendsReportThroughGmail() throws Exception {
        java.io.File outbox = tmp.newFolder();
        // Each mail the server receives is expected to appear as one file in outbox, which lets
        // the assertions below read the raw mail text back.
        server = GmailServer.start(0, outbox);
        System.setProperty("httpjob.redirect", GMAIL + "=http://127.0.0.1:" + server.port());
        main m = Host.start();
        m._edittext2.setText("Hall 3");
        m._edittext1.setText("Pallet fell");
        main._sentto = "safety@example.com";
        main._sentcc = "boss@example.com";
        // FF D8 is the JPEG start-of-image marker and the other bytes are filler, so the
        // attachment can be compared byte for byte.
        byte[] jpg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // _photocount is set to 1 and the file is named 0.jpg, so the send is expected to attach
        // exactly this one photo.
        java.io.File photo = new java.io.File(File.getDirDefaultExternal(), "0.jpg");
        Files.write(photo.toPath(), jpg);
        // "RIFF" is how a WAV file begins. The memo sits in the same external directory as the
        // photo.
        byte[] memo = {'R', 'I', 'F', 'F'};
        Files.write(new java.io.File(File.getDirDefaultExternal(), "recording.wav").toPath(), memo);
        main._photocount = 1;
        m._button5.getObject().performClick();
        AlertDialog d = awaitDialog();

        java.io.File[] mails = outbox.listFiles();
        assertEquals(1, mails.length);
        String mail = new String(Files.readAllBytes(mails[0].toPath()), UTF_8);
        assertTrue(mail.contains("To: safety@example.com\r\n"));
        assertTrue(mail.contains("Cc: boss@example.com\r\n"));
        // The trailing spaces are part of the expected text. Only this prefix of the subject is
        // checked, and the rest of the line may vary.
        assertTrue(mail.contains("Subject: near miss - Beinahunfall  "));
        String text = new String(part(mail, "text/plain"), UTF_8);
        assertTrue(text, text.contains("Hall 3") && text.contains("Pallet fell"));
        assertArrayEquals(jpg, part(mail, "Content-Type: image/jpeg; name=\"0.jpg\""));
        assertArrayEquals(memo, part(mail, "Content-Type: audio/wav; name=\"recording.wav\""));
        // The sent photo is expected to be deleted and the activity to be finishing once the mail
        // is sent.
        assertFalse(photo.exists());
        assertTrue(m.isFinishing());
        assertEquals(main._senttitle + "\n" + main._senthint, shadowOf(d).getMessage().toString());
    }

    @Test
    public void noAddressShowsNoMailMessage() throws Exception {
        main m = Host.start();
        // "Mail 1" is not an address, and with this value the click is expected to show
        // _nomailmessage.
        main._sentto = "Mail 1";
        m._button5.getObject().performClick();
        assertEquals(main._nomailmessage, shadowOf(awaitDialog()).getMessage().toString());
    }

    @Test
    public void refusedPostShowsFailureAndEnablesViews() throws Exception {
        int port;
        // The socket binds to a free port and is closed right away. A connection to that port is
        // then refused, which forces the send onto its failure path without any network.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("httpjob.redirect", GMAIL + "=http://127.0.0.1:" + port);
        main m = Host.start();
        main._sentto = "safety@example.com";
        m._button5.getObject().performClick();
        // The views are read right after the click. The first one must be disabled while the send
        // is pending, and every one must be enabled again once the failure dialog has shown.
        BA.IterableList views = m._panel1.GetAllViewsRecursive();
        assertFalse(((View) views.Get(0)).isEnabled());
        assertEquals(main._sendfailedmessage, shadowOf(awaitDialog()).getMessage().toString());
        for (int i = 0; i < views.getSize(); i++)
            assertTrue(((View) views.Get(i)).isEnabled());
        assertFalse(m.isFinishing());
    }

    @Test
    public void tokenFailureEnablesViewsAgain() throws Exception {
        main m = Host.start();
        main._sentto = "safety@example.com";
        // This token request never contacts Google. It posts oauth2_accesstokenavailable with
        // FALSE and an empty token through processBA, and the BA handler then runs that event on
        // the main looper just like a real failure.
        main._googleauth = new googleoauth2() {
            @Override
            public String _requestaccesstoken() {
                main.processBA.raiseEventFromDifferentThread(this, null, 0, "oauth2_accesstokenavailable", false,
                        new Object[]{Boolean.FALSE, ""});
                return "";
            }
        };
        m._button5.getObject().performClick();
        // This idle gives the main looper time to run the posted failure event before the views
        // are checked.
        Host.idle(100);
        BA.IterableList views = m._panel1.GetAllViewsRecursive();
        for (int i = 0; i < views.getSize(); i++)
            assertTrue(((View) views.Get(i)).isEnabled());
        assertFalse(m.isFinishing());
    }

    @Test
    public void messageEncodesSubjectAndAttachments() throws Exception {
        java.io.File dir = tmp.newFolder();
        // 3000 bytes encode to 4000 Base64 characters, which is long enough to test decoding
        // across any line breaks. Seed 1 keeps the data the same on every run.
        byte[] wav = new byte[3000];
        new java.util.Random(1).nextBytes(wav);
        byte[] jpg = {(byte) 0xFF, (byte) 0xD8, 9};
        Files.write(new java.io.File(dir, "memo.wav").toPath(), wav);
        Files.write(new java.io.File(dir, "1.jpg").toPath(), jpg);
        mailcreator mc = new mailcreator();
        mc._initialize(null);
        mc._tolist.Add("a@example.com");
        // The empty entries are expected to be skipped: the To line must list only the two
        // addresses, and the Cc list, holding nothing else, must produce no Cc header.
        mc._tolist.Add("");
        mc._tolist.Add("b@example.com");
        mc._cclist.Add("");
        // The dash, ß, Ö and € are not ASCII, so the subject is expected as one UTF-8 Base64
        // encoded word, which is then decoded and compared with the original.
        mc._subject = "Beinahunfall – Straße";
        mc._body = "Öl auf dem Boden, 5 €";
        mc._attachments.Add(file(dir, "memo.wav", "audio/wav"));
        mc._attachments.Add(file(dir, "1.jpg", "image/jpeg"));
        String mail = mc._buildmessage();

        assertTrue(mail, mail.startsWith("To: a@example.com, b@example.com\r\nSubject: =?UTF-8?B?"));
        assertFalse(mail.contains("Cc:"));
        // This takes the text between the first "=?UTF-8?B?" and the next "?=", so it assumes the
        // subject is a single encoded word.
        String word = mail.split(Pattern.quote("=?UTF-8?B?"))[1].split(Pattern.quote("?="))[0];
        assertEquals(mc._subject, new String(Base64.getDecoder().decode(word), UTF_8));
        assertTrue(mail.contains("MIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary="));
        assertEquals(mc._body, new String(part(mail, "text/plain; charset=UTF-8"), UTF_8));
        assertArrayEquals(wav, part(mail, "audio/wav; name=\"memo.wav\"\r\nContent-Disposition: attachment; filename=\"memo.wav\""));
        assertArrayEquals(jpg, part(mail, "image/jpeg; name=\"1.jpg\"\r\nContent-Disposition: attachment; filename=\"1.jpg\""));
    }

    // Idles the main looper in small steps while the job runs on its thread, until a message box shows.
    private static AlertDialog awaitDialog() throws InterruptedException {
        // The deadline is 20 seconds. If no dialog shows by then, the final call returns null.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            Host.idle(50);
            Thread.sleep(20);
        }
        // One more idle after the dialog appears runs any work posted along with it, such as
        // enabling the views again, before the caller makes its assertions.
        Host.idle(50);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * This builds the record for one attachment. The mail reads the file from Dir and FileName and
     * labels it with ContentType.
     */
    private static httpjob._multipartfiledata file(java.io.File dir, String name, String type) {
        httpjob._multipartfiledata fd = new httpjob._multipartfiledata();
        fd.Dir = dir.getPath();
        fd.FileName = name;
        fd.ContentType = type;
        return fd;
    }

    // The decoded body of the MIME part whose headers contain the given text.
    private static byte[] part(String mail, String header) {
        // The boundary is the text inside the first boundary="…". Splitting on "--" plus the
        // boundary also splits at the closing "--boundary--", and the leftover "--" piece has no
        // blank line, so it never matches.
        String boundary = mail.split("boundary=\"")[1].split("\"")[0];
        for (String p : mail.split(Pattern.quote("--" + boundary))) {
            // A part's headers end at its first blank line (CRLF CRLF). The check i > 0 skips
            // pieces that begin with a blank line, so the top headers never match.
            int i = p.indexOf("\r\n\r\n");
            if (i > 0 && p.substring(0, i).contains(header))
                return Base64.getMimeDecoder().decode(p.substring(i + 4).trim());
        }
        // The whole mail goes into the failure message so the part that is missing or malformed
        // can be seen.
        throw new AssertionError("no part " + header + " in " + mail);
    }
}
