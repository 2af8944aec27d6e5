/*
 * sendMail gets everything from the three setters, so mailSender and simpleMailMessage must be
 * injected before it is called, or it fails on null.
 */
package ru.ralrovik.messenger;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.MailParseException;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * Sends the report mail: from, to and subject come from the template message, and the file named
 * by attachment goes with it when it is there.
 */
public class Messenger {

	static Logger logger = Logger.getLogger(Messenger.class);

	private JavaMailSender mailSender;
	private SimpleMailMessage simpleMailMessage;
	private String attachment;

	public void setMailSender(JavaMailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setSimpleMailMessage(SimpleMailMessage simpleMailMessage) {
		this.simpleMailMessage = simpleMailMessage;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public void sendMail(String dear, String content) {
		MimeMessage message = mailSender.createMimeMessage();
		try {
			// The true flag makes the message multipart, which addAttachment needs.
			MimeMessageHelper helper = new MimeMessageHelper(message, true);
			helper.setFrom(simpleMailMessage.getFrom());
			helper.setTo(simpleMailMessage.getTo());
			helper.setSubject(simpleMailMessage.getSubject());
			// No space follows Dear, so the caller supplies it: dear " Master " gives "Dear Master
			// ,".
			helper.setText("Dear" + dear + ",\n\n" + content);
			FileSystemResource file = new FileSystemResource(attachment);
			// A missing file is skipped without notice, and the mail goes without it.
			if (file.exists())
				helper.addAttachment(file.getFilename(), file);
		} catch (MessagingException e) {
			// Wraps the checked MessagingException in Spring's unchecked MailParseException, so
			// callers need no throws clause.
			throw new MailParseException(e);
		}
		// Only the first template recipient is logged.
		logger.info("Send mail to " + simpleMailMessage.getTo()[0]);
		mailSender.send(message);
	}
}
