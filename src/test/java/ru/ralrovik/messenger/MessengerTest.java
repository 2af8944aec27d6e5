/*
 * Both tests take the mailMail bean from conf/PPMPump.xml, send one mail to the GreenMail SMTP
 * server the rule provides, and inspect the raw received message. They differ only in whether
 * Users.csv exists in the working directory.
 */
package ru.ralrovik.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.FileSystemResource;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class MessengerTest {

	/**
	 * The rule starts a fresh server for each test, so each test sees exactly one received
	 * message.
	 */
	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

	@Test
	public void theMasterMailCarriesTheUsersFile() throws Exception {
		// Written relative to the working directory; the expected filename=Users.csv shows that
		// the bean's attachment resolves to this file.
		Files.write(Paths.get("Users.csv"), "100006:OLDUSER\n".getBytes("UTF-8"));
		Messenger messenger = (Messenger) new XmlBeanFactory(new FileSystemResource("conf/PPMPump.xml")).getBean("mailMail");
		// The padded " Master " yields "Dear Master ,".
		messenger.sendMail(" Master ", "Users have not found in MegaWCF are listed in attached file");
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("ppmadm@localhost", received[0].getAllRecipients()[0].toString());
		String message = GreenMailUtil.getWholeMessage(received[0]);
		assertTrue(message.contains("Dear Master ,"));
		assertTrue(message.contains("filename=Users.csv"));
		assertTrue(message.contains("100006:OLDUSER"));
	}

	@Test
	public void theMasterMailGoesWithoutAUsersFile() throws Exception {
		// Without the file, exists() is false and no attachment part is added.
		Files.deleteIfExists(Paths.get("Users.csv"));
		Messenger messenger = (Messenger) new XmlBeanFactory(new FileSystemResource("conf/PPMPump.xml")).getBean("mailMail");
		messenger.sendMail(" Master ", "Users have not found in MegaWCF are listed in attached file");
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		String message = GreenMailUtil.getWholeMessage(received[0]);
		assertTrue(message.contains("Dear Master ,"));
		assertFalse(message.contains("filename="));
	}
}
